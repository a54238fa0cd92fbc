/*
 * A paged help screen for Golf, with four pages on one horizontally scrolling panel. The
 * constructor fills the header and each page's text with translated strings, places the panel at
 * page 0 and lights the first dot. Arrow touches move currItem, swap the dot textures, toggle the
 * arrows and set destOffset. Each onUpdate eases the panel's offset toward destOffset. Back
 * returns to the parent screen, or to a new main menu when no parent is set, and closes this
 * screen.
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

public class Golf_HelpScreen extends UIScreen {
	
	protected static final int ID_BUTTON_BACK = 64;
	
	private static final int ID_STATIC_HEADER = 101;
	/**
	 * Page i's text control is this plus 10*i, so the four pages use 1108, 1118, 1128 and 1138.
	 */
	private static final int ID_STATIC_TEXT = 1108;
	
	private static final int ID_BUTTON_LEFT = 70;
	private static final int ID_BUTTON_RIGHT = 71;
	
	/**
	 * Page i's indicator dot is this plus i, so 3200 to 3203 for four pages.
	 */
	private static final int ID_IMAGE_CURR_ITEM = 3200;
	
	private UIPanel panel;
	final int items = 4;
	private float itemOffset = 0;
	/**
	 * Target scroll offset written by the arrow handlers and followed by onUpdate; it starts at 0,
	 * the page 0 position.
	 */
	private float destOffset;
	
	int currItem = 0;
	private CGTexture[] itemDotTexture;
	
	UIButton buttonL, buttonR;
	
	
	public Golf_HelpScreen() {
		loadFromFile("/help_golf_view.lrs");
		
		((UIStaticText)findByID(ID_STATIC_HEADER)).setFontSize(40);	
		((UIStaticText)findByID(ID_STATIC_HEADER)).setAutoSize(true);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_GOLF"));
		
		for(int i = 0; i < items; ++i) {
			int offset = 10 * i;
			
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setFontSize(30);	
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setAutoSize(true);
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setAlignment(6);			
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_GOLF_" + (i + 1)));
		}
		
		panel = (UIPanel)findByID(1000);
		// The scrollable width is split over the three gaps between four pages; for example, a max
		// offset of 2000 and a width of 500 give 1500 / 3 = 500 per page.
		itemOffset = ( panel.GetMaxOffsetX() - panel.width ) / (items - 1);		
		SetPanelOffset();
		
		itemDotTexture = new CGTexture[2];		
		itemDotTexture[0] = TextureManager.CreateFilteredTexture("/menu/dot.png");
		itemDotTexture[1] = TextureManager.CreateFilteredTexture("/menu/dot_s.png");
		
		// The null check lets a layout lack dots at startup, but the arrow handlers below cast
		// their dot lookups without one.
		if(findByID(currItem + ID_IMAGE_CURR_ITEM) != null) {
			((UIImage)findByID(currItem + ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[1]);
		}
		
		buttonL = (UIButton)findByID(ID_BUTTON_LEFT);
		// Page 0 is first, so only the left arrow is hidden at the start.
		buttonL.setVisible(false);
		buttonR = (UIButton)findByID(ID_BUTTON_RIGHT); 
		
		panel.setActive(false);
	}
	
	public void SetPanelOffset() 
	{
		panel.SetOffsetX(currItem * itemOffset);
	}

	
	@Override
	public void onBack() {
		// A new main menu stands in as the parent when none was set, so the calls below always
		// have a screen to resume.
		if (getParent() == null)
			setParent(new MainMenuScreen());
		
		getParent().afterPause();
		
		getParent().StartAnimationIn();

		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
		
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
		
		float offset = panel.GetCurrentOffsetX();
		if(offset != destOffset) {
			// The blend factor is 1.5 per millisecond, for example 24 for a 16 ms frame; easing
			// starts each frame from the panel's actual offset.
			offset = MathExt.Lerp(offset, destOffset, 1.5f * deltaTimeInMs);
			panel.SetOffsetX(offset);	
		}
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		// every touch plays the click sound, even when no button handles it
		CGSoundSystem.Play(0, false);
		switch(nID) {
		case ID_BUTTON_BACK: {		
			onBack();
		return true;}
		
		case ID_BUTTON_LEFT: {	
			// The guard keeps currItem from going below 0; the old dot is dimmed before the
			// decrement and the new one lit after it.
			if(currItem > 0) {
				((UIImage)findByID(currItem + ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[0]);
				currItem--;
				
				buttonL.setVisible(currItem > 0);
				buttonR.setVisible(true);

				// With 500 per page, moving back to page 1 targets offset 500.
				destOffset = currItem * itemOffset;	
				((UIImage)findByID(currItem + ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[1]);
			}	
		return true;}
		
		case ID_BUTTON_RIGHT: {				
			// The guard caps currItem at 3; reaching it hides the right arrow.
			if(currItem + 1 < items) {
				((UIImage)findByID(currItem + ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[0]);
				currItem++;
	
				buttonR.setVisible(currItem + 1 < items);
				buttonL.setVisible(true);
	
				destOffset = currItem * itemOffset;	
				((UIImage)findByID(currItem + ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[1]);
			}
		return true;}
		}
		// Unhandled IDs return false, though the click sound has already played.
		return false;
	}
	

}
