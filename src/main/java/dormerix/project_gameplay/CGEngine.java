/*
 * Runs one card game session through static state. Load1 fits a fixed 800×480 layout to the device
 * screen. Load2 builds the renderer, cards and board, then starts a level. Update advances the
 * game only while it is active and not paused, and hands the elapsed time to the board. EventWin
 * and EventLost start a one-second countdown; when it ends, UpdateInternal replaces the current
 * screen with a result screen.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.LostScreen;
import dormerix.project_gui.ScoreScreen;
import dormerix.project_gui.TimeScreen;

import java.io.DataInputStream;

public class CGEngine
{
	/**
	 * Levels are numbered 0 to 14 within one galaxy.
	 */
	public static final int eLevelsPerWorld = 15;
	public static int m_nCurrentLevel  = 0;
	public static int m_nCurrentGalaxy  = 0;
	
	/**
	 * Holds one of the eModeXxx values below, 0 to 10.
	 */
	public static int m_nCurrentMode = 0;
	public static final int eModeSolitaire = 0;
	public static final int eModeGolf = 1;
	public static final int eModeFreeCell = 2;
	public static final int eModePyramid = 3;
	public static final int eModeBlackHole = 4;
	public static final int eModeMonteCarlo = 5;
	public static final int eModeYukon = 6;
	public static final int eModeRussian = 7;
	public static final int eModeBristol = 8;
	public static final int eModeBakersGame = 9;
	public static final int eModeAcesUp = 10;

	/**
	 * The last accepted frame delta, which Render reuses to step the dynamic objects.
	 */
	protected static int m_nUpdateDeltaTime = 0;
	protected static int m_nTime = 0;
	protected static int m_nUpdateTick = 0;

	public static boolean m_bGameActive = false;
	
	public static boolean m_bGameOver = false;
	/**
	 * Milliseconds left before the result screen appears; the game-over handling in UpdateInternal
	 * runs only while this is positive.
	 */
	public static int m_nGameOverDelay = 0;
	/**
	 * 1 means won and -1 means lost; 0 means no result yet, and then no screen is shown.
	 */
	public static int m_nGameResult = 0;
	
	public static void IncCurrentLevel()
	{
		// After level 14 the level wraps to 0 and the galaxy advances, so level 14 of galaxy 0 is
		// followed by level 0 of galaxy 1.
		if (m_nCurrentLevel < eLevelsPerWorld-1)
			++m_nCurrentLevel;
		else
		{
			++m_nCurrentGalaxy;
			m_nCurrentLevel = 0;
		}
	}
	
	public static void Load1(DataInputStream dis)
	{
		int nScreenX = 800;
		int nScreenY = 480;
		
		float x = (float)ApplicationData.screenWidth / nScreenX;
		float y = (float)ApplicationData.screenHeight / nScreenY;
		
		// The smaller ratio keeps the whole 800×480 layout visible. For example, on a 1280×720
		// screen the ratios are 1.6 and 1.5, so the scale is 1.5.
		if (x < y)
			Game.m_fScreenScale = x;
		else
			Game.m_fScreenScale = y;

		// Centres the scaled layout. In the 1280×720 example, X is (1280 − 1200) / 2 = 40 and Y is
		// 0.
		Game.m_fScreenOffsetX = (ApplicationData.screenWidth - Game.m_fScreenScale * nScreenX) / 2;
		Game.m_fScreenOffsetY = (ApplicationData.screenHeight - Game.m_fScreenScale * nScreenY) / 2;

		CGEngineRenderer.m_fScreenOffsetX = Game.m_fScreenOffsetX;
		CGEngineRenderer.m_fScreenOffsetY = Game.m_fScreenOffsetY;

		Destroy();
	}

	public static void Load2(DataInputStream dis)
	{
		CGEngineRenderer.Init();

		Card.Initialize();
		Board.Initialize();

		m_nTime = 0;

		// The game must be marked active before RestartLevel; otherwise Update ignores every
		// frame.
		m_bGameActive = true;
		RestartLevel();
		ApplicationData.setGameMode();
		
		ApplicationData.CheckMusic();
	}
	
	public static void RestartLevel()
	{
		// Clears the pause, the per-level stats, any pending result and the live dynamic objects,
		// so a restart cannot inherit a countdown from the previous level.
		Game.m_bPause = false;
		
		m_nUpdateTick = 0;
		
		ApplicationData.setGameMode();
		
		CGLevelStats.Reset();
		
		m_bGameOver = false;
		m_nGameOverDelay = 0;
		m_nGameResult = 0;
		CGDynamicObj.ClearCurrentDynamics();
		Board.Reset();
	}
	
	public static int Init()
	{
		return 1;		
	}
	
	public static void Destroy()
	{
	}
	
	public static void Update(int nDeltaTimeInMs)
	{
		if (m_bGameActive && !Game.m_bPause)
		{
			m_nUpdateDeltaTime = nDeltaTimeInMs;
			m_nTime += m_nUpdateDeltaTime;
			UpdateInternal(nDeltaTimeInMs);
		}
	}
		
	public static void UpdateInternal(int nDeltaTimeInMs)
	{
		m_nUpdateTick++;
		
		Board.UpdateAll(nDeltaTimeInMs);
		
		if (m_bGameActive && m_bGameOver && m_nGameOverDelay > 0)
		{
			// For example, a 1000 ms delay with 16 ms frames shows the result screen on the 63rd
			// frame after the event.
			m_nGameOverDelay -= nDeltaTimeInMs;
			
			if (m_nGameOverDelay <= 0)
			{
				m_nGameOverDelay = 0;
			
				if (m_nGameResult > 0)
				{
					// Both the current and the queued screen are cleared first, so only the result
					// screen remains.
					UIScreen.SetCurrentScreen(null);
					UIScreen.SetNextScreen(null);

					// Boards flagged timeOnly show the time screen instead of the score screen.
					if (!Board.timeOnly)
						UIScreen.SetCurrentScreen(new ScoreScreen());
					else
						UIScreen.SetCurrentScreen(new TimeScreen());
				}
				else if (m_nGameResult < 0)
				{
					UIScreen.SetCurrentScreen(null);
					UIScreen.SetNextScreen(null);

					UIScreen.SetCurrentScreen(new LostScreen());
				}
			}
		}
	}
	
	public static void Render()
	{
		Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
		
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		Board.RenderAll();
		
		if (!Game.m_bPause)
			CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime, 0);
	}

	public static void EventWin()
	{
		// The guard makes only the first win or loss count; a later event cannot reset the
		// countdown or flip the result.
		if (!m_bGameOver)
		{
			m_bGameOver = true;
			m_nGameOverDelay = 1000;
			m_nGameResult = 1;
			CGSoundSystem.Play(1, false);
		}
	}
	
	public static void EventLost()
	{
		if (!m_bGameOver)
		{
			m_bGameOver = true;
			m_nGameOverDelay = 1000;
			m_nGameResult = -1;
		}
	}
}
