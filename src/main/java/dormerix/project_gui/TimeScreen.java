/*
 * Shows the finishing time of a time-only mode over a dimmed screen and records it as the mode's
 * best when it beats the stored value. The bonus fields of the shared win layout are hidden. Times
 * are shown as minutes and seconds, and a win effect is started at the board centre. The game
 * stays stopped and paused until Exit, which goes to the main menu, or Retry, which goes to
 * LoadingScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * Level-complete overlay of the time-only modes: updates the per-mode best time and shows both,
 * modal over the paused game.
 */
public class TimeScreen extends UIScreen
{
	/**
	 * These IDs must match the controls in lvl_win_view.lrs, the same layout LostScreen loads.
	 */
	protected static final int ID_BUTTON_EXIT	= 40;
	protected static final int ID_BUTTON_RETRY	= 50;	
	protected static final int ID_STATIC_BONUS	= 18;	
	protected static final int ID_STATIC_BONUS_VALUE	= 19;	
	protected static final int ID_STATIC_TIME	= 20;	
	protected static final int ID_STATIC_TIME_VALUE	= 21;	
	protected static final int ID_STATIC_BESTTIME	= 22;	
	protected static final int ID_STATIC_BESTTIME_VALUE	= 23;	
		
	public TimeScreen()
	{
		super();
		
		Game.m_bPause = true;
		
		loadFromFile("/lvl_win_view.lrs");
		
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);

		// Time in whole seconds; a stored 0 means no time yet, so the first one always counts.
		int time = (int) Board.timerTotal;
		// The best for the current mode is kept in CGUserCareer's eleven-entry array, indexed by
		// m_nCurrentMode.
		int best = CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentMode];
		// Example: a stored 0 with a time of 95 stores 95; a later time of 120 leaves 95, and a
		// later 80 replaces it.
		if (best == 0 || time < best)
			CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentMode] = time;
		// Read again, so the best shown is the value after the update, which may be this time.
		best = CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentMode];
		
		// no bonus in these modes
		findByID(ID_STATIC_BONUS).setVisible(false);
		findByID(ID_STATIC_BONUS_VALUE).setVisible(false);
		
		((UIStaticText) findByID(ID_STATIC_TIME)).setFontSize(36);
		((UIStaticText) findByID(ID_STATIC_TIME)).setAlignment(3);    		    	
		((UIStaticText) findByID(ID_STATIC_TIME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TIME")); 
		
		((UIStaticText) findByID(ID_STATIC_TIME_VALUE)).setFontSize(45);
		((UIStaticText) findByID(ID_STATIC_TIME_VALUE)).setAlignment(3);    		    	
		((UIStaticText) findByID(ID_STATIC_TIME_VALUE)).setText(ApplicationData.defaultFont.encodeDynamicString(String.format("%02d:%02d", time / 60, time % 60))); 

		((UIStaticText) findByID(ID_STATIC_BESTTIME)).setFontSize(35);
		((UIStaticText) findByID(ID_STATIC_BESTTIME)).setAlignment(3);    		    	
		((UIStaticText) findByID(ID_STATIC_BESTTIME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BESTTIME")); 
		
		((UIStaticText) findByID(ID_STATIC_BESTTIME_VALUE)).setFontSize(44);
		((UIStaticText) findByID(ID_STATIC_BESTTIME_VALUE)).setAlignment(3);    		    	
		((UIStaticText) findByID(ID_STATIC_BESTTIME_VALUE)).setText(ApplicationData.defaultFont.encodeDynamicString(String.format("%02d:%02d", best / 60, best % 60))); 
		
		m_nModalScreen = 1;
		CGEngine.m_bGameActive = false;
		Game.m_bPause=true;
		
		bDrawParent = false;
		SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 100);
		
		// The win effect goes at the board centre (400, 240) on layer 1, so it is aged and drawn
		// only when layer 1 is stepped.
		CGDynamicObj.AddToCurrentDynamics("level_win.do", 400, 240, 0, 1);
		StartAnimationIn();
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		ApplicationData.setGameMode();
	} 
	
	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack() 
	{
		// LoadingMenuScreen(true) stops the game and clears the pause itself; the flags are also
		// cleared here at once.
		UIScreen.SetNextScreen(new LoadingMenuScreen(true));
		readyForClose = true;
		StartTransitionOut();
		CGEngine.m_bGameActive = false;
		Game.m_bPause=false;
	}
	
	@Override
	public boolean onTouchUpAction(int targetID) 
	{
    	boolean bServed = true;
    	if (targetID == ID_BUTTON_EXIT) 
    	{
			CGSoundSystem.Play(0, false);
    		onBack();
    	}
    	else if (targetID == ID_BUTTON_RETRY) 
    	{
			CGSoundSystem.Play(0, false);
        	// Dropping the parent keeps closing from returning to this overlay before
        	// LoadingScreen takes over.
        	ApplicationData.setMainMenuMode();
        	CGEngine.m_bGameActive = false;
    		Game.m_bPause=false;
        	setParent(null);        	
    		UIScreen.SetNextScreen(new LoadingScreen());
    		readyForClose = true;
    		StartTransitionOut();
    	}
		else 
		{
			bServed = false;
		}

    	return bServed;
	} 
}
