package dormerix.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.graphic2d.Graphic2D;

/**
 * A TrueType font from the assets. Engine text is a plain string with '\377' as the line break.
 */
public class CGFont
{
	public Typeface typeface = Typeface.DEFAULT;
	/**
	 * One Paint serves all calls; each call sets the size before use.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void Load(String path)
	{
		try
		{
			// Asset paths take no leading '/'.
			typeface = Typeface.createFromAsset(ApplicationData.m_AppActivity.getAssets(), path.startsWith("/") ? path.substring(1) : path);
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "Font " + path + " not loaded: " + e);
		}
		// After a failed load the previous typeface stays, Typeface.DEFAULT at first.
		paint.setTypeface(typeface);
	}

	public String encodeDynamicString(String s)
	{
		return s.replace('\n', '\377');
	}

	/** Draws one line with its left edge at x and its top at top; returns its width. */
	public float DrawString(String line, float x, float top, float sizePx, int argb)
	{
		paint.setTextSize(sizePx);
		paint.setColor(argb);
		// drawText takes the baseline; ascent is negative, so top - ascent lies below top.
		Graphic2D.GetCanvas().drawText(line, x, top - paint.ascent(), paint);
		return paint.measureText(line);
	}

	public float MeasureString(String line, float sizePx)
	{
		paint.setTextSize(sizePx);
		return paint.measureText(line);
	}

	public float LineHeight(float sizePx)
	{
		paint.setTextSize(sizePx);
		// From ascent to descent, with no extra leading.
		return paint.descent() - paint.ascent();
	}
}
