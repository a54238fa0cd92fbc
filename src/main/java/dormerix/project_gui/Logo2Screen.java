/*
 * The second startup logo, drawn on a white background, which moves on to SplashScreen once it has
 * been shown for more than 2000 ms; back quits the application.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo2Screen extends UIScreen {
	public Logo2Screen() {
		loadFromFile("/logo2_view.lrs");
		// No transition on entry, so this logo appears straight after the first one's exit
		// transition.
		SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_None, 300);
		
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
		// Fires once: setting readyForClose stops later frames from creating another SplashScreen.
		if(lifeTime > 2000 && !readyForClose) {
			UIScreen.SetNextScreen(new SplashScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
	}
	
	@Override
	public void paint() {
		Graphic2D.SetColor(0xFFFFFFFF);
	    Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		drawControlls();
		drawTransition();
	}
	
}
