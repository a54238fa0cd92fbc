package dormerix.core;

import dormerix.system.FileManager;

import java.util.HashMap;

/**
 * Game texts: one line a text, the TID and then one column a language, tab-separated; "\n" in
 * a text is a line break, kept as the engine's '\377'.
 */
public class LanguagePack
{
	private final HashMap<String, String[]> texts = new HashMap<String, String[]>();

	public static LanguagePack create(String file, int languageID)
	{
		LanguagePack lp = new LanguagePack();
		try
		{
			// A failed read is logged and leaves the pack empty, so every lookup returns its TID.
			for (String line : FileManager.ReadText(file).split("\r?\n"))
			{
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] columns = line.split("\t");
				// Column 0, the TID, is kept as it is; only the texts get the line-break mark.
				for (int i = 1; i < columns.length; i++)
					columns[i] = columns[i].replace("\\n", "\377");
				// A repeated TID replaces the earlier line.
				lp.texts.put(columns[0], columns);
			}
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "Language file " + file + " not read: " + e);
		}
		return lp;
	}

	/** An unknown TID or language comes back as the TID itself, so a gap shows on screen. */
	public String getTranslatedString(int languageID, String tid)
	{
		String[] columns = texts.get(tid);
		// Language 0 is column 1. A line with fewer columns falls back to the TID.
		if (columns == null || languageID + 1 >= columns.length)
			return tid;
		return columns[languageID + 1];
	}
}
