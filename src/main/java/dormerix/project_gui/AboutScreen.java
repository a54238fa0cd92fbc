/*
 * Shows the credits as a modal overlay that scrolls by itself. The constructor joins the
 * translated title, version and credits text into one string for a single text box. onUpdate then
 * advances the scroll a little each frame. The Back button closes the overlay and resumes the
 * parent screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

public class AboutScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT	= 100;
	protected static final int ID_BUTTON_BACK	= 60;
	
	public AboutScreen()
	{
		loadFromFile("/credits_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(40);
		
		// The parts go in the order title, version, credits, with two '\377' characters between
		// each pair.
		String credits = ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TITLE");
		credits += '\377';
		credits += '\377';
		credits += ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_VERSION");
		credits += '\377';
		credits += '\377';
		credits += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS_TEXT");
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(credits);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(false);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment( 17 );
		((UIStaticText)findByID(ID_STATIC_TEXT)).setMultiLineScrollPos(-findByID(ID_STATIC_TEXT).getHeight());
		m_nModalScreen = 1;
		bDrawParent = true;
		
	}
	
    public void drawBackground()
    {
    	// semi-transparent black overlay
    	Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
    }

	public void onBack()
	{
		// Without a parent, a main menu is created so there is a screen to resume and animate in.
		if( getParent() == null )
			setParent( new MainMenuScreen() );
		getParent().afterPause();
		SetNextScreen( null );
		readyForClose = true;
		StartAnimationOut();
		// Unlike the exit dialog, this screen also starts a transition-out alongside its
		// out-animation.
		StartTransitionOut();
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction( int nID )
	{
		// Only the Back button is handled; any other ID returns false.
		boolean bServed = false;
		
		if( nID == ID_BUTTON_BACK )
		{
			CGSoundSystem.Play(0, false);
			onBack();
			bServed = true;
		}
		
		return bServed;
	}
	
	public void onUpdate( int timeFragmentInMs )
	{
		super.onUpdate( timeFragmentInMs );
		((UIStaticText)findByID(ID_STATIC_TEXT)).automateScroll(30.0f * timeFragmentInMs / 1000.0f);
	}	
}
