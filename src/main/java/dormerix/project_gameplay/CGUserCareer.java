/*
 * Loads and saves the eleven per-mode results and the board and card-back choices, one int per
 * key, in a private preferences file named solitaire. Keys missing from the store read as 0.
 */
package dormerix.project_gameplay;

import android.content.Context;
import android.content.SharedPreferences;

import dormerix.core.ApplicationData;

/**
 * Best result per game mode (score, or seconds for time modes; 0 = none yet) and the chosen look.
 */
public class CGUserCareer
{
	public static int[] m_arrLevelScore = new int[11];
	public static int m_nCurrentBoard = 0;
	public static int m_nCurrentCardBack = 0;

	private static SharedPreferences store()
	{
		return ApplicationData.m_AppActivity.getSharedPreferences("solitaire", Context.MODE_PRIVATE);
	}

	public static void Load()
	{
		SharedPreferences sp = store();
		for (int i = 0; i < m_arrLevelScore.length; i++)
			m_arrLevelScore[i] = sp.getInt("levelScore" + i, 0);
		m_nCurrentBoard = sp.getInt("board", 0);
		m_nCurrentCardBack = sp.getInt("cardBack", 0);
	}

	public static void Save()
	{
		SharedPreferences.Editor ed = store().edit();
		for (int i = 0; i < m_arrLevelScore.length; i++)
			ed.putInt("levelScore" + i, m_arrLevelScore[i]);
		ed.putInt("board", m_nCurrentBoard);
		ed.putInt("cardBack", m_nCurrentCardBack);
		// commit writes synchronously, so Save blocks until the values are stored.
		ed.commit();
	}
}
