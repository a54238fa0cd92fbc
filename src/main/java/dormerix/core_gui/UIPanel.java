package dormerix.core_gui;

import java.util.ArrayList;

import dormerix.graphic2d.Graphic2D;

/**
 * Holds child controls that scroll sideways by an offset and are clipped to the panel. An active
 * panel can be dragged; setActive(false) stops only that, its children keep their own state.
 */
public class UIPanel extends UIControl {
	ArrayList<UIControl> children = new ArrayList<UIControl>();
	float offsetX = 0;

	public UIPanel() {
		interactive = true;
	}

	void add(UIControl child) {
		// From here on, the child's x and y count in this panel's content coordinates.
		child.panel = this;
		children.add(child);
	}

	public void SetOffsetX(float offset) {
		offsetX = offset;
	}

	public float GetCurrentOffsetX() {
		return offsetX;
	}

	/** Right edge of the farthest child, in the panel's content coordinates. */
	public float GetMaxOffsetX() {
		float max = 0;
		// An empty panel gives 0.
		for (UIControl c : children)
			max = Math.max(max, c.x + c.width);
		return max;
	}

	/** Clamps a dragged offset to the content. */
	void drag(float offset) {
		// Content narrower than the panel pins the offset to 0. Content 1200 wide in an 800 panel
		// allows 0..400.
		offsetX = Math.max(0, Math.min(offset, GetMaxOffsetX() - width));
	}

	@Override
	UIControl hit(float lx, float ly) {
		if (!visible || !contains(lx, ly))
			return null;
		// The last child added is drawn last, so it is searched first.
		for (int i = children.size() - 1; i >= 0; i--) {
			UIControl c = children.get(i).hit(lx, ly);
			if (c != null)
				return c;
		}
		// No child was hit, so the panel itself answers only while active; an inactive panel lets
		// touches reach only its children.
		return super.hit(lx, ly);
	}

	@Override
	void draw(float alpha) {
		float[] r = screenRect();
		// A fully transparent colour skips the fill.
		if ((color >>> 24) != 0)
			Graphic2D.FillRectF(r[0], r[1], r[2], r[3], withAlpha(color, alpha));
		// The clip is saved and restored, so a nested panel ends inside its parent's clip.
		Graphic2D.SetClip(r[0], r[1], r[2], r[3]);
		for (UIControl c : children)
			if (c.visible)
				c.draw(alpha);
		Graphic2D.ResetClip();
	}
}
