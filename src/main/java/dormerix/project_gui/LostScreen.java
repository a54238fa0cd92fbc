/*
 * Shows a no-moves message over a dimmed screen, reusing the level-win layout with its score and
 * bonus fields hidden, and stops and pauses the game while it is up. Exit goes back to the main
 * menu through LoadingMenuScreen, and Retry goes through LoadingScreen. Both clear the pause flag
 * first, and neither changes a stored result.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

/**
 * Game-over overlay when no move is left, modal over the paused game; best results stay as
 * they are.
 */
public class LostScreen extends UIScreen
{
	/**
	 * These IDs must match the controls in lvl_win_view.lrs, which TimeScreen loads with the same
	 * numbers.
	 */
	protected static final int ID_BUTTON_EXIT	= 40;
	protected static final int ID_BUTTON_RETRY	= 50;	
	protected static final int ID_STATIC_BONUS	= 18;	
	protected static final int ID_STATIC_BONUS_VALUE	= 19;	
	protected static final int ID_STATIC_TEXT	= 20;	
	protected static final int ID_STATIC_SCORE_VALUE	= 21;	
	protected static final int ID_STATIC_HIGHSCORE	= 22;	
	protected static final int ID_STATIC_HIGHSCORE_VALUE	= 23;	
		
	public LostScreen()
	{
		super();
		
		Game.m_bPause = true;
		
		// The win layout is reused; its score fields are hidden below and only the text field is
		// set.
		loadFromFile("/lvl_win_view.lrs");
		
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);

		// Only the message is shown.
		findByID(ID_STATIC_BONUS).setVisible(false);
		findByID(ID_STATIC_BONUS_VALUE).setVisible(false);
		findByID(ID_STATIC_SCORE_VALUE).setVisible(false);
		findByID(ID_STATIC_HIGHSCORE).setVisible(false);
		findByID(ID_STATIC_HIGHSCORE_VALUE).setVisible(false);
		
		((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(36);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setAlignment(3);    		    	
		((UIStaticText) findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_NO_MOVES")); 
		
		// Modal, with the game stopped and paused for as long as the overlay is up.
		m_nModalScreen = 1;
		CGEngine.m_bGameActive = false;
		Game.m_bPause=true;
		
		bDrawParent = false;
		SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 100);
		
		StartAnimationIn();
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		// When focus returns to this overlay, ApplicationData is switched back to game mode.
		ApplicationData.setGameMode();
	} 
	
	@Override
	public void drawBackground() 
	{
		// Fills the whole screen with black at partial alpha, matching the other overlays.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack() 
	{
		// LoadingMenuScreen(true) stops the game and clears the pause itself a couple of frames
		// later; the flags are also cleared here at once.
		UIScreen.SetNextScreen(new LoadingMenuScreen(true));
		readyForClose = true;
		StartTransitionOut();
		CGEngine.m_bGameActive = false;
		Game.m_bPause=false;
	}
	
	@Override
	public boolean onTouchUpAction(int targetID) 
	{
    	// Other IDs return false, so the caller can treat the touch as unhandled.
    	boolean bServed = true;
    	if (targetID == ID_BUTTON_EXIT) 
    	{
			CGSoundSystem.Play(0, false);
    		onBack();
    	}
    	else if (targetID == ID_BUTTON_RETRY) 
    	{
			CGSoundSystem.Play(0, false);
        	// Retry switches to main menu mode and drops the parent, so closing does not return to
        	// this overlay, and LoadingScreen takes over.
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
