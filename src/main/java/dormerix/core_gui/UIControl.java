package dormerix.core_gui;

import dormerix.core.ApplicationData;

/**
 * Base of the layout controls. Position and size are in 800x480 layout units; a control inside a
 * panel is placed in the panel's content coordinates.
 */
public class UIControl {
	public int id;
	public float x, y, width, height;
	/** Fill colour (ARGB) from the layout: the placeholder of images, the face of buttons. */
	public int color;
	UIPanel panel;
	boolean visible = true;
	boolean active = true;
	boolean interactive = false;
	boolean pressed = false;
	/**
	 * At 1.0 the control never grows.
	 */
	float changeSizeOnSelect = 1.0f;

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** The control is drawn f times larger while pressed. */
	public void SetChangeSizeOnSelect(float f) {
		changeSizeOnSelect = f;
	}

	// Layout -> screen: the 800x480 layout is fitted to the screen and centred.
	static float scale() {
		// 1280x720: the scale is min(1.6, 1.5) = 1.5, the layout covers 1200x720, so offsetX is 40
		// and offsetY is 0.
		return Math.min(ApplicationData.screenWidth / 800.0f, ApplicationData.screenHeight / 480.0f);
	}

	static float offsetX() {
		return (ApplicationData.screenWidth - 800.0f * scale()) / 2;
	}

	static float offsetY() {
		return (ApplicationData.screenHeight - 480.0f * scale()) / 2;
	}

	/** Left edge in screen layout units, after the scroll of the panels holding it. */
	float absX() {
		// Only x takes the panel's offset: panels scroll sideways only.
		return panel == null ? x : panel.absX() - panel.offsetX + x;
	}

	float absY() {
		return panel == null ? y : panel.absY() + y;
	}

	boolean contains(float lx, float ly) {
		float ax = absX(), ay = absY();
		// Half-open: a point on the right or bottom edge is outside.
		return lx >= ax && lx < ax + width && ly >= ay && ly < ay + height;
	}

	/** Screen rectangle {x, y, w, h} in pixels, grown by changeSizeOnSelect while pressed. */
	float[] screenRect() {
		float s = scale();
		float w = width * s, h = height * s;
		float px = offsetX() + absX() * s, py = offsetY() + absY() * s;
		if (pressed && changeSizeOnSelect != 1.0f) {
			// The control grows around its centre: 1.1 on a 100 px width moves it 5 px left.
			px -= w * (changeSizeOnSelect - 1) / 2;
			py -= h * (changeSizeOnSelect - 1) / 2;
			w *= changeSizeOnSelect;
			h *= changeSizeOnSelect;
		}
		return new float[] {px, py, w, h};
	}

	/** The topmost visible, touchable control under the point (layout units), or null. */
	UIControl hit(float lx, float ly) {
		// All four must hold; a base control is never interactive.
		return (visible && active && interactive && contains(lx, ly)) ? this : null;
	}

	void draw(float alpha) {
	}

	static int withAlpha(int argb, float alpha) {
		// The colour's own alpha is scaled: 0x80 at alpha 0.5 gives 0x40. The >>> keeps the top
		// byte unsigned.
		int a = (int) (((argb >>> 24) & 0xFF) * alpha);
		return (a << 24) | (argb & 0xFFFFFF);
	}
}
