/*
 * The first startup logo, drawn on a white background. After more than 2000 ms it switches off the
 * music and sound options if the audio manager reports music playing, then hands over to
 * Logo2Screen. Back quits the application.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

public class Logo1Screen extends UIScreen {
	public Logo1Screen() {
		loadFromFile("/logo1_view.lrs");
		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 300);
		
		m_nModalScreen = 2;
	}
	
	@Override
	public void onBack() {
		ApplicationData.quitApp();
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
		// The readyForClose check makes the switch happen only once, even though updates continue
		// during the closing animation.
		if(lifeTime > 2000 && !readyForClose) {
			if (ApplicationData.audioManager.isMusicActive()) {
				// Both options are switched off together, but only when the audio manager reports
				// music as active.
				Options.MusicOnOff = false;
				Options.SoundOnOff = false;
			}
			
			UIScreen.SetNextScreen(new Logo2Screen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
	}
	
	@Override
	public void paint() {
		// Paints the white background first so the logo controls and the transition are drawn on
		// top of it.
		Graphic2D.SetColor(0xFFFFFFFF);
	    Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		drawControlls();	
		drawTransition();
	}
	
}
