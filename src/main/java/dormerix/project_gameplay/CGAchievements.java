package dormerix.project_gameplay;

// Nothing in the game defines an achievement, so there is nothing to load or save.
public class CGAchievements
{
	/**
	 * Empty: nothing is read from or written to storage.
	 */
	public static void Load()
	{
	}

	public static void Save()
	{
	}
}
