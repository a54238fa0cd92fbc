/*
 * Shows the Bristol rules as a four-page carousel held in panel 1000, which comes from the layout
 * file with a header, page texts, page dots and arrow buttons. The arrow handlers shift currItem
 * by one page, move the highlighted dot, adjust arrow visibility and set destOffset. onUpdate
 * eases the panel offset toward destOffset every frame. Back resumes the parent screen, creating a
 * main menu when there is no parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIPanel;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

public class Bristol_HelpScreen extends UIScreen
{
	final int items = 4;
	protected static final int ID_BUTTON_BACK	=	64;
	private static final int ID_STATIC_HEADER	=	101;
	private static final int ID_BUTTON_LEFT	=	70;
	private static final int ID_BUTTON_RIGHT =	71;
	private static final int ID_IMAGE_CURR_ITEM = 3200;
	private static final int ID_STATIC_TEXT = 1108;
	/**
	 * itemOffset is the offset step between pages. destOffset is the easing target, which begins
	 * at 0 to match page 0.
	 */
	private float itemOffset = 0, destOffset;
	/**
	 * Index of the page on screen, kept between 0 and 3.
	 */
	int currItem = 0;
	private UIPanel panel;
	private CGTexture[] itemDotTexture ;
	UIButton buttonL, buttonR;
	
	public Bristol_HelpScreen()
	{
		loadFromFile("/help_bristol_view.lrs");
		

		((UIStaticText)findByID(ID_STATIC_HEADER)).setFontSize(40);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setAutoSize(true);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BRISTOL"));
			
		for (int i = 0; i < items; i++)
		{
			// Page texts are 1108, 1118, 1128 and 1138, with keys TID_HELP_BRISTOL_1 to
			// TID_HELP_BRISTOL_4.
			int offset = i * 10;
			
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setFontSize(30);
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setAutoSize(true);
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setAlignment(6);
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_BRISTOL_" + (i + 1)));
		}
		
		panel = (UIPanel)findByID( 1000 );
		// Four pages give three gaps. For example, a max offset of 2400 and a width of 600 give
		// (2400-600)/3 = 600 per page.
		itemOffset = (panel.GetMaxOffsetX() - panel.width)/(items-1);
		SetPanelOffset();
		itemDotTexture = new CGTexture[2];
		itemDotTexture[0] = TextureManager.CreateFilteredTexture( "/menu/dot.png" );
		itemDotTexture[1] = TextureManager.CreateFilteredTexture( "/menu/dot_s.png" );
		// Dots are 3200 to 3203. Texture 1 highlights the current page, and the first dot is set
		// here only if the layout has it.
		if (findByID(ID_IMAGE_CURR_ITEM + currItem) != null)
			((UIImage)findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[1]);
		
		buttonL = (UIButton)findByID(ID_BUTTON_LEFT);
		// The carousel opens on page 0, so the left arrow starts hidden.
		buttonL.setVisible(false);
		
		buttonR = (UIButton)findByID(ID_BUTTON_RIGHT);
		
		// The panel is inactive; only the arrow handlers change the page.
		panel.setActive(false);
		
	}
	
	public void SetPanelOffset()
	{
		panel.SetOffsetX(currItem * itemOffset);
	}
	
	public void onBack()
	{
		if (getParent() == null)
			setParent(new MainMenuScreen());
		getParent().afterPause();
		getParent().StartAnimationIn();
		SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	public void onUpdate( int timeFragmentInMs ){
		super.onUpdate( timeFragmentInMs );
		
		float offset = panel.GetCurrentOffsetX();
		
		// Easing stops only on an exact match with destOffset. The Lerp factor is frame
		// milliseconds times 1.5, for example 24 for 16 ms.
		if( offset != destOffset )
		{
			offset = MathExt.Lerp(offset, destOffset, timeFragmentInMs * 1.5f);
			panel.SetOffsetX(offset);
		}
			
	}

	public boolean onTouchUpAction(int objectID)
	{
		boolean bServed = true;
		// The click plays before the ID test, so every touch-up sounds, handled or not.
		CGSoundSystem.Play(0, false);
		
		if (objectID == ID_BUTTON_BACK)
		{
			onBack();
		}
		else if (objectID == ID_BUTTON_LEFT)
		{
			if (currItem > 0)
			{
				((UIImage)findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[0]);
				
				currItem--;
				
				// Returning to page 0 hides the left arrow; a step left always shows the right
				// arrow again.
				buttonL.setVisible(currItem > 0);
				buttonR.setVisible(true);
				
				destOffset = currItem * itemOffset;
				
				((UIImage)findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[1]);
			}
		}	
		else if (objectID == ID_BUTTON_RIGHT)
		{
			if (currItem + 1 < items)
			{
				((UIImage)findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[0]);
				
				currItem++;
				
				// Moving from page 2 to page 3 hides the right arrow, since 4 < 4 is false.
				buttonR.setVisible(currItem + 1 < items);
				buttonL.setVisible(true);
				
				destOffset = currItem * itemOffset;
				
				((UIImage)findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[1]);
				
			}
		}
		else
			bServed = false;
			
		return bServed;
	}
}
