package dormerix.core_gui;

import java.util.ArrayList;

import dormerix.core.ApplicationData;
import dormerix.font.CGFont;
import dormerix.graphic2d.Graphic2D;

/**
 * Text in a box. Lines break at '\377'; with setAutoSize(true), or once scrolled as a multi-line
 * text, they also wrap to the box width. Alignment takes the J2ME anchor bits.
 */
public class UIStaticText extends UIControl {
	// J2ME anchors: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32 (left and top by default)
	static final int HCENTER = 1, VCENTER = 2, RIGHT = 8, BOTTOM = 32;

	public int fontID;
	public int textColor = 0xFFFFFFFF;
	String text = "";
	float fontSize = 30;
	int alignment = HCENTER | VCENTER;
	boolean autoSize = false;
	boolean multiLine = false;
	boolean clipping = false;
	/** How far the text has scrolled up, in layout units; negative starts it below the top. */
	float scrollPos = 0;

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public void setFontSize(float size) {
		fontSize = size;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}

	public void SetClipping(boolean clipping) {
		this.clipping = clipping;
	}

	public void SetInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	public void setMultiLineScrollPos(float pos) {
		multiLine = true;
		scrollPos = pos;
	}

	/** Crawls the text up by dy layout units; once it has left the box it starts again below. */
	public void automateScroll(float dy) {
		multiLine = true;
		scrollPos += dy;
		CGFont font = ApplicationData.getFontByID(fontID);
		// The text height is line pixels over the scale, in layout units. Restarting at -height
		// puts the first line at the box bottom.
		if (font != null && scrollPos > lines(font).size() * font.LineHeight(sizePx()) / scale())
			scrollPos = -height;
	}

	float sizePx() {
		// 0.6 of the size in layout units: size 30 at scale 1.5 is 27 px.
		return 0.6f * fontSize * scale();
	}

	ArrayList<String> lines(CGFont font) {
		ArrayList<String> out = new ArrayList<String>();
		float max = width * scale();
		// '\n' breaks like '\377'; the -1 limit keeps empty lines, trailing ones too.
		for (String para : text.replace('\n', '\377').split("\377", -1)) {
			// Without wrapping, or when it fits, the paragraph stays one line.
			if (!(autoSize || multiLine) || font.MeasureString(para, sizePx()) <= max) {
				out.add(para);
				continue;
			}
			String line = "";
			for (String word : para.split(" ")) {
				String next = line.isEmpty() ? word : line + " " + word;
				// A word is never split: one wider than the box gets a line of its own.
				if (!line.isEmpty() && font.MeasureString(next, sizePx()) > max) {
					out.add(line);
					line = word;
				} else
					line = next;
			}
			out.add(line);
		}
		return out;
	}

	@Override
	void draw(float alpha) {
		CGFont font = ApplicationData.getFontByID(fontID);
		if (font == null || text.isEmpty())
			return;
		float s = scale();
		float bx = offsetX() + absX() * s, by = offsetY() + absY() * s, bw = width * s, bh = height * s;
		float size = sizePx(), lh = font.LineHeight(size);
		ArrayList<String> lines = lines(font);
		float top = by;
		// VCENTER wins over BOTTOM; the default is centred both ways.
		if ((alignment & VCENTER) != 0)
			top = by + (bh - lines.size() * lh) / 2;
		else if ((alignment & BOTTOM) != 0)
			top = by + bh - lines.size() * lh;
		// scrollPos is in layout units, so it is scaled to pixels here.
		top -= scrollPos * s;
		if (clipping)
			Graphic2D.SetClip(bx, by, bw, bh);
		int argb = withAlpha(textColor, alpha);
		for (String line : lines) {
			// Lines off screen are not drawn but still move top down.
			if (top + lh >= 0 && top <= ApplicationData.screenHeight) {
				float lx = bx;
				if ((alignment & HCENTER) != 0)
					lx = bx + (bw - font.MeasureString(line, size)) / 2;
				else if ((alignment & RIGHT) != 0)
					lx = bx + bw - font.MeasureString(line, size);
				font.DrawString(line, lx, top, size, argb);
			}
			top += lh;
		}
		if (clipping)
			Graphic2D.ResetClip();
	}
}
