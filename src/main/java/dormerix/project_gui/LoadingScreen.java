/*
 * A modal loading screen that shows a translated loading label and spreads the game's map loading
 * over its first frames. Frame 2 starts loading, frame 4 runs four loading steps and frame 6
 * finishes. It then closes itself and detaches from its parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.system.Options;

public class LoadingScreen extends UIScreen {
	protected static final int ID_STATIC_TEXT = 32;
	
	public LoadingScreen() {
		loadFromFile("/loadinglevel_view.lrs");
		ApplicationData.setMainMenuMode();
		
		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		
		// The label is optional: without it the screen still loads, just with no text.
		if(st != null) {
			st.setFontSize(40);		
			st.setAlignment(3);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
		}
		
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
		// super.onUpdate is not called, so lifeTime is advanced here by hand.
		lifeTime += deltaTimeInMs;
		
		// loading is spread over several frames
		++nTicker;
		// Odd frames do nothing; once readyForClose is set, later frames skip loading so
		// endLoading runs only once.
		if(!readyForClose) {			
			if(nTicker == 2) {
				ApplicationData.getGame().startLoading("/map1.lrs");
			}
			else if(nTicker == 4) {
				ApplicationData.getGame().stepLoading("/map1.lrs");
				ApplicationData.getGame().stepLoading("/map1.lrs");
				ApplicationData.getGame().stepLoading("/map1.lrs");
				ApplicationData.getGame().stepLoading("/map1.lrs");
			}
			else if(nTicker == 6){
				ApplicationData.getGame().endLoading("/map1.lrs");
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				// Clearing the parent keeps this screen's close from leading back to whatever
				// opened it.
				setParent(null);
			}
		}
	}
	
}
