/*
 * Shows a loading screen, calls ApplicationData.initGame shortly after it appears and then opens
 * the main menu. onUpdate counts frames in nTicker once lifeTime passes 1000. It initialises on
 * the twentieth counted frame and closes once 25 frames are counted and lifeTime reaches 4000.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.Options;

public class SplashScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT 	= 200;
	
	int nTicker = 0;
	UIStaticText st = null;
	
	public SplashScreen()
	{
		loadFromFile("/splash_view.lrs");
		
		st = (UIStaticText) findByID(ID_STATIC_TEXT);
		if (st != null)
		{
			st.setFontSize(32); 
			st.setAlignment(3);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING")); 
		}
		
		m_nModalScreen = 2;
		SetTransition(eTransitionType_None, eTransitionType_Black, 400);
		StartTransitionIn();
	}
	
	@Override
	public void onBack() 
	{
		ApplicationData.quitApp();
	}
	
	@Override 
	public boolean onTouchUpAction(int targetID)
	{
		return false;
	}
	
	@Override
	public void onUpdate(int deltaTime) 
	{
		super.onUpdate(deltaTime);
		
		if (lifeTime > 1000)
			nTicker++;
		
		// Once closing has started, neither step below runs again.
		if (!readyForClose)
		{
			// Equality makes this run once, since nTicker only grows.
			if (nTicker == 20)
			{
				ApplicationData.initGame();
				
				CGEngine.m_bGameActive = false;
		    	ApplicationData.setMainMenuMode();
			}
			
	    	if (nTicker >= 25 && lifeTime >= 4000)
	    	{
	    		ApplicationData.bReadyForPlayMusic = true;
	    		UIScreen.SetNextScreen(new MainMenuScreen());
	    		readyForClose = true;
	    		StartTransitionOut();
	    		StartAnimationOut();
	    	}
		}
	}
	
	@Override
	public boolean keyTouchEvent(TouchCommand e)  
	{
		// a touch after initialization skips the rest of the splash delay
		if (nTicker > 20)
			lifeTime += 5000;
		// Every touch is reported as handled, whether or not it shortened the delay.
		return true;	
	} 
	
	@Override
	public void paint()
	{
		Graphic2D.SetColor(0x00000000);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		
		// Controls draw over the black fill, and the transition is drawn last so it covers them.
		drawControlls();			
		
		//draw opening and closing transition
		drawTransition();
	}
}
