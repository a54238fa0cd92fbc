package dormerix.project_gameplay;

// Nothing in the game defines an achievement, so no popup is ever shown.
public class AchievementPopup
{
	/**
	 * Empty: calling Init or Step has no effect.
	 */
	public static void Init()
	{
	}

	public static void Step()
	{
	}
}
