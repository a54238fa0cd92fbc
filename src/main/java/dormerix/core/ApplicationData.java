/*
 * Holds the application's shared static state and drives its lifecycle and per-frame loop.
 * startApp creates the canvas once and then calls loadApp, which reads stored data, measures the
 * screen, picks a language, loads fonts and texts, and opens the first screen. loadApp
 * dereferences game and gameCanvas, so game must be assigned before startApp runs. Each call to
 * Step computes a time delta, updates and draws the game and the current UIScreen, drains queued
 * key and touch commands, and swaps screens once the current one has finished closing. pauseApp
 * saves state and stops audio; resumeApp sets volumes and restarts music through checkMusic.
 */
package dormerix.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;

import dormerix.core_gui.UIScreen;
import dormerix.font.CGFont;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;
import dormerix.system.Platform;

import java.util.Random;

public class ApplicationData 
{
	/**
	 * Values stored in generalGameMode; isInGameMode and isMainMenuMode compare against these two
	 * constants.
	 */
	public static final int GAME_MODE_MAIN_MENU =	3;
	public static final int GAME_MODE_IN_GAME =	4;
	public static final int UPDATE_TIME =			5;
	
	/**
	 * Used for the keyguard lookup, the window-focus test in checkMusic and finish() in
	 * destroyApp, so it must be set before any of those run.
	 */
	public static Activity m_AppActivity = null;

	/** Important parameters */
	//---------------------------------------------------------------------------------------------------------------
	private static boolean firstTimeInit = true;
	public static String Midlet_Version = "v1.0";

	/** Time parameters */
	//---------------------------------------------------------------------------------------------------------------
	private static boolean incomingCall = false;
	/**
	 * pauseApp() sets both flags, and startApp clears both. While incomingCall is true, Step skips
	 * all updating and drawing and only resyncs previousTime. While pauseApp is true, both music
	 * checks return early.
	 */
	private static boolean pauseApp = false;
	
	/* Screen parameters */
	//---------------------------------------------------------------------------------------------------------------
	public static int screenDPI;
	/**
	 * Filled from gameCanvas in loadApp, so they hold zero until the first start.
	 */
	public static int screenWidth;
	public static int screenHeight;

	/** Random number */
	//---------------------------------------------------------------------------------------------------------------
	private static Random rnd = new Random();
	
	/** Flags */
	//---------------------------------------------------------------------------------------------------------------
	public static boolean modeFirstFrame = true;

	/** Resources */
	//---------------------------------------------------------------------------------------------------------------
	public static CGFont defaultFont = null;
	public static CGFont hudFont = null;
	/**
	 * Built by loadLanguages for the current Options.languageID.
	 */
	public static LanguagePack lp = null;

	/** Game info params */
	//---------------------------------------------------------------------------------------------------------------
	public static Game game = null;
	public static AppCanvas gameCanvas = null;
	/**
	 * loadApp resets this to the main menu on every start, whatever mode was active before.
	 */
	protected static int generalGameMode = GAME_MODE_MAIN_MENU;
	
	/** Music params */
	//---------------------------------------------------------------------------------------------------------------
	public static boolean bReadyForPlayMusic = false;
	
	/** Sound params */
	//---------------------------------------------------------------------------------------------------------------
	public static AudioManager audioManager = null;
	
	public static boolean isInGameMode() {
		return generalGameMode == GAME_MODE_IN_GAME;
	}
	
	public static void setGameMode() {
		generalGameMode = GAME_MODE_IN_GAME;
	}
	
	public static boolean isMainMenuMode() {
		return generalGameMode == GAME_MODE_MAIN_MENU;
	}
	
	public static void setMainMenuMode() {
		generalGameMode = GAME_MODE_MAIN_MENU;
	}
	
	/**
	 * ID 0 gives defaultFont and ID 1 gives hudFont; any other ID falls back to defaultFont. Both
	 * are null until loadFonts has run.
	 */
	public static CGFont getFontByID(int fontID) {
		if(fontID == 0) {
			return defaultFont;
		}
		if(fontID == 1) {
			return  hudFont;
		}
		return defaultFont;
	}
	
	public static Game getGame() {
		return game;
	}

	public static void startGameTimer() {
	}

	/**
	 * Set by quitApp just before destroyApp.
	 */
	public static boolean m_bDestroyApp = false;
	
	/** Statistics variables */
	//---------------------------------------------------------------------------------------------------------------
	public static long m_nStats_PrevTime = 0;
	public static int  m_nStats_CurrFrame = 0;
	public static int  m_nStats_FPS = 0;

	//---------------------------------------------------------------------------------------------------------------
	public static void selectLanguage() {
		// The language name is asked for in English so that the comparisons below match on any
		// device locale, e.g. a German device yields "German".
		String systemLanguage = java.util.Locale.getDefault().getDisplayLanguage(java.util.Locale.ENGLISH);
		// The full locale string, such as "pt_BR", is needed to tell Brazilian Portuguese apart
		// from other Portuguese.
		String systemLang = java.util.Locale.getDefault().toString();
		// Mapping: English 0, German 1, Spanish 2, Italian 3, French 4, Portuguese 5, Brazilian
		// Portuguese 6. Every branch marks the language as selected, and unlisted languages fall
		// back to 0.
		if( systemLanguage.equals("English") ) {
			 Options.languageID = 0;
			 Options.isLanguageSelected = true;
		} else if( systemLanguage.equals("German") ) {
			Options.languageID = 1;
			Options.isLanguageSelected = true;
		} else if( systemLanguage.equals("French") ) {
			Options.languageID = 4;
			Options.isLanguageSelected = true;
		} else if( systemLanguage.equals("Italian") ) {
			Options.languageID = 3;
			Options.isLanguageSelected = true;
		} else if( systemLanguage.equals("Spanish") ) {
			Options.languageID = 2;
			Options.isLanguageSelected = true;
		} else if( systemLanguage.equals("Portuguese") ) {
			Options.languageID = 5;
			Options.isLanguageSelected = true;
			// For a "pt_BR" locale this overrides the 5 set just above with 6.
			if( systemLang.equals("pt_BR") ) {
				Options.languageID = 6;
				Options.isLanguageSelected = true;
			}
		} else {
			Options.languageID = 0;
			Options.isLanguageSelected = true;
		}
	}
	 
	public static void loadApp(){
		//=== Load store params
		readFromStore();
		// selectLanguage runs after the stored configuration is read, so the system language
		// replaces any languageID loaded here.
		Options.readConfigurationFromStore();
		
		//=== Set screen params
		screenWidth = gameCanvas.getWidth();
		screenHeight = gameCanvas.getHeight();

		//=== Set Main Menu General Game Mode
		generalGameMode = GAME_MODE_MAIN_MENU;
		
		//=== Load fonts & languages
		selectLanguage();
		// Must follow selectLanguage, because loadLanguages reads Options.languageID to choose the
		// text set.
		initFontAndLanguage();

		//=== Init first screen
		game.InitFirstScreen();
	} 

	//---------------------------------------------------------------------------------------------------------------
	public static void loadFonts() 
	{
		defaultFont = new CGFont();
		// Font descriptions are loaded from files under Platform.mainFolder.
		defaultFont.Load(Platform.mainFolder + "/font.txt");
		
		hudFont = new CGFont();
		hudFont.Load(Platform.mainFolder + "/hud_font.txt");
	}

	//---------------------------------------------------------------------------------------------------------------
	public static void loadLanguages() {
		// -1 is treated as "no language chosen" and mapped to 0.
		if( Options.languageID == -1 )
			Options.languageID = 0;
		lp = LanguagePack.create("/gameTexts.EEE", Options.languageID);
	}

	public static void initFontAndLanguage() {
		loadFonts();
		loadLanguages();
	}

	public static void initGame() {
		game.init();
		game.InitializeSounds();
	}

	//---------------------------------------------------------------------------------------------------------------
	public static void backPressed() {
		// Only raises a flag. Step consumes it after input processing by calling onBack on the
		// current screen and then clearing it. A back press with no current screen is dropped.
		if (UIScreen.GetCurrentScreen()!=null)
			UIScreen.m_bOnBackFlag = true;
	}

	//---------------------------------------------------------------------------------------------------------------
	public static void readFromStore() {
		game.readFromStore();
	}

	public static void writeToStore() {
		game.writeToStore();
	}
	
	//---------------------------------------------------------------------------------------------------------------
	public static void startApp() {
		//=== Create app canvas
		if (firstTimeInit) {
			// The canvas is created only on the first start. Later starts reuse it but still rerun
			// loadApp, which reloads stored data, fonts and texts.
			gameCanvas = new AppCanvas();
			firstTimeInit = false;
		}
		
		incomingCall 	= false;
		pauseApp     	= false;

		startGameTimer();

		loadApp();
	}
	
	//---------------------------------------------------------------------------------------------------------------
	public static void pauseApp() {
		// Setting incomingCall makes Step stop updating and drawing until a resume clears it, and
		// the constant resync of previousTime keeps a large delta from building up.
		incomingCall = true;
		pauseApp = true;
		
		//=== Save variables
		Options.writeConfigurationToStore();
		// State is saved before sounds and music are stopped.
		writeToStore();

		//=== Stop sounds
		game.StopAllSounds();
		
		//=== Stop music
		game.StopMusic();
		// Only while gameplay runs and Game.m_bPause is clear. In game mode a current screen is
		// assumed here.
		if (isInGameMode() && !Game.m_bPause){
			UIScreen.GetCurrentScreen().onBack();
		}
	}

	public static boolean isScreenUnlocked(){
		// The screen counts as unlocked when the keyguard is not restricting input.
		KeyguardManager myKM = (KeyguardManager) m_AppActivity.getSystemService(Context.KEYGUARD_SERVICE);

		return !myKM.inKeyguardRestrictedInputMode();
	}
	
	//---------------------------------------------------------------------------------------------------------------
	public static void resumeApp() {
		// incomingCall is cleared on every resume. The remaining steps run only if pauseApp() was
		// called before, so a resume without a prior pause does nothing else.
		incomingCall = false;
		if (pauseApp == false)
			return;
		
		pauseApp = false;
		
		CGSoundSystemEnums.initialize();
		
		// If another app is playing music, both volumes drop to zero. Otherwise both are set to
		// 0.5. When the music volume was zero, for instance after an earlier muted resume, musicID
		// is reset to -1 first.
		if (audioManager.isMusicActive()) {
			//=== Other music is playing: mute the game
			Options.MusicVolume = 0.00f;
			Options.SoundVolume = 0.00f;
			
			checkMusic();
			UIScreen.GetCurrentScreen().afterPause();
		}else{
			if (Options.MusicVolume == 0)
				CGSoundSystem.musicID = -1;
			Options.MusicVolume = 0.50f;
			Options.SoundVolume = 0.50f;
			checkMusic();
			UIScreen.GetCurrentScreen().afterPause();
		}
	}
	
	//---------------------------------------------------------------------------------------------------------------
	public static boolean getPauseApp() {
		return pauseApp;
	}
	
	//---------------------------------------------------------------------------------------------------------------
	public static void destroyApp(boolean unconditional) {
		// Saves configuration and game data, then destroys the game and finishes the activity.
		Options.writeConfigurationToStore();
		writeToStore();
		if( game != null ) {
			game.destroy();
		}
		m_AppActivity.finish();
	}

	//---------------------------------------------------------------------------------------------------------------
	public static void quitApp() {
		m_bDestroyApp = true;
		destroyApp(true);
	}	

	//---------------------------------------------------------------------------------------------------------------
	public static void checkMusic() {
		// Music starts only with the screen unlocked, the window focused, no call or pause flag
		// set and the music option on. Even then it starts only if nothing is already playing,
		// choosing the track by the current mode.
		if (!isScreenUnlocked())
			return ;
		if ((!m_AppActivity.hasWindowFocus()) || (incomingCall) || (pauseApp) || (!Options.MusicOnOff) )
			return ;
		if (!CGSoundSystem.IsMusicPlayed()) {
			if (isInGameMode())
				PlayMusicInGame();
			else
				PlayMusicMenu();
		}
	}

	public static void PlayMusicMenu() {
		// bReadyForPlayMusic gates every music start, here and in CheckMusic.
		if (bReadyForPlayMusic)	{
			game.PlayMusicMenu();
		}
	}
	
	//---------------------------------------------------------------------------------------------------------------
	public static void PlayMusicInGame() {
		if (bReadyForPlayMusic) { 
			game.PlayMusicInGame();
		}
	}
		
	//---------------------------------------------------------------------------------------------------------------
	public static void StopMusic() {
		game.StopMusic();
	}

	//---------------------------------------------------------------------------------------------------------------
	@SuppressLint("NewApi")
	public static void CheckMusic() {
		if (!bReadyForPlayMusic)
			return ;	
		
		if (incomingCall || pauseApp)
			return;
		
		if (!Options.MusicOnOff)
			return;		
		if (Options.MusicVolume > 0)
			audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (isMainMenuMode())
			game.PlayMusicMenu();
		else
			game.PlayMusicInGame();
	}
	
	//---------------------------------------------------------------------------------------------------------------
	public static void processKeyCommands() {
		// Drains the key queue one command at a time. The current screen sees each command first;
		// if the screen does not consume it and no modal screen is open, the game gets it.
		// removeKeyCommand drops each handled command, and the final clear empties the queue.
		KeyCommand kc = null;
		do {
			kc = MsgManager.getKeyCommand(false);
			if (kc != null) {
				boolean bServed = false;
				if (UIScreen.GetCurrentScreen() != null)
					bServed = UIScreen.GetCurrentScreen().keyEvent(kc);
				// With no current screen there is no modal screen either, so the game gets the key.
				if (!bServed && (UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0))
				{
					if( game != null )
						game.processKeyCommand(kc);
				}
				MsgManager.removeKeyCommand();
			}
		} while (kc != null);
		MsgManager.clearKeyCommands();
	}
	
	//---------------------------------------------------------------------------------------------------------------
	public static void processTouchCommands() {
		TouchCommand tc = null;
		do {
			tc = MsgManager.getTouchCommand(false);
			if (tc != null) {
				boolean bServed = false;
				if (UIScreen.GetCurrentScreen() != null)
					bServed = UIScreen.GetCurrentScreen().keyTouchEvent(tc);
				// Unlike keys, touches reach the game only in game mode.
				if (!bServed && generalGameMode == GAME_MODE_IN_GAME && (UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0))
					if( game != null)
						game.processTouchCommand(tc);

				MsgManager.removeTouchCommand();
			}
		} while (tc!=null);
		MsgManager.clearTouchCommands();
	}

	//---------------------------------------------------------------------------------------------------------------	
	//====== Frame timing params ======
	public static long previousTime = 0;
	public static long m_deltaTime = 0;
	
	public static void Step() {
		//=== Show FPS
		m_nStats_CurrFrame++;
		// Frames are counted until at least 1000 ms have passed. For example, 58 frames in 1003 ms
		// store 58 and restart the count.
		if( (System.currentTimeMillis() - m_nStats_PrevTime) >= 1000 ) {
			m_nStats_FPS = m_nStats_CurrFrame;
			m_nStats_PrevTime = System.currentTimeMillis();
			m_nStats_CurrFrame = 0;
			System.out.println("FPS = " + m_nStats_FPS);
		}
		
		long dtime = 0;
		long currentTime = 0;
		
		// The first frame after modeFirstFrame is set gets a delta of 0, so a mode change causes
		// no time jump.
		if (modeFirstFrame) {
			modeFirstFrame = false;
			currentTime = System.currentTimeMillis();		
			previousTime = currentTime; 
			dtime = currentTime - previousTime;
		} else
			if(Platform.STEP_DELTA_TIME_IN_MS == 0) {//optimal time
				currentTime = System.currentTimeMillis();		
				dtime = currentTime - previousTime;
				// A 120 ms frame advances logic by only 50 ms.
				if (dtime > 50) //clamp long frames
					dtime = 50;
			} else { //constant time step
				// In fixed-step mode, previousTime advances by the constant rather than by real
				// time.
				dtime = Platform.STEP_DELTA_TIME_IN_MS;
				currentTime = previousTime + dtime;
			}
		previousTime = currentTime; 
		
		// During a call, m_deltaTime keeps its last value.
		if (incomingCall) {
			previousTime = System.currentTimeMillis();
		} else {
			m_deltaTime = dtime;
			
			//=== Paused mode
			if( pauseApp ) {
				previousTime = System.currentTimeMillis();

				//=== Begin graphics flow
				Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);

				//=== Current screen
				if (UIScreen.GetCurrentScreen() != null) {
					UIScreen.GetCurrentScreen().onUpdate((int) dtime);
					UIScreen.GetCurrentScreen().paint();
				}

				Graphic2D.FlushGraphics();
				
			} else {
				//=== Game mode
				if (isInGameMode() && UIScreen.GetCurrentScreen() != null && UIScreen.GetCurrentScreen().GetModalScreen()<2) {
					if( game != null ) {
						game.updateLogic(dtime);
						
						if (isInGameMode())
							game.drawGamePlay();
					}
				}
				
				//=== Begin graphics flow
				Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);

				//=== Current screen
				if (UIScreen.GetCurrentScreen() != null) {
					// Screens are painted after the game, so the UI lies over gameplay before
					// FlushGraphics.
					UIScreen.GetCurrentScreen().onUpdate((int) dtime);
					UIScreen.GetCurrentScreen().paint();
				}

				Graphic2D.FlushGraphics();			
			}
		}

		// Input is handled after drawing, so its effects appear on the next frame.
		processKeyCommands();
		processTouchCommands();

		if( UIScreen.m_bOnBackFlag ) {
			if( UIScreen.GetCurrentScreen() != null )
				UIScreen.GetCurrentScreen().onBack();
			UIScreen.m_bOnBackFlag = false;
		}

		if( UIScreen.GetCurrentScreen() != null ) {
			// A screen is swapped out only when it is ready to close and both its transition and
			// its out-animation are over. A queued next screen takes priority; otherwise the
			// parent regains focus, and a null parent leaves no current screen.
			if( UIScreen.GetCurrentScreen().isReadyForClose() && UIScreen.GetCurrentScreen().IsTransitionOver() && UIScreen.GetCurrentScreen().IsAnimationOutOver() ) {
				UIScreen.GetCurrentScreen().onDestroy();
				if( UIScreen.GetNextScreen() != null ) {
					UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
					UIScreen.SetNextScreen(null);
				} else {
					UIScreen scr = UIScreen.GetCurrentScreen().getParent();

					UIScreen.SetCurrentScreen(scr);

					if( scr != null )
						scr.onFocusBack();
				}
			}
		}
		
		// Achievement popups and dynamic objects step on every frame with this frame's dtime,
		// whatever the pause or call flags.
		game.AchievementPopupStep();
		CGDynamicObj.StepCurrentDynamics((int)dtime, 1);
	}
	
	//---------------------------------------------------------------------------------------------------------------
	public static long getAppTime() {
		// Wall-clock milliseconds.
		return System.currentTimeMillis();
	}
}
