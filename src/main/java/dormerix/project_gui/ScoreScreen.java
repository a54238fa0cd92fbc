/*
 * Ends a won game: it adds a time bonus to the shared level score, updates the best score for the
 * current mode and fills the result texts. Game stays paused while this screen is up, and the
 * parent is not drawn behind it. Exit leads to a loading menu screen and retry leads to a loading
 * screen. Both clear the pause flag set here.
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
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class ScoreScreen extends UIScreen
{
	protected static final int ID_BUTTON_EXIT	= 40;
	protected static final int ID_BUTTON_RETRY	= 50;	
	protected static final int ID_STATIC_BONUS	= 18;	
	protected static final int ID_STATIC_BONUS_VALUE	= 19;	
	protected static final int ID_STATIC_SCORE	= 20;	
	protected static final int ID_STATIC_SCORE_VALUE	= 21;	
	protected static final int ID_STATIC_HIGHSCORE	= 22;	
	protected static final int ID_STATIC_HIGHSCORE_VALUE	= 23;	
		
	public ScoreScreen()
	{
		super();
		
		Game.m_bPause = true;
		
		loadFromFile("/lvl_win_view.lrs");
		
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);

		//calculate time bonus
		int bonus = 0;
		// Only these three modes earn a bonus: 700000 integer-divided by the whole seconds in
		// Board.timerTotal, so 350 seconds give 2000. A timer under one second makes the divisor
		// zero, which throws ArithmeticException.
		if (CGEngine.m_nCurrentMode == CGEngine.eModeSolitaire || CGEngine.m_nCurrentMode == CGEngine.eModeYukon || CGEngine.m_nCurrentMode == CGEngine.eModeRussian)
			bonus = (700000/ (int)Board.timerTotal);
		// The bonus is added to the shared level score each time this screen is built, before the
		// score is read.
		CGLevelStats.m_nScore += bonus;
		int score = CGLevelStats.m_nScore;
		
		// The per-mode best is indexed by the current mode and replaced only by a strictly higher
		// score, so the top-score line below already includes this game.
		if (score > CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentMode])
			CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentMode]= score;
		
		((UIStaticText) findByID(ID_STATIC_BONUS)).setFontSize(32);
		((UIStaticText) findByID(ID_STATIC_BONUS)).setAlignment(3);    		    	
		// A zero bonus, which is always the case outside the three modes, switches the label to
		// time and the value to the elapsed time.
		if (bonus != 0)
			((UIStaticText) findByID(ID_STATIC_BONUS)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BONUSSCORE")); 
		else
			((UIStaticText) findByID(ID_STATIC_BONUS)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TIME")); 
		
		((UIStaticText) findByID(ID_STATIC_BONUS_VALUE)).setFontSize(38);
		((UIStaticText) findByID(ID_STATIC_BONUS_VALUE)).setAlignment(3);    		    	
		if (bonus != 0)
			((UIStaticText) findByID(ID_STATIC_BONUS_VALUE)).setText(ApplicationData.defaultFont.encodeDynamicString("" + bonus)); 
		else
		{
			// Splits the whole seconds into minutes and seconds; for example, 125 gives 02:05.
			int mm = (int) Board.timerTotal / 60;
			int ss = (int) Board.timerTotal % 60;
			((UIStaticText) findByID(ID_STATIC_BONUS_VALUE)).setText(ApplicationData.defaultFont.encodeDynamicString(String.format("%02d:%02d", mm, ss))); 
		}
		
		((UIStaticText) findByID(ID_STATIC_SCORE)).setFontSize(36);
		((UIStaticText) findByID(ID_STATIC_SCORE)).setAlignment(3);    		    	
		((UIStaticText) findByID(ID_STATIC_SCORE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_YOURSCORE")); 
		
		((UIStaticText) findByID(ID_STATIC_SCORE_VALUE)).setFontSize(45);
		((UIStaticText) findByID(ID_STATIC_SCORE_VALUE)).setAlignment(3);    		    	
		((UIStaticText) findByID(ID_STATIC_SCORE_VALUE)).setText(ApplicationData.defaultFont.encodeDynamicString("" + score)); 

		((UIStaticText) findByID(ID_STATIC_HIGHSCORE)).setFontSize(35);
		((UIStaticText) findByID(ID_STATIC_HIGHSCORE)).setAlignment(3);    		    	
		((UIStaticText) findByID(ID_STATIC_HIGHSCORE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TOPSCORE")); 
		
		((UIStaticText) findByID(ID_STATIC_HIGHSCORE_VALUE)).setFontSize(44);
		((UIStaticText) findByID(ID_STATIC_HIGHSCORE_VALUE)).setAlignment(3);    		    	
		((UIStaticText) findByID(ID_STATIC_HIGHSCORE_VALUE)).setText(ApplicationData.defaultFont.encodeDynamicString("" + CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentMode])); 
		
		// The game is left inactive and paused while this screen shows; onBack and retry clear the
		// pause again.
		m_nModalScreen = 1;
		CGEngine.m_bGameActive = false;
		Game.m_bPause=true;
		
		// The parent is not drawn; drawBackground instead fills the full screen area with a single
		// colour.
		bDrawParent = false;
		SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 100);
		
		CGDynamicObj.AddToCurrentDynamics("level_win.do", 400, 240, 0, 1);
		StartAnimationIn();
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		// Returning focus here puts the application back in game mode after the base handling.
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
		// Exit goes to a loading menu screen, and the pause flag set in the constructor is
		// cleared.
		UIScreen.SetNextScreen(new LoadingMenuScreen(true));
		readyForClose = true;
		StartTransitionOut();
		CGEngine.m_bGameActive = false;
		Game.m_bPause=false;
	}
	
	@Override
	public void onUpdate(int deltaTime) 
	{
		super.onUpdate(deltaTime);
	}
	
	@Override
	public boolean onTouchUpAction(int targetID) 
	{
    	boolean bServed = true;
    	if (targetID == ID_BUTTON_EXIT) 
    	{
			// Sound plays only for the two buttons this method serves.
			CGSoundSystem.Play(0, false);
    		onBack();
    	}
    	else if (targetID == ID_BUTTON_RETRY) 
    	{
			CGSoundSystem.Play(0, false);
        	ApplicationData.setMainMenuMode();
        	CGEngine.m_bGameActive = false;
    		Game.m_bPause=false;
        	// Retry drops the parent link and goes through a loading screen in main menu mode
        	// rather than through onBack.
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
