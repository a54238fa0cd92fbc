/*
 * Connects the framework's hooks to this card game. Storage goes to the career and achievement
 * records, sound calls go to CGSoundSystem, and update, render and touch input go to CGEngine and
 * Board. init sets up the 2D plane, the particle system with its two effect templates, the random
 * source and the engine. Loading runs as startLoading, then one step per stepLoading call, then
 * endLoading, which switches to the HUD screen and in-game music.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Plane2D;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGDynamicObj3D;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.Logo1Screen;

import java.io.DataInputStream;

public class MyGame extends Game {

	protected DataInputStream m_dis = null;
	public int m_nLoadingStepNr = 0;

	/**
	 * The last press position and its app time. A value of -1 in all three means no press is
	 * recorded.
	 */
	protected int m_nLastTouchX = -1;
	protected int m_nLastTouchY = -1;
	protected long m_nLastTouchT = -1;

	@Override
	public void readFromStore()
	{
		CGUserCareer.Load();
		CGAchievements.Load();
	}

	@Override
	public void writeToStore()
	{
		CGUserCareer.Save();
		CGAchievements.Save();
	}

	@Override
	public void InitializeSounds()
	{
		CGSoundSystemEnums.initialize();
	}

	@Override
	public void StopAllSounds()
	{
		CGSoundSystem.StopAll();
	}
		
	@Override
	public void StopMusic()
	{
		CGSoundSystem.StopMusic();
	}

	@Override
	public void PlayMusicMenu()
	{
		CGSoundSystem.PlayMusicMenu();
	}

	@Override
	public void PlayMusicInGame()
	{
		CGSoundSystem.PlayMusicInGame();
	}

	@Override
	public void AchievementPopupStep()
	{
		AchievementPopup.Step();
	}

	@Override
	public void InitFirstScreen()
	{
		UIScreen.SetCurrentScreen(new Logo1Screen());
	}

	@Override
	public int init() {
		Plane2D.Init();
		CGDynamicObj.Initialize();
		CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());
		CGDynamicObj.SetGlobalScale(30.0f);
		// The templates are registered under short names, and the table piles spawn their effect
		// by the name card_pop.do.
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/level_win.do", "level_win.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/card_pop.do", "card_pop.do");
		AchievementPopup.Init();
		
		RandSync.Init();
		// The cast to int is applied before the remainder, so the start value lies between -999
		// and 999.
		RandSync.SetStartValue((int) System.currentTimeMillis() % 1000);

		return CGEngine.Init();
	}



	@Override
	public void destroy() {
		CGDynamicObj3D.Uninitialize();
		CGEngine.Destroy();
	}

	@Override
	public int startLoading(String fileName) {
		TextureManager.ClearTextures();

		m_dis = null;
		m_nLoadingStepNr = 0;
		return 1;
	}
	@Override
	public int stepLoading(String fileName) {
		int result = 1;
		try {
			// Steps 0 and 1 only advance the counter, and steps 2 and 3 run the engine's two
			// loads. Once the counter reaches 4, further calls do nothing and return 1.
			if (m_nLoadingStepNr == 0)
			{				
				m_nLoadingStepNr = 1;
			}
			else if (m_nLoadingStepNr == 1)
			{				
				m_nLoadingStepNr = 2;
			}
			else if (m_nLoadingStepNr == 2)
			{				
				// m_dis is set to null in startLoading and nothing assigns it, so the Load
				// calls get null.
				CGEngine.Load1(m_dis);
				m_nLoadingStepNr = 3;
			}
			else if (m_nLoadingStepNr == 3)
			{				
				CGEngine.Load2(m_dis);
				m_nLoadingStepNr = 4;
			}
			
		} catch (Exception e) 
		{
			// A failing load leaves the counter unchanged because it is advanced only after the
			// call returns, so the next call repeats that step. The failure is reported as 0.
			Log.DEBUG_LOG(16, "Engine " + fileName + " loading error!!!");
			result = 0;
		}
		return result;
	}
	@Override
	public int endLoading(String fileName) {
		UIScreen.SetNextScreen(new HudScreen());
		ApplicationData.setGameMode();
		ApplicationData.PlayMusicInGame();
		return 1;
	}

	@Override
	public void updateLogic(long deltaTimeInMs) {	
		CGEngine.Update((int)deltaTimeInMs);
	}

	@Override
	public void drawGamePlay() {
		CGEngine.Render();
	}

	public void ResetLastTouch()
	{
		m_nLastTouchX = -1;
		m_nLastTouchY = -1;
		m_nLastTouchT = -1;
	}

	public void processTouchCommand(TouchCommand cmd) {
		// Touches are dropped while the game is inactive, so the last-touch fields keep their old
		// values.
		if(CGEngine.m_bGameActive == false){return;}
		try {
			// A press with a value other than 1 or 0 leaves the stored touch as it was but is
			// still passed to the board.
			if(cmd.onPressed==1)
			{
					m_nLastTouchX = cmd.areaX;
					m_nLastTouchY = cmd.areaY;
					m_nLastTouchT = ApplicationData.getAppTime();
			}
			else if(cmd.onPressed==0)
			{
				ResetLastTouch();
			}
			
			Board.onTouchAction(cmd);
			
			
		} catch (Exception e) {
			Log.DEBUG_LOG(8, "Warning: Exception when processing touch commands" );
			e.printStackTrace();
		}
	}



	@Override
	public void processKeyCommand(KeyCommand cmd) {
    }

}
