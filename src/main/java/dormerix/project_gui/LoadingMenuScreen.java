package dormerix.project_gui;

import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.project_gameplay.CGEngine;

/**
 * The loading caption of LoadingScreen for a couple of frames, then a new main menu; when leaving
 * a game it also stops the game first.
 */
public class LoadingMenuScreen extends LoadingScreen {
	private boolean m_bLeaveGame;
	
	public LoadingMenuScreen(boolean bLeaveGame) {
		super();
		m_bLeaveGame = bLeaveGame;
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs) {
		lifeTime += deltaTimeInMs;
		
		++nTicker;
		// The caption is shown for two frames before the menu is built.
		if(!readyForClose && nTicker == 2) {
			if(m_bLeaveGame) {
				// The game is stopped and unpaused before the menu is built.
				CGEngine.m_bGameActive = false;
				Game.m_bPause = false;
			}
			
			UIScreen.SetNextScreen(new MainMenuScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			// With no parent, closing does not return to the screen below.
			setParent(null);
		}
	}
}
