/*
 * Keeps audio, vibration and language settings in statics. The audio and vibration settings are
 * saved to a private preferences file named options. When reading, any missing key keeps the
 * current value, so the field values below act as defaults on first run. languageID and
 * isLanguageSelected are never read from or written to this store.
 */
package dormerix.system;

import android.content.Context;
import android.content.SharedPreferences;

import dormerix.core.ApplicationData;

public class Options
{
	public static int languageID = -1;
	public static boolean isLanguageSelected = false;
	public static boolean MusicOnOff = true;
	public static boolean SoundOnOff = true;
	public static float MusicVolume = 0.5f;
	public static float SoundVolume = 0.5f;
	public static boolean Vibration = true;

	private static SharedPreferences store()
	{
		return ApplicationData.m_AppActivity.getSharedPreferences("options", Context.MODE_PRIVATE);
	}

	public static void readConfigurationFromStore()
	{
		SharedPreferences sp = store();
		MusicOnOff = sp.getBoolean("music", MusicOnOff);
		SoundOnOff = sp.getBoolean("sound", SoundOnOff);
		MusicVolume = sp.getFloat("musicVolume", MusicVolume);
		SoundVolume = sp.getFloat("soundVolume", SoundVolume);
		Vibration = sp.getBoolean("vibration", Vibration);
	}

	public static void writeConfigurationToStore()
	{
		// commit writes synchronously, so this blocks until all five values are stored.
		store().edit()
			.putBoolean("music", MusicOnOff)
			.putBoolean("sound", SoundOnOff)
			.putFloat("musicVolume", MusicVolume)
			.putFloat("soundVolume", SoundVolume)
			.putBoolean("vibration", Vibration)
			.commit();
	}
}
