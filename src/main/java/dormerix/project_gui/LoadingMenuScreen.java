package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.gameplay.Game;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.Options;

/**
 * Shows a loading caption for a couple of frames, then opens a new main menu; when leaving a game
 * it also switches out of game mode first.
 */
public class LoadingMenuScreen extends UIScreen {
	protected static final int ID_STATIC_TEXT = 32;
	
	private boolean m_bLeaveGame;
	
	public LoadingMenuScreen(boolean bLeaveGame) {
		loadFromFile("/loadinglevel_view.lrs");
		m_bLeaveGame = bLeaveGame;
		
		UIStaticText st = ((UIStaticText)findByID(ID_STATIC_TEXT));
		
		if(st != null) {
			st.setFontSize(40);		
			st.setAlignment(3);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
		}
		
		// Fully modal, so no touches reach anything below.
		m_nModalScreen = 2;
	}
	
	@Override
	public void drawBackground() {		
	}

	@Override
	public void onBack() {
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}
	
	
	int nTicker = 0;
	@Override
	public void onUpdate(int deltaTimeInMs) {
		lifeTime += deltaTimeInMs;
		
		++nTicker;
		if(!readyForClose) {			
			// The caption is shown for two frames before the menu is built.
			if(nTicker == 2) {
				if(m_bLeaveGame) {
					CGEngine.m_bGameActive = false;
					Game.m_bPause = false;
					ApplicationData.setMainMenuMode();
				}
				
				UIScreen.SetNextScreen(new MainMenuScreen());
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				setParent(null);
			}
		}
	}
	
}
