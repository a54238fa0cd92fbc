package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.font.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

/**
 * A filled rectangle in its colour with its word centred; lighter while pressed. The word is a
 * TID (shown translated) or a literal where '_' stands for a space.
 */
public class UIButton extends UIControl {
	String word = "";

	public UIButton() {
		interactive = true;
	}

	String label() {
		// Only TID_ words are looked up, and only once a pack is loaded; a line break in the
		// translation shows as a space.
		if (word.startsWith("TID_") && ApplicationData.lp != null)
			return ApplicationData.lp.getTranslatedString(Options.languageID, word).replace('\377', ' ');
		// The layout splits fields at whitespace, so a literal word writes its spaces as '_'.
		return word.replace('_', ' ');
	}

	/** Face colour: the layout colour, blended a third toward white while pressed. */
	int faceColor() {
		// blend(0xFF000000, white, 0.35f) gives 0xFF595959.
		return pressed ? blend(color, 0xFFFFFFFF, 0.35f) : color;
	}

	@Override
	void draw(float alpha) {
		float[] r = screenRect();
		int face = faceColor();
		Graphic2D.FillRectF(r[0], r[1], r[2], r[3], withAlpha(face, alpha));
		drawLabel(r, face, alpha);
	}

	void drawLabel(float[] r, int face, float alpha) {
		CGFont font = ApplicationData.getFontByID(0);
		if (font == null)
			return;
		String text = label();
		// Half the height, shrunk until the word fits the width with a margin.
		float size = r[3] * 0.45f;
		float w = font.MeasureString(text, size);
		// Box 200 wide, word 240 wide: the size is scaled by 180 / 240 = 0.75.
		if (w > r[2] * 0.9f) {
			size *= r[2] * 0.9f / w;
			w = font.MeasureString(text, size);
		}
		// Dark ink on light faces: the face's luminance runs 0..255 and the threshold is 140.
		int ink = luminance(face) > 140 ? 0xFF000000 : 0xFFFFFFFF;
		font.DrawString(text, r[0] + (r[2] - w) / 2, r[1] + (r[3] - font.LineHeight(size)) / 2, size,
			withAlpha(ink, alpha));
	}

	static int luminance(int argb) {
		// Weighted luma, 0..255: white gives 255, pure blue 29.
		return (((argb >> 16) & 0xFF) * 299 + ((argb >> 8) & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000;
	}

	static int blend(int from, int to, float f) {
		// The alpha of from is kept; blue, green and red each move f of the way toward to.
		int c = from & 0xFF000000;
		for (int shift = 0; shift < 24; shift += 8) {
			int a = (from >> shift) & 0xFF, b = (to >> shift) & 0xFF;
			c |= ((int) (a + (b - a) * f)) << shift;
		}
		return c;
	}
}
