/*
 * A paged help screen for FreeCell, with six pages shown on one horizontally scrolling panel. The
 * constructor fills the header and each page's text with translated strings, places the panel at
 * page 0 and highlights the first page dot. Left and right touches update currItem, swap the dot
 * textures, toggle the arrows and set destOffset. Each onUpdate then eases the panel's offset
 * toward destOffset. Back hands control to the parent screen, or to a new main menu if there is
 * none, and closes this screen.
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

public class FreeCell_HelpScreen extends UIScreen {
	
	protected static final int ID_BUTTON_BACK = 64;
	
	private static final int ID_STATIC_HEADER = 101;
	/**
	 * Base ID of the page text controls; page i uses this plus 10*i, so the six pages use 1108,
	 * 1118, up to 1158.
	 */
	private static final int ID_STATIC_TEXT = 1108;
	
	private static final int ID_BUTTON_LEFT = 70;
	private static final int ID_BUTTON_RIGHT = 71;
	
	/**
	 * Base ID of the page indicator dots; page i's dot is this plus i, so 3200 to 3205 here.
	 */
	private static final int ID_IMAGE_CURR_ITEM = 3200;
	
	private UIPanel panel;
	final int items = 6;
	private float itemOffset = 0;
	/**
	 * Target scroll offset set by the arrow handlers; it starts at 0, matching the page 0 offset
	 * the constructor applies.
	 */
	private float destOffset;
	
	int currItem = 0;
	private CGTexture[] itemDotTexture;
	
	UIButton buttonL, buttonR;
	
	
	public FreeCell_HelpScreen() {
		loadFromFile("/help_freecell_view.lrs");
		
		((UIStaticText)findByID(ID_STATIC_HEADER)).setFontSize(40);	
		((UIStaticText)findByID(ID_STATIC_HEADER)).setAutoSize(true);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_FREECELL"));
		
		for(int i = 0; i < items; ++i) {
			int offset = 10 * i;
			
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setFontSize(30);	
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setAutoSize(true);
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setAlignment(6);			
			((UIStaticText)findByID(ID_STATIC_TEXT + offset)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_FREECELL_" + (i + 1)));
		}
		
		panel = (UIPanel)findByID(1000);
		// Spreads the scrollable width evenly over the five gaps between six pages; for example, a
		// max offset of 3000 and a panel width of 500 give 2500 / 5 = 500 per page.
		itemOffset = ( panel.GetMaxOffsetX() - panel.width ) / (items - 1);		
		SetPanelOffset();
		
		itemDotTexture = new CGTexture[2];		
		itemDotTexture[0] = TextureManager.CreateFilteredTexture("/menu/dot.png");
		itemDotTexture[1] = TextureManager.CreateFilteredTexture("/menu/dot_s.png");
		
		// Only page 0's dot is lit at start; this lookup checks for null before casting, while the
		// arrow handlers do not.
		if(findByID(currItem + ID_IMAGE_CURR_ITEM) != null) {
			((UIImage)findByID(currItem + ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[1]);
		}
		
		buttonL = (UIButton)findByID(ID_BUTTON_LEFT);
		// The first page has nothing to its left, so only the left arrow starts hidden.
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
		// Without a parent, a fresh main menu is used so the afterPause and StartAnimationIn calls
		// below have a target.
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
			// The blend factor grows with frame time, so a 16 ms frame passes 24 to MathExt.Lerp;
			// re-reading the current offset each frame continues the easing from wherever the
			// panel is.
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
			// The guard keeps currItem at 0 or above; the old dot is reset before the index
			// changes and the new one lit after, so one dot stays highlighted.
			if(currItem > 0) {
				((UIImage)findByID(currItem + ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[0]);
				currItem--;
				
				buttonL.setVisible(currItem > 0);
				buttonR.setVisible(true);

				// With 500 per page, stepping back to page 2 sets a target of 1000, which onUpdate
				// then eases toward.
				destOffset = currItem * itemOffset;	
				((UIImage)findByID(currItem + ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[1]);
			}	
		return true;}
		
		case ID_BUTTON_RIGHT: {				
			// The guard keeps currItem at 5 or below, and the right arrow is hidden once the last
			// page is reached.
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
		// Other IDs are not consumed, although the click sound above has already played.
		return false;
	}
	

}
