/*
 * Asks the player to confirm leaving the app, shown as a modal dialog drawn over its parent screen
 * on a dimmed backdrop. Yes quits the application, while No closes the dialog and gives control
 * back to the parent screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

public class AbortAppScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT	= 60;
	protected static final int ID_BUTTON_YES	= 61;
	protected static final int ID_BUTTON_NO		= 63;
	
	public AbortAppScreen()
	{
		loadFromFile("/yesno_view.lrs");
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
		
		// Modal, with the parent still drawn, so the question appears on top of whichever screen
		// opened it.
		m_nModalScreen = 1;
		bDrawParent = true;
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_EXIT"));
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment( 3 );
	}

    public void drawBackground()
    {
    	// semi-transparent black overlay
    	Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
    }

	public void onBack()
	{
		// With no parent, a new main menu becomes the parent so the resume and animate-in steps
		// below still have a screen to act on.
		if( getParent() == null )
			setParent( new MainMenuScreen() );
		getParent().afterPause();
		SetNextScreen( null );
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction( int nID )
	{
		// Any ID other than the two buttons leaves this false, so the touch is reported as not
		// handled.
		boolean bServed = true;
		
		if( nID == ID_BUTTON_YES )
		{
			CGSoundSystem.Play(0, false);
			ApplicationData.quitApp();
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
