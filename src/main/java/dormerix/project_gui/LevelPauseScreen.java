/*
 * A modal pause overlay drawn over its parent screen. On creation it remembers whether the game
 * was already paused, then forces the pause flag on. Resume and back clear the pause, mark the
 * engine active and close the overlay. Quit, restart and help each open another screen with this
 * overlay as its parent and close this one while the new screen animates in. Help picks its screen
 * from the current game mode.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;

public class LevelPauseScreen extends UIScreen {
	protected static final int ID_BUTTON_RESUME = 60;
	protected static final int ID_BUTTON_RESTART = 50;
	protected static final int ID_BUTTON_BACK = 40;
	
	protected static final int ID_STATIC_TITLE = 15;
	
	protected static final int ID_CHECK_SOUND = 70;
	protected static final int ID_CHECK_MUSIC = 80;
	
	protected static final int ID_BUTTON_HELP = 90;
	
	private boolean m_bWasPause;
	
	
	public LevelPauseScreen() {
		loadFromFile("/pause_view.lrs");
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESTART).SetChangeSizeOnSelect(1.2f);
		
		m_nModalScreen = 1;
		
		// Remembered before being overwritten, and checked again when the overlay closes.
		m_bWasPause = Game.m_bPause;
		Game.m_bPause = true;
	
		// The parent, such as the HUD, is still drawn beneath this overlay.
		bDrawParent = true;
	}
	
	@Override
	public void drawBackground() {		
		// Fills the whole screen with this colour as the background, on top of the drawn parent.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onFocusBack() {	
		super.onFocusBack();
		
		// Coming back to this screen from a child, such as a help screen, returns the application
		// to game mode.
		ApplicationData.setGameMode();
	}
	
	@Override
	public void onBack() {
		UIScreen.SetNextScreen(null);
		CGEngine.m_bGameActive = true;
		Game.m_bPause = false;
		readyForClose = true;
		StartAnimationOut();
		if (!m_bWasPause)
			Game.m_bPause = false;
		
	}
	
	@Override
	public boolean onTouchDownAction(int nID) {
		return false;
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		switch(nID) {
		case ID_BUTTON_BACK: {
			CGSoundSystem.Play(0, false);		
			// Opens the quit confirmation; because this screen is its parent, backing out of it
			// can come back here.
			UIScreen.SetNextScreen(new QuitLevelScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			GetNextScreen().StartAnimationIn();
		return true;}
		
		case ID_BUTTON_RESTART: {
			CGSoundSystem.Play(0, false);
			// Opens the restart confirmation, linked back to this screen in the same way.
			UIScreen.SetNextScreen(new RestartLevelScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			GetNextScreen().StartAnimationIn();
		return true;}
		
		case ID_BUTTON_RESUME: {
			CGSoundSystem.Play(0, false);
			UIScreen.SetNextScreen(null);
			CGEngine.m_bGameActive = true;
			Game.m_bPause = false;
			readyForClose = true;
			StartAnimationOut();
			if (!m_bWasPause)
				Game.m_bPause = false;			
		return true;}
			
		case ID_BUTTON_HELP: {
			CGSoundSystem.Play(0, false);
			// help screen for the current game mode
			switch(CGEngine.m_nCurrentMode) {
			case CGEngine.eModeSolitaire: {		
					UIScreen.SetNextScreen(new Solitaire_HelpScreen());
			}break;
			
			case CGEngine.eModeGolf: {
					UIScreen.SetNextScreen(new Golf_HelpScreen());
			}break;
			case CGEngine.eModeFreeCell: {
				UIScreen.SetNextScreen(new FreeCell_HelpScreen());
			}break;
			case CGEngine.eModePyramid: {
				UIScreen.SetNextScreen(new Pyramid_HelpScreen());
			}break;
			case CGEngine.eModeBlackHole: {
				UIScreen.SetNextScreen(new BlackHole_HelpScreen());
			}break;
			case CGEngine.eModeMonteCarlo: {
				UIScreen.SetNextScreen(new MonteCarlo_HelpScreen());
			}break;
			case CGEngine.eModeYukon: {
				UIScreen.SetNextScreen(new Yukon_HelpScreen());
			}break;
			case CGEngine.eModeRussian: {
				UIScreen.SetNextScreen(new Russian_HelpScreen());
			}break;
			case CGEngine.eModeBristol: {
				UIScreen.SetNextScreen(new Bristol_HelpScreen());
			}break;
			case CGEngine.eModeBakersGame: {
				UIScreen.SetNextScreen(new BakersGame_HelpScreen());
			}break;
			case CGEngine.eModeAcesUp: {
				UIScreen.SetNextScreen(new AcesUp_HelpScreen());
			}break;						
			default: break;
			}
			
			// The help screen's onBack calls afterPause and StartAnimationIn on its parent, so
			// closing help returns to this pause overlay.
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			GetNextScreen().StartAnimationIn();
		return true;}
		
		}
		return false;
	}
	
}
