/*
 * Plays short sound effects through a SoundPool and looping background music through one
 * MediaPlayer, and triggers vibration. Init must run before initSound or Play, because it creates
 * both the pool and the map from game sound numbers to pool ids. Play records each stream id so
 * that StopAll can stop every effect at once. PlayMusic keeps at most one music player and
 * rebuilds it only when the requested track changes. m_AppActivity must be set before loading,
 * music or vibration, because those calls use it.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.FileManager;
import dormerix.system.Options;
import dormerix.system.Platform;

import com.baltoro.solitaire11in1.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CGSoundSystem
{
	/**
	 * Divided by 6 when the pool is created, giving a pool of 5 simultaneous streams.
	 */
	private static final int MAX_NUM_CONCURRENT_STREAMS = 30;
	public static  Activity m_AppActivity = null;
	public static boolean m_bInitialized = false;
	public static int musicID = 0;
	private static SoundPool sp = null;
	/**
	 * Maps a game sound number to the id SoundPool returned when that sound was loaded.
	 */
	private static Hashtable<Integer,Integer> soundsCache = null;
	/** Stream ids returned by play, so StopAll can stop what is playing. */
	private static Vector<Integer> streams = new Vector<Integer>();
	private static int nLoaded = 0;
	private static MediaPlayer musicPlayer = null;

	static  int inGameTrack = 0;

	public static boolean m_bReadFromNetwork = false;
	
	public static void Init()
	{
		System.out.println("Sound system initialization");
		nLoaded = 0;
	    soundsCache = new Hashtable<Integer, Integer>();
	    // Until this runs, sp and soundsCache are null, so GetSize, initSound and Play all depend
	    // on Init being called first.
	    sp = new SoundPool(MAX_NUM_CONCURRENT_STREAMS/6, AudioManager.STREAM_MUSIC, 0);
		m_bInitialized = true;
	}
	
	 // Get the number of playable sounds
	public static int GetSize()
	{
		return soundsCache.size();
	}
	
	// Get the number of loaded sounds
	public static int GetLoadedSize()
	{
		return nLoaded;
	}
	
	public static void initSound(int nEnum, int nRes)
	{
		// Loads the sound from an app resource with priority 1 and stores it under nEnum; a
		// repeated nEnum replaces the earlier id.
		soundsCache.put(nEnum, sp.load(m_AppActivity, nRes, 1));
	}
	
	public static void initSound(int nEnum, String szFileName)
	{
		try
		{
			int id;
			
			if (m_bReadFromNetwork)
				id = sp.load(FileManager.m_szURL + "/" + szFileName, 1);
			else
			{
				AssetFileDescriptor afd = m_AppActivity.getAssets().openFd(szFileName);
				id = sp.load(afd, 1);
				afd.close();
			}
			soundsCache.put(nEnum, id);
		}
		catch (Exception e)
		{
			// A failed load leaves no map entry, so later Play calls for that number do nothing.
			e.printStackTrace();
			System.out.println("initSound  " + szFileName + "  - FAILED");
		}
	}
	
	public static void Destroy()
	{
		System.out.println("Sound system deinitialization");
		if (sp != null)
			sp.release();
		sp = null;
		if (musicPlayer != null)
			musicPlayer.release();
		musicPlayer = null;
	}
	
	public static void Play(int nEnum, boolean loop)
	{
		if (Options.SoundOnOff)
		{
			Integer soundID = soundsCache.get(nEnum);
		    
			if (soundID != null)
			{
				// A loop value of -1 makes SoundPool repeat the sound until it is stopped, and 0
				// plays it once; both channels use the global effect volume.
				streams.add(sp.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, 
						loop ? -1 : 0, 
						1f));
			}
		}
	}
	
	public static void Play(int nEnum, int vol, boolean loop)
	{
		if (Options.SoundOnOff)
		{
			Integer soundID = soundsCache.get(nEnum);
			
			if (soundID != null)
			{
				// The left channel uses Options.SoundVolume and the right uses vol as a
				// percentage; for example, vol 50 gives 0.5.
				streams.add(sp.play(soundID, Options.SoundVolume, vol/100.0f, 1, loop ? -1 : 0, 1f));
			}
		}
	}
	
	public static void StopAll() 
	{
		System.out.println("CGSound:StopAll() - All sounds will be stoped.");
		
		try
		{
			Enumeration<Integer> e = streams.elements();
	            
			Integer id;
	            
			// Stops each stream that play started; the list is emptied afterwards.
			while (e.hasMoreElements())
			{
				id = e.nextElement();
				sp.stop(id);
			}
			streams.clear();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("CGSound:StopAll() - FAILED");
		}
	}
	
	public static void PlayMusic(int id)
	{
		// Turning music off releases the player entirely, so the next PlayMusic with music on
		// creates a new one.
		if (!Options.MusicOnOff)
		{
			try {
				if (musicPlayer != null)
				{
					if (musicPlayer.isPlaying())
						musicPlayer.stop();
					musicPlayer.reset();
					musicPlayer.release();
					musicPlayer = null;
				}
			} catch(Exception e) { }
		}
		else
		{
			// A call with the track already loaded does nothing, so calling this every frame does
			// not restart the music.
			if (musicPlayer == null || musicID != id)
			{
				try {
					if (musicPlayer != null)
					{
						if (musicPlayer.isPlaying())
							musicPlayer.stop();
						musicPlayer.reset();
						musicPlayer.release();
						musicPlayer = null;
					}
				} catch (Exception e) { }
			
				musicID = id;
				// MediaPlayer.create returns a prepared player, so it can start straight away; the
				// track is set to loop.
				musicPlayer = MediaPlayer.create(CGSoundSystem.m_AppActivity, musicID);
			
				try
				{
					musicPlayer.setLooping(true);
					musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
					musicPlayer.start();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	public static void PlayMusicMenu()
	{
		if (Platform.m_bHiMusic)
			PlayMusic(R.raw.mainmenu);
		else
			PlayMusic(R.raw.mainmenu_midi);
	}
	
	public static void PlayMusicInGame()
	{
		PlayMusic(R.raw.gameplay);

		// inGameTrack cycles 0, 1, 2, 0; this does not change the track played.
		inGameTrack++;
		if (inGameTrack > 2)
			inGameTrack = 0;
	}
	
	public static void SetMusicVolume(float v)
	{
		// The volume changes only while music is playing; a paused or stopped player keeps its old
		// volume.
		if (musicPlayer != null)
		{
			if (musicPlayer.isPlaying())
				musicPlayer.setVolume(v, v);
		}
	}
	
	public static boolean IsMusicPlayed()
	{
		if (musicPlayer != null && musicPlayer.isPlaying())
			return true;
		else
			return false;
	}
	
	public static void StopMusic()
	{
		if (IsMusicPlayed())
		{
			musicPlayer.stop();
			// Setting musicID to -1 makes the next PlayMusic call, even for the same track, build
			// a new player.
			musicID = -1;
		}
	}
	
	public static void Vibrate(int nMiliseconds)
	{
		// Vibrate respects the user's vibration option, while ForceVibrate below ignores it.
		if (Options.Vibration == true)
		{
			Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(nMiliseconds);
		}
	}
	
	public static void ForceVibrate(int nMiliseconds)
	{
		Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(nMiliseconds);
	}
}
