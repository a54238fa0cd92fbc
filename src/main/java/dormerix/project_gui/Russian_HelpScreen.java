/*
 * Shows the Russian help as a row of pages in a panel that slides sideways, one page for each
 * press of the left or right button. The constructor fills the header and page texts from
 * translated strings and works out the spacing between pages. Each press moves currItem, swaps
 * which dot is lit and sets destOffset, and onUpdate then eases the panel toward destOffset frame
 * by frame.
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

public class Russian_HelpScreen extends UIScreen
{
	private static final int ID_BUTTON_LEFT = 70;
	private static final int ID_BUTTON_RIGHT = 71;
	private static final int ID_IMAGE_CURR_ITEM = 3200;
	
	private static final int ID_STATIC_HEADER = 101;
	private static final int ID_STATIC_TEXT = 1108;
	protected static final int ID_BUTTON_BACK = 64;
	
	/**
	 * Page count: it bounds the text loop, divides the page spacing and marks the last page the
	 * right button can reach.
	 */
	final int items = 4;
	
	private UIPanel panel;
	private float itemOffset = 0;
	private float destOffset;
	
	int currItem = 0;
	private CGTexture[] itemDotTexture;
	UIButton buttonL;
	UIButton buttonR;
	
	public Russian_HelpScreen()
	{
		// Keys are built from the prefix plus a page number, so this screen reads
		// TID_HELP_RUSSIAN_1 to TID_HELP_RUSSIAN_4.
		this("/help_russian_view.lrs", "TID_RUSSIAN", "TID_HELP_RUSSIAN_");
	}
	
	/** Yukon's help pages the same way, with its own layout and texts. */
	protected Russian_HelpScreen(String layout, String header, String page)
	{
		String str;
		
		loadFromFile(layout);
		//init static texts
		((UIStaticText) findByID(ID_STATIC_HEADER)).setFontSize(40); 
		((UIStaticText) findByID(ID_STATIC_HEADER)).setAutoSize(true); 
		((UIStaticText) findByID(ID_STATIC_HEADER)).setAlignment(3);
		str = ApplicationData.lp.getTranslatedString(Options.languageID, header);
		((UIStaticText) findByID(ID_STATIC_HEADER)).setText(str); 	
		
		//init static title texts
		for (int i = 0; i < items; i++)
		{
			// Page texts sit ten IDs apart, giving 1108, 1118, 1128 and 1138 for the four pages.
			int textID = i*10 + ID_STATIC_TEXT;
			
			((UIStaticText) findByID(textID)).setFontSize(30); 
			((UIStaticText) findByID(textID)).setAutoSize(true); 
			((UIStaticText) findByID(textID)).setAlignment(6);
			str = ApplicationData.lp.getTranslatedString(Options.languageID, page + (i+1));
			((UIStaticText) findByID(textID)).setText(str); 
		}
		
		//init panel
		panel = (UIPanel) findByID(1000);
		// The scrollable width is split into items-1 steps; for example, a maximum offset of 3200
		// and a width of 800 give 2400 / 3 = 800 per page.
		itemOffset = (panel.GetMaxOffsetX() - panel.width) / (items-1);
		
		// Places the panel at once, without easing; currItem is still 0 here, so the panel starts
		// at offset 0, which matches destOffset's default.
		SetPanelOffset();
			
		//init dots textures
		itemDotTexture = new CGTexture[2];
		itemDotTexture[0] = TextureManager.CreateFilteredTexture("/menu/dot.png");
		itemDotTexture[1] = TextureManager.CreateFilteredTexture("/menu/dot_s.png");
		
		//turn on first dot
		if (findByID(ID_IMAGE_CURR_ITEM + currItem) != null)
			((UIImage) findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[1]);
		
		//hide left button
		buttonL = (UIButton) findByID(ID_BUTTON_LEFT);
		buttonL.setVisible(false);
		buttonR = (UIButton) findByID(ID_BUTTON_RIGHT);
		
		panel.setActive(false);
	}

	public void SetPanelOffset()
	{
		panel.SetOffsetX(currItem * itemOffset);	
	}
	
	@Override
	public void onBack() 
	{
		// The parent's methods are called next, so a new main menu screen becomes the parent when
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
	public void onUpdate(int deltaTime) 
	{
		super.onUpdate(deltaTime);
		
		//elastic offset
		float offset = panel.GetCurrentOffsetX();
		// Eases only while the panel is off target; each frame writes back the Lerp result,
		// weighted by 1.5 times deltaTime.
		if (offset != destOffset)
		{
			offset = MathExt.Lerp(offset, destOffset, 1.5f * deltaTime);
			panel.SetOffsetX(offset);
		}
	}
	
	@Override
	public boolean onTouchUpAction(int targetID)
	{
		boolean bServed = true;
		// The click sound plays on every touch-up, including targets this method does not serve.
		CGSoundSystem.Play(0, false);
    	
		if (targetID == ID_BUTTON_BACK)
    		onBack();
    	else if (targetID == ID_BUTTON_LEFT)
    	{
    		if (currItem > 0)
    		{
    			((UIImage) findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[0]);
    			currItem--;
    			// Stepping back to page 0 hides the left button, and the right button is always
    			// shown again after a step left.
    			buttonL.setVisible(currItem > 0); 
    			buttonR.setVisible(true);
    			destOffset = currItem * itemOffset;
    			((UIImage) findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[1]);
    		}
    	}
    	else if (targetID == ID_BUTTON_RIGHT)
    	{
    		if (currItem + 1 < items)
    		{
    			((UIImage) findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[0]);
    			currItem++;
    			// Reaching the last page, currItem 3, hides the right button.
    			buttonR.setVisible(currItem + 1 < items); 
    			buttonL.setVisible(true);
    			destOffset = currItem * itemOffset;
    			((UIImage) findByID(ID_IMAGE_CURR_ITEM + currItem)).setTexture(itemDotTexture[1]);
    		}
    	}
		else 
			bServed = false;
		
    	return bServed;
	}
}
