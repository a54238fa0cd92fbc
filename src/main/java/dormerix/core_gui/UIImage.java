package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * Shows its texture, or its layout colour while it has none.
 */
public class UIImage extends UIControl {
	CGTexture texture;

	public void setTexture(CGTexture texture) {
		this.texture = texture;
	}

	@Override
	void draw(float alpha) {
		float[] r = screenRect();
		// The texture is stretched to the control's rectangle, whatever its own size.
		if (texture != null)
			Graphic2D.DrawTexture(texture, r[0], r[1], r[2], r[3], alpha);
		else
			Graphic2D.FillRectF(r[0], r[1], r[2], r[3], withAlpha(color, alpha));
	}
}
