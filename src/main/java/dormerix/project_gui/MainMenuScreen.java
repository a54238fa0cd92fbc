/*
 * Presents the game-mode carousel: eleven pages, each with a mode title, best result, play button
 * and help button, whose element IDs repeat every 10 from the base constants. The constructor
 * fills every page from the layout file and career scores, then places the panel on the page held
 * in the static currItem. Arrow touches change currItem and destOffset, and onUpdate slides the
 * panel toward destOffset frame by frame. Other touches hand control to a loading, help, look,
 * about or exit-confirm screen. The music and sound check buttons write Options directly, and
 * afterPause re-syncs them from Options.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIPanel;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class MainMenuScreen extends UIScreen {
	// IDs
	private static final int ID_BUTTON_PLAY = 1101;
	private static final int ID_STATIC_MODE = 1105;
	private static final int ID_STATIC_SCORE = 1108;
	private static final int ID_BUTTON_HELP = 1109;
	private static final int ID_BUTTON_LEFT = 3100;
	private static final int ID_BUTTON_RIGHT = 3101;
	private static final int ID_IMAGE_CURR_ITEM = 3200;
	protected static final int ID_BUTTON_EXIT = 3064;
	protected static final int ID_CHECK_MUSIC = 3501;
	protected static final int ID_CHECK_SOUND = 3502;
	protected static final int ID_BUTTON_ABOUT = 3503;
	protected static final int ID_BUTTON_LOOK = 3504;

	/**
	 * Static, so the chosen page survives when a new menu is built, for example when a help screen
	 * returns with no parent; it must stay within 0..items-1.
	 */
	public static int currItem = 0;
	/**
	 * Must equal the length of modeText and the number of page groups in the layout, since both
	 * the setup loop and the arrows are bounded by it.
	 */
	final int items = 11;
	final String[] modeText = {"TID_CLASSIC",
								"TID_GOLF",
								"TID_FREECELL",
								"TID_PYRAMID",
								"TID_BLACKHOLE",
								"TID_MONTECARLO",
								"TID_YUKON",
								"TID_RUSSIAN",
								"TID_BRISTOL",
								"TID_BAKERSGAME",
								"TID_ACESUP"};
	private UIPanel panel;
	private float itemOffset = 0;
	/**
	 * Target scroll position; onUpdate moves the panel toward it, so changing only this field
	 * animates the slide.
	 */
	private float destOffset;
	private CGTexture[] itemDotTexture;
	UIButton buttonL;
	UIButton buttonR;

	public MainMenuScreen() {
		super();
		loadFromFile("/main_menu_view.lrs");

		for (int item = 0; item < items; item++) {
			// Page elements are spaced by 10 IDs, so page 2 uses play 1121, mode text 1125, score
			// 1128 and help 1129.
			int offset = item * 10;
			((UIStaticText)findByID(ID_STATIC_MODE+offset)).setFontSize(40.0f);
			((UIStaticText)findByID(ID_STATIC_MODE+offset)).setAutoSize(true);
			((UIStaticText)findByID(ID_STATIC_MODE+offset)).setAlignment(3);
			((UIStaticText)findByID(ID_STATIC_MODE+offset)).setText(
				ApplicationData.lp.getTranslatedString(Options.languageID, modeText[item]));
			// Only the selected page's buttons are active, which is why onTouchUpAction checks
			// only currItem's IDs.
			findByID(ID_BUTTON_PLAY+offset).setActive(item == currItem);
			findByID(ID_BUTTON_HELP+offset).setActive(item == currItem);
			((UIStaticText)findByID(ID_STATIC_SCORE+offset)).setFontSize(35.0f);
			((UIStaticText)findByID(ID_STATIC_SCORE+offset)).setAutoSize(true);
			((UIStaticText)findByID(ID_STATIC_SCORE+offset)).setAlignment(3);
			// A stored score of 0 is shown as a dash instead of a number or time.
			int result = CGUserCareer.m_arrLevelScore[item];
			if (result == 0) {
				((UIStaticText)findByID(ID_STATIC_SCORE+offset)).setText(
					ApplicationData.defaultFont.encodeDynamicString("-"));
			} else {
				// these modes show a plain number, the others are shown as mm:ss
				if (item == CGEngine.eModeSolitaire ||
					item == CGEngine.eModeYukon ||
					item == CGEngine.eModeRussian ||
					item == CGEngine.eModeAcesUp) {
					((UIStaticText)findByID(ID_STATIC_SCORE+offset)).setText(
						ApplicationData.defaultFont.encodeDynamicString("" + result));
				} else {
					// For example 125 seconds becomes 02:05; minutes are not wrapped into hours,
					// so 3600 becomes 60:00.
					int iMinutes = result / 60;
					int iSeconds = result % 60;
					((UIStaticText)findByID(ID_STATIC_SCORE+offset)).setText(
						ApplicationData.defaultFont.encodeDynamicString(
						String.format("%02d:%02d", iMinutes, iSeconds)));
				}
			}
		}
		
		panel = (UIPanel)findByID(1000);
		// Size of one page step in scroll units: the scrollable span split into items-1 gaps, so
		// page 0 sits at 0 and the last page at the end. With a span of 10800 each step is 1080
		// and page 3 sits at 3240.
		itemOffset = (panel.GetMaxOffsetX()-panel.width)/(items-1);
		// destOffset and the panel get the same value, so the menu opens directly on the saved
		// page instead of sliding from 0.
		destOffset = currItem * itemOffset;
		SetPanelOffset();
		itemDotTexture = new CGTexture[2];
		itemDotTexture[0] = TextureManager.CreateFilteredTexture("/menu/dot.png");
		itemDotTexture[1] = TextureManager.CreateFilteredTexture("/menu/dot_s.png");
		// The null check tolerates a layout that has no dot for this page.
		if (findByID(ID_IMAGE_CURR_ITEM+currItem) != null)
			((UIImage)findByID(ID_IMAGE_CURR_ITEM+currItem)).setTexture(itemDotTexture[1]);
		buttonL = (UIButton)findByID(ID_BUTTON_LEFT);
		buttonL.setVisible(currItem > 0);
		buttonR = (UIButton)findByID(ID_BUTTON_RIGHT);
		buttonR.setVisible(currItem+1 < items);
		panel.setActive(false);
	
		m_nModalScreen = 1;
		ApplicationData.setMainMenuMode();
		ApplicationData.CheckMusic();
		// Syncs the music and sound check buttons with Options before the screen is first shown.
		afterPause();
		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 200);
	}

	/**
	 * Shows each check button as checked when its channel is off or at zero volume, so checked
	 * means muted; onTouchDownAction reads that same meaning back.
	 */
	@Override
	public void afterPause() {
		if (Options.MusicOnOff && (Options.MusicVolume > 0.0f))
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(false);
		else
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(true);

		if (Options.SoundOnOff && (Options.SoundVolume > 0.0f))
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(false);
		else
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(true);
	}
	
	public void SetPanelOffset() {
		panel.SetOffsetX(currItem * itemOffset);
	}
	
	@Override
	public void drawBackground() {
	    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	/**
	 * Closes the whole activity at once, unlike Back, which goes through AbortAppScreen with this
	 * menu as its parent.
	 */
	@Override
	public void onBack() {
		ApplicationData.m_AppActivity.finish();
	}

	public void Back() {
		SetNextScreen(new AbortAppScreen());
		GetNextScreen().setParent(this);
		readyForClose = true;
		StartAnimationOut();
		GetNextScreen().StartAnimationIn();
	}

	@Override
	public void onUpdate(int deltaTimeMS) {
		super.onUpdate(deltaTimeMS);
		float curOffset = panel.GetCurrentOffsetX();
		// Each frame moves the current offset toward destOffset with MathExt.Lerp, using a factor
		// scaled by the frame time; once the two are equal the panel is left alone.
		if (curOffset != destOffset) {
			curOffset = MathExt.Lerp(curOffset, destOffset, 1.5f * deltaTimeMS);
			panel.SetOffsetX(curOffset);
		}
	}

	@Override
	public void onExternalMethod(int methodCode) {
	}

	@Override
	public boolean onTouchUpAction(int objectID) {
		for (int i = 0; i < items; i++) {
			// The selected page index is stored in CGEngine.m_nCurrentMode before LoadingScreen
			// opens with this menu as its parent.
			if (i == currItem && objectID == ID_BUTTON_PLAY+i*10) {
				CGSoundSystem.Play(0, false);
				CGEngine.m_nCurrentMode = i;
				SetNextScreen(new LoadingScreen());
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				return true;
			}
			if (i == currItem && objectID == ID_BUTTON_HELP+i*10) {
				CGSoundSystem.Play(0, false);
				// Help screens get no parent link, so their onBack builds a new MainMenuScreen,
				// and the static currItem keeps the same page selected.
				setParent(null);
				// Carousel indexes are compared directly with CGEngine mode constants, so the page
				// order in modeText and the layout must match those constants.
				switch (currItem) {
				case CGEngine.eModeSolitaire: SetNextScreen(new Solitaire_HelpScreen()); break;
				case CGEngine.eModeGolf: SetNextScreen(new Golf_HelpScreen()); break;
				case CGEngine.eModeFreeCell: SetNextScreen(new FreeCell_HelpScreen()); break;
				case CGEngine.eModePyramid: SetNextScreen(new Pyramid_HelpScreen()); break;
				case CGEngine.eModeBlackHole: SetNextScreen(new BlackHole_HelpScreen()); break;
				case CGEngine.eModeMonteCarlo: SetNextScreen(new MonteCarlo_HelpScreen()); break;
				case CGEngine.eModeYukon: SetNextScreen(new Yukon_HelpScreen()); break;
				case CGEngine.eModeRussian: SetNextScreen(new Russian_HelpScreen()); break;
				case CGEngine.eModeBristol: SetNextScreen(new Bristol_HelpScreen()); break;
				case CGEngine.eModeBakersGame: SetNextScreen(new BakersGame_HelpScreen()); break;
				case CGEngine.eModeAcesUp: SetNextScreen(new AcesUp_HelpScreen()); break;
				}
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				GetNextScreen().StartAnimationIn();
				return true;
			}
		}
		if (objectID == ID_BUTTON_LOOK) {
			CGSoundSystem.Play(0, false);
			setParent(null);
			SetNextScreen(new SelectLookScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			GetNextScreen().StartAnimationIn();
			return true;
		}
		if (objectID == ID_BUTTON_ABOUT) {
			CGSoundSystem.Play(0, false);
			SetNextScreen(new AboutScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			GetNextScreen().StartAnimationIn();
			return true;
		}
		// The old page's buttons are disabled and its dot cleared before the index moves, and then
		// the new page is enabled; the panel itself is moved later by onUpdate.
		if (objectID == ID_BUTTON_LEFT) {
			if (currItem > 0) {
				findByID(ID_BUTTON_PLAY+currItem*10).setActive(false);
				findByID(ID_BUTTON_HELP+currItem*10).setActive(false);
				((UIImage)findByID(ID_IMAGE_CURR_ITEM+currItem)).setTexture(itemDotTexture[0]);
				currItem--;
				buttonL.setVisible(currItem > 0);
				buttonR.setVisible(true);
				destOffset = currItem*itemOffset;
				((UIImage)findByID(ID_IMAGE_CURR_ITEM+currItem)).setTexture(itemDotTexture[1]);
				findByID(ID_BUTTON_PLAY+currItem*10).setActive(true);
				findByID(ID_BUTTON_HELP+currItem*10).setActive(true);
			}
			return true;
		}
		// Mirrors the left arrow, bounded so that currItem never passes items-1.
		if (objectID == ID_BUTTON_RIGHT) {
			if (currItem+1 < items) {
				findByID(ID_BUTTON_PLAY+currItem*10).setActive(false);
				findByID(ID_BUTTON_HELP+currItem*10).setActive(false);
				((UIImage)findByID(ID_IMAGE_CURR_ITEM+currItem)).setTexture(itemDotTexture[0]);
				currItem++;
				buttonR.setVisible(currItem+1 < items);
				buttonL.setVisible(true);
				destOffset = currItem*itemOffset;
				((UIImage)findByID(ID_IMAGE_CURR_ITEM+currItem)).setTexture(itemDotTexture[1]);
				findByID(ID_BUTTON_PLAY+currItem*10).setActive(true);
				findByID(ID_BUTTON_HELP+currItem*10).setActive(true);
			}
			return true;
		}
		if (objectID == ID_BUTTON_EXIT) {
			CGSoundSystem.Play(0, false);
			Back();
			return true;
		}
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouchDownAction(int objectID) {
		// A checked music button means muted, so getCheck true switches music off and stops it,
		// and false switches it back on.
		if (objectID == ID_CHECK_MUSIC) {
			if (((UICheckButton)findByID(ID_CHECK_MUSIC)).getCheck()) {
				Options.MusicOnOff = false;
				CGSoundSystem.StopMusic();
			} else {
				Options.MusicOnOff = true;
				// If the volume was zero, the music ID is cleared so PlayMusicMenu
				// does not treat the track as already playing. Unmuting then always resets the
				// volume to half.
				if (Options.MusicVolume == 0)
					CGSoundSystem.musicID = -1;
				Options.MusicVolume = 0.5f;
				// Audio focus is requested for the music stream before the menu track is
				// restarted.
				ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
				ApplicationData.PlayMusicMenu();
			}
			return true;
		}
		if (objectID == ID_CHECK_SOUND) {
			if (((UICheckButton)findByID(ID_CHECK_SOUND)).getCheck()) {
				// Turning sound off leaves SoundVolume unchanged, while turning it back on always
				// resets the volume to half.
				Options.SoundOnOff = false;
			} else {
				Options.SoundOnOff = true;
				Options.SoundVolume = 0.5f;
				ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			}
			return true;
		}
		return false;
	}
}
