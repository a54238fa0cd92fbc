package dormerix.core_gui;

import java.util.ArrayList;
import java.util.HashMap;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.FileManager;

/**
 * A screen built from a .lrs layout. Transitions and animations are timed on lifeTime, which
 * advances only while the screen is current (onUpdate).
 */
public class UIScreen {
	public static final int eTransitionType_None = 0;
	public static final int eTransitionType_Black = 1;
	static final int ANIMATION_MS = 200;
	static final int STATE_NONE = 0, STATE_IN = 1, STATE_OUT = 2;

	/**
	 * There is one current screen for the whole process.
	 */
	private static UIScreen currentScreen = null;
	private static UIScreen nextScreen = null;
	public static boolean m_bOnBackFlag = false;

	public boolean readyForClose = false;
	public long lifeTime = 0;
	/** 0: touches fall through to the game, 1: not to the game, 2: the game is not even updated. */
	public int m_nModalScreen = 0;
	public boolean bDrawParent = false;

	private UIScreen parent = null;
	ArrayList<UIControl> controls = new ArrayList<UIControl>();
	HashMap<Integer, UIControl> byID = new HashMap<Integer, UIControl>();

	int transitionIn = eTransitionType_None, transitionOut = eTransitionType_None, transitionMs = 0;
	int transitionState = STATE_NONE;
	long transitionStart = 0;
	int animationState = STATE_NONE;
	long animationStart = 0;

	UIControl pressedControl = null;
	float dragStartX, dragStartOffset;

	public static UIScreen GetCurrentScreen() {
		return currentScreen;
	}

	public static void SetCurrentScreen(UIScreen screen) {
		currentScreen = screen;
	}

	public static UIScreen GetNextScreen() {
		return nextScreen;
	}

	public static void SetNextScreen(UIScreen screen) {
		nextScreen = screen;
	}

	public void setParent(UIScreen parent) {
		this.parent = parent;
	}

	public UIScreen getParent() {
		return parent;
	}

	public int GetModalScreen() {
		return m_nModalScreen;
	}

	public boolean isReadyForClose() {
		return readyForClose;
	}

	/**
	 * One control a line: type id parent x y w h, then by type
	 * image [#colour] | button #colour word | check #colour #checkedColour word |
	 * text font #colour | panel [#colour]. Parent 0 is the screen, otherwise a panel's id.
	 */
	public void loadFromFile(String path) {
		String data;
		try {
			data = FileManager.ReadText(path);
		} catch (Exception e) {
			Log.DEBUG_LOG(16, "Layout " + path + " not loaded: " + e);
			return;
		}
		// Trimming each line also drops a '\r' from CRLF files.
		for (String line : data.split("\n")) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			// Fields are split at any whitespace, so a word cannot hold a space.
			String[] f = line.split("\\s+");
			UIControl c;
			switch (f[0]) {
			case "image": c = new UIImage(); break;
			case "button": c = new UIButton(); break;
			case "check": c = new UICheckButton(); break;
			case "text": c = new UIStaticText(); break;
			case "panel": c = new UIPanel(); break;
			default:
				Log.DEBUG_LOG(16, path + ": unknown control " + line);
				continue;
			}
			// A line with too few fields or a non-number throws out of loadFromFile.
			c.id = Integer.parseInt(f[1]);
			int parentID = Integer.parseInt(f[2]);
			c.x = Float.parseFloat(f[3]);
			c.y = Float.parseFloat(f[4]);
			c.width = Float.parseFloat(f[5]);
			c.height = Float.parseFloat(f[6]);
			// UICheckButton is tested before UIButton because it is one too.
			if (c instanceof UIStaticText) {
				((UIStaticText) c).fontID = Integer.parseInt(f[7]);
				((UIStaticText) c).textColor = parseColor(f[8]);
			} else if (c instanceof UICheckButton) {
				c.color = parseColor(f[7]);
				((UICheckButton) c).checkedColor = parseColor(f[8]);
				((UIButton) c).word = f[9];
			} else if (c instanceof UIButton) {
				c.color = parseColor(f[7]);
				((UIButton) c).word = f[8];
			} else if (f.length > 7)
				c.color = parseColor(f[7]);
			// A parent panel must come earlier in the file, since byID fills as lines are read;
			// otherwise the lookup gives null.
			if (parentID == 0)
				controls.add(c);
			else
				((UIPanel) byID.get(parentID)).add(c);
			// A repeated id replaces the earlier one here, but both stay in the layout.
			byID.put(c.id, c);
		}
	}

	static int parseColor(String s) {
		// Parsed as a long so 8 digits above 0x7FFFFFFF do not overflow. #336699 becomes
		// 0xFF336699; 8 digits keep their alpha.
		long v = Long.parseLong(s.substring(1), 16);
		return (int) (s.length() == 7 ? v | 0xFF000000L : v);
	}

	/** The control with this id, inside panels too; null when the layout has none. */
	public UIControl findByID(int id) {
		return byID.get(id);
	}

	public void SetTransition(int in, int out, int ms) {
		transitionIn = in;
		transitionOut = out;
		transitionMs = ms;
		// Setting a transition restarts the fade-in from now.
		StartTransitionIn();
	}

	public void StartTransitionIn() {
		transitionState = STATE_IN;
		transitionStart = lifeTime;
	}

	public void StartTransitionOut() {
		transitionState = STATE_OUT;
		transitionStart = lifeTime;
	}

	public boolean IsTransitionOver() {
		int type = transitionState == STATE_IN ? transitionIn : transitionOut;
		// It is over at once when none was started, or when the running phase's type is None.
		return transitionState == STATE_NONE || type == eTransitionType_None || lifeTime - transitionStart >= transitionMs;
	}

	public void StartAnimationIn() {
		animationState = STATE_IN;
		animationStart = lifeTime;
	}

	public void StartAnimationOut() {
		animationState = STATE_OUT;
		animationStart = lifeTime;
	}

	public boolean IsAnimationOutOver() {
		// This is true unless a fade-out has run for less than 200 ms.
		return animationState != STATE_OUT || lifeTime - animationStart >= ANIMATION_MS;
	}

	/** Opacity of the controls: fading in or out, always whole when drawn as another's parent. */
	float animationAlpha() {
		// Only the current screen fades; a parent drawn behind it is always whole.
		if (this != currentScreen || animationState == STATE_NONE)
			return 1;
		float t = Math.min(1, (lifeTime - animationStart) / (float) ANIMATION_MS);
		return animationState == STATE_IN ? t : 1 - t;
	}

	/** Fades from black at the start and to black at the end (and stays black until closed). */
	public void drawTransition() {
		if (this != currentScreen || transitionState == STATE_NONE)
			return;
		int type = transitionState == STATE_IN ? transitionIn : transitionOut;
		if (type != eTransitionType_Black)
			return;
		// A zero or negative duration jumps to the end. 300 ms with 150 elapsed on the way in
		// gives black 0.5, alpha 127.
		float t = transitionMs <= 0 ? 1 : Math.min(1, (lifeTime - transitionStart) / (float) transitionMs);
		float black = transitionState == STATE_IN ? 1 - t : t;
		// A finished fade-in draws nothing; a finished fade-out keeps full black.
		if (black > 0)
			Graphic2D.FillRectF(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, ((int) (black * 255)) << 24);
	}

	public void drawControlls() {
		float alpha = animationAlpha();
		// After a finished fade-out the controls are not drawn at all.
		if (alpha <= 0)
			return;
		for (UIControl c : controls)
			if (c.visible)
				c.draw(alpha);
	}

	public void drawBackground() {
	}

	public void paint() {
		// The parent is painted first so this screen lies on top; this repeats up every parent
		// with bDrawParent.
		if (bDrawParent && parent != null)
			parent.paint();
		drawBackground();
		drawControlls();
		drawTransition();
	}

	public void onUpdate(int deltaTimeInMs) {
		// All timings here freeze while another screen is current, since lifeTime moves only in
		// this method.
		lifeTime += deltaTimeInMs;
	}

	/**
	 * Press: the topmost touchable control is pressed (a check flips) and onTouchDownAction runs;
	 * an active panel under the finger is dragged. Release on the pressed control runs
	 * onTouchUpAction. False when no control took the touch, so it can reach the game.
	 */
	public boolean keyTouchEvent(TouchCommand tc) {
		float s = UIControl.scale();
		// Screen pixels to layout units, the inverse of screenRect: on 1280x720, the touch (640,
		// 360) is (400, 240).
		float lx = (tc.areaX - UIControl.offsetX()) / s, ly = (tc.areaY - UIControl.offsetY()) / s;
		if (tc.onPressed == 1) {
			// A new press drops a press whose release never came.
			releasePressed();
			// A closing screen takes no presses; they reach the game.
			if (readyForClose)
				return false;
			UIControl c = null;
			// The last control is on top, so it is tried first.
			for (int i = controls.size() - 1; i >= 0 && c == null; i--)
				c = controls.get(i).hit(lx, ly);
			if (c == null)
				return false;
			pressedControl = c;
			c.pressed = true;
			if (c instanceof UIPanel) {
				dragStartX = lx;
				// Pressing a panel only starts a drag; it runs no action.
				dragStartOffset = ((UIPanel) c).offsetX;
				return true;
			}
			if (c instanceof UICheckButton)
				((UICheckButton) c).checked = !((UICheckButton) c).checked;
			onTouchDownAction(c.id);
			return true;
		}
		UIControl c = pressedControl;
		if (c == null)
			return false;
		if (tc.onPressed == 2) {
			if (c instanceof UIPanel)
				((UIPanel) c).drag(dragStartOffset - (lx - dragStartX));
			else
				c.pressed = c.hit(lx, ly) == c;
			return true;
		}
		releasePressed();
		// The up action runs only when the finger lifts inside the control, while it is still
		// visible and active, and the screen is not closing.
		if (!(c instanceof UIPanel) && c.hit(lx, ly) == c && !readyForClose)
			onTouchUpAction(c.id);
		return true;
	}

	void releasePressed() {
		if (pressedControl != null)
			pressedControl.pressed = false;
		pressedControl = null;
	}

	public boolean keyEvent(KeyCommand kc) {
		return false;
	}

	public void onBack() {
	}

	public void afterPause() {
	}

	/** Back on top after the screen above closed: not closing any more, and animating in. */
	public void onFocusBack() {
		readyForClose = false;
		releasePressed();
		StartAnimationIn();
	}

	public void onDestroy() {
	}

	public void onExternalMethod(int methodCode) {
	}

	public boolean onTouchUpAction(int id) {
		return false;
	}

	public boolean onTouchDownAction(int id) {
		return false;
	}
}
