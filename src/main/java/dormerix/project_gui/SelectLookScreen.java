/*
 * Lets the player pick one of three boards and one of three card backs, each shown as a row of
 * check buttons whose checked state mirrors a CGUserCareer field. Choices take effect on
 * touch-down and are written straight into that shared state. Touch-up only handles Back, which
 * returns to the parent screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectLookScreen extends UIScreen
{
	protected static final int ID_STATIC_BOARD 	= 69;
	protected static final int ID_BUTTON_BOARD_FIRST 	= 70;
	
	protected static final int ID_STATIC_CARD_BACK 	= 49;
	protected static final int ID_BUTTON_CARD_BACK_FIRST 	= 50;
	
	protected static final int ID_BUTTON_BACK 	= 30;

	UICheckButton [] boardButton = null;
	UICheckButton [] cardBackButton = null;
	
	public SelectLookScreen()
	{
		String str;
		
		loadFromFile("/look_select_view.lrs");
		
		((UIStaticText) findByID(ID_STATIC_BOARD)).setFontSize(36);
		((UIStaticText) findByID(ID_STATIC_BOARD)).setAlignment(3);    		    	
		str = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOARD");
		((UIStaticText) findByID(ID_STATIC_BOARD)).setText(str); 
		
		// Board buttons use IDs 70 to 72, with index i at ID 70 + i; the count of 3 must match
		// SetBoard and onTouchDownAction.
		boardButton = new UICheckButton[3];
		for (int i = 0; i < 3; i++)
			boardButton[i] = (UICheckButton) findByID(ID_BUTTON_BOARD_FIRST+i);	
		// On opening, the button for the stored board is checked.
		SetBoard(CGUserCareer.m_nCurrentBoard);
		
		((UIStaticText) findByID(ID_STATIC_CARD_BACK)).setFontSize(36);
		((UIStaticText) findByID(ID_STATIC_CARD_BACK)).setAlignment(3);    		    	
		str = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CARDBACK");
		((UIStaticText) findByID(ID_STATIC_CARD_BACK)).setText(str); 
		
		cardBackButton = new UICheckButton[3];
		for (int i = 0; i < 3; i++)
		{
			cardBackButton[i] = (UICheckButton) findByID(ID_BUTTON_CARD_BACK_FIRST+i);	
		}
		SetCardBack(CGUserCareer.m_nCurrentCardBack);
	}
	
	void SetBoard(int nID)
	{
		CGUserCareer.m_nCurrentBoard = nID;		
		
		for (int i = 0; i < 3; i++)
		{
			// Exactly one button ends up checked when nID is 0 to 2; any other value is still
			// stored but leaves all three unchecked.
			boardButton[i].setCheck(i == nID);
		}
	}
	
	void SetCardBack(int nID)
	{
		CGUserCareer.m_nCurrentCardBack = nID;		
		
		for (int i = 0; i < 3; i++)
		{
			cardBackButton[i].setCheck(i == nID);
		}	
	}
	
	@Override
	public void onBack() 
	{	
		// The parent's methods are called next, so a new main menu screen becomes the parent if
		// none is set.
		if(getParent() == null)
			setParent(new MainMenuScreen());
		
		getParent().afterPause();
		getParent().StartAnimationIn();
		
		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	@Override
	public boolean onTouchUpAction(int targetID)
	{
    	// Sound plays on every touch-up, but only Back reports the touch as served.
    	boolean bServed = false;
    	
    	CGSoundSystem.Play(0, false);

    	if (targetID == ID_BUTTON_BACK)
    	{
    		onBack();
    		bServed = true;
    	}
    	
    	return bServed;
	}
	
	@Override
	public boolean onTouchDownAction(int targetID)
	{
		boolean bServed = true;
		// A touch on ID 71, for instance, selects board 1 right away on touch-down.
		if (targetID >= ID_BUTTON_BOARD_FIRST && targetID < ID_BUTTON_BOARD_FIRST+3)
		{
			CGSoundSystem.Play(0, false);
			SetBoard(targetID-ID_BUTTON_BOARD_FIRST);
		}
		else
			if (targetID >= ID_BUTTON_CARD_BACK_FIRST && targetID < ID_BUTTON_CARD_BACK_FIRST+3)
			{
				CGSoundSystem.Play(0, false);
				SetCardBack(targetID-ID_BUTTON_CARD_BACK_FIRST);
			}
			else
				bServed = false;
			  
    	return bServed;
	} 
}
