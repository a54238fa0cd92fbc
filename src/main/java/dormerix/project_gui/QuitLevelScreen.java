package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

/**
 * Yes/no confirmation over the pause menu before leaving the game for the main menu.
 */
public class QuitLevelScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT	= 60;
	protected static final int ID_BUTTON_YES	= 61;
	protected static final int ID_BUTTON_NO		= 63;
	
	public QuitLevelScreen()
	{
		this("TID_SURE_QUIT");
	}
	
	/**
	 * question is a translation id; RestartLevelScreen passes its own.
	 */
	protected QuitLevelScreen(String question)
	{
		loadFromFile("/yesno_view.lrs");
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
		
		// Modal, with the pause menu still drawn under the darkened overlay.
		m_nModalScreen = 1;
		bDrawParent = true;
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, question));
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment( 3 );
	}

    public void drawBackground()
    {
    	// semi-transparent black overlay
    	Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
    }

	public void onBack()
	{
		// Back to the pause menu, which opened this screen as its parent.
		getParent().afterPause();
		// No next screen, so closing returns to the parent, which must not be null.
		SetNextScreen( null );
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}
	
	/** Leaves the game; no parent, so nothing returns to the pause menu. */
	protected void onYes()
	{
		setParent( null );
		SetNextScreen( new LoadingMenuScreen(true) );
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	public boolean onTouchUpAction( int nID )
	{
		boolean bServed = true;
		
		// Both buttons play the click before acting; any other id is left unserved.
		if( nID == ID_BUTTON_YES )
		{
			CGSoundSystem.Play(0, false);
			onYes();
		}
		else if( nID == ID_BUTTON_NO )
		{
			CGSoundSystem.Play(0, false);
			onBack();			
		}
		else
			bServed = false;
		
		return bServed;
	}	
}
