/*
 * Holds the running score of the current game; Reset sets it back to zero.
 */
package dormerix.project_gameplay;

public class CGLevelStats
{
	public static int m_nScore = 0;

	public static void Reset()
	{
		m_nScore = 0;
	}
}
