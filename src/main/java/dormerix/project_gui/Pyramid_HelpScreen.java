/*
 * Shows the Pyramid rules as five pages on one horizontal panel, paged with left and right arrows.
 * The constructor loads the layout, fills the header and page texts with translated strings, works
 * out one page step from the panel width, and marks the first dot. Arrow touches update currItem
 * and destOffset, onUpdate animates the panel toward that target, and back hands control to the
 * parent or to a new main menu.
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

public class Pyramid_HelpScreen extends UIScreen {
	// IDs
	private static final int ID_BUTTON_LEFT = 70;
	private static final int ID_BUTTON_RIGHT = 71;
	private static final int ID_IMAGE_CURR_ITEM = 3200;
	private static final int ID_STATIC_TEXT = 1108;
	private static final int ID_STATIC_HEADER = 101;
	protected static final int ID_BUTTON_BACK = 64;

	/**
	 * Not static, so each new help screen starts on page 0, matching the default destOffset of 0.
	 */
	int currItem = 0;
	final int items = 5;
	private UIPanel panel;
	private float itemOffset = 0;
	private float destOffset;
	private CGTexture[] itemDotTexture;
	UIButton buttonL;
	UIButton buttonR;
	
	public Pyramid_HelpScreen()
	{
		loadFromFile("/help_pyramid_view.lrs");
		((UIStaticText)findByID(ID_STATIC_HEADER)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setAutoSize(true);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_HEADER)).setText(
			ApplicationData.lp.getTranslatedString(Options.languageID, "TID_PYRAMID"));
		// Page n fills text element 1108 + n*10 with TID_HELP_PYRAMID_(n+1): element 1108 gets
		// TID_HELP_PYRAMID_1, and element 1148 gets TID_HELP_PYRAMID_5.
		for (int n = 0; n < items; n++) {
			((UIStaticText)findByID(ID_STATIC_TEXT+n*10)).setFontSize(30.0f);
			((UIStaticText)findByID(ID_STATIC_TEXT+n*10)).setAutoSize(true);
			((UIStaticText)findByID(ID_STATIC_TEXT+n*10)).setAlignment(6);
			((UIStaticText)findByID(ID_STATIC_TEXT+n*10)).setText(
				ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_PYRAMID_"+(n+1)));
		}
		panel = (UIPanel)findByID(1000);
		// Distance between pages: the scrollable span divided into items-1 steps, so a span of
		// 2400 gives 600 per page and page 2 at 1200.
		itemOffset = (panel.GetMaxOffsetX()-panel.width)/(items-1);
		SetPanelOffset();
		itemDotTexture = new CGTexture[2];
		itemDotTexture[0] = TextureManager.CreateFilteredTexture("/menu/dot.png");
		itemDotTexture[1] = TextureManager.CreateFilteredTexture("/menu/dot_s.png");
		if (findByID(ID_IMAGE_CURR_ITEM+currItem) != null)
			((UIImage)findByID(ID_IMAGE_CURR_ITEM+currItem)).setTexture(itemDotTexture[1]);
		buttonL = (UIButton)findByID(ID_BUTTON_LEFT);
		// Hidden at start since page 0 has no page to its left.
		buttonL.setVisible(false);
		buttonR = (UIButton)findByID(ID_BUTTON_RIGHT);
		panel.setActive(false);
	}
	
	public void SetPanelOffset() {
		panel.SetOffsetX(currItem * itemOffset);
	}
	
	@Override
	public void onBack() {
		// When opened without a parent, a fresh MainMenuScreen becomes the return target;
		// afterPause re-syncs its audio check buttons before it animates back in.
		if (getParent() == null)
			setParent(new MainMenuScreen());
		getParent().afterPause();
		getParent().StartAnimationIn();
		SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	@Override
	public void onUpdate(int deltaTimeMS) {
		super.onUpdate(deltaTimeMS);
		float curOffset = panel.GetCurrentOffsetX();
		if (curOffset != destOffset) {
			// Each frame the offset moves toward destOffset by a factor scaled by elapsed
			// milliseconds, and it stops changing once it equals the target.
			curOffset = MathExt.Lerp(curOffset, destOffset, 1.5f * deltaTimeMS);
			panel.SetOffsetX(curOffset);
		}
	}
	
	@Override
	public boolean onTouchUpAction(int objectID) {
		// The click plays before the ID is checked, so unhandled touches also make the sound.
		CGSoundSystem.Play(0, false);
		if (objectID == ID_BUTTON_BACK) {
			onBack();
			return true;
		}
		if (objectID == ID_BUTTON_LEFT) {
			// The current dot is reset before currItem drops, and the new page's dot is
			// highlighted after.
			if (currItem > 0) {
				((UIImage)findByID(ID_IMAGE_CURR_ITEM+currItem)).setTexture(itemDotTexture[0]);
				currItem--;
				buttonL.setVisible(currItem > 0);
				buttonR.setVisible(true);
				destOffset = currItem*itemOffset;
				((UIImage)findByID(ID_IMAGE_CURR_ITEM+currItem)).setTexture(itemDotTexture[1]);
			}
			return true;
		}
		if (objectID == ID_BUTTON_RIGHT) {
			// Keeps currItem at most items-1 and hides the right arrow on the last page.
			if (currItem+1 < items) {
				((UIImage)findByID(ID_IMAGE_CURR_ITEM+currItem)).setTexture(itemDotTexture[0]);
				currItem++;
				buttonR.setVisible(currItem+1 < items);
				buttonL.setVisible(true);
				destOffset = currItem*itemOffset;
				((UIImage)findByID(ID_IMAGE_CURR_ITEM+currItem)).setTexture(itemDotTexture[1]);
			}
			return true;
		}
		return false;
	}

}
