package dormerix.core_gui;

import dormerix.graphic2d.Graphic2D;

/**
 * A button with a checked state: a press flips it before the screen's onTouchDownAction runs.
 * Checked, it is drawn in its second layout colour inside a frame in its word's colour.
 */
public class UICheckButton extends UIButton {
	public int checkedColor;
	/**
	 * UIScreen flips this on a press, before onTouchDownAction runs.
	 */
	boolean checked = false;

	public void setCheck(boolean checked) {
		this.checked = checked;
	}

	public boolean getCheck() {
		return checked;
	}

	@Override
	int faceColor() {
		int c = checked ? checkedColor : color;
		// The pressed lightening is applied on top of whichever colour the state picks.
		return pressed ? blend(c, 0xFFFFFFFF, 0.35f) : c;
	}

	@Override
	void draw(float alpha) {
		float[] r = screenRect();
		int face = faceColor();
		if (checked) {
			// The frame is 8% of the height, but never thinner than 2 px.
			float f = Math.max(2, r[3] * 0.08f);
			// The outer fill uses the ink colour drawLabel will pick, then the inset face leaves
			// only a frame of it.
			Graphic2D.FillRectF(r[0], r[1], r[2], r[3], withAlpha(luminance(face) > 140 ? 0xFF000000 : 0xFFFFFFFF, alpha));
			Graphic2D.FillRectF(r[0] + f, r[1] + f, r[2] - 2 * f, r[3] - 2 * f, withAlpha(face, alpha));
		} else
			Graphic2D.FillRectF(r[0], r[1], r[2], r[3], withAlpha(face, alpha));
		drawLabel(r, face, alpha);
	}
}
