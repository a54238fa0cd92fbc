package dormerix.graphic2d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import dormerix.core.ApplicationData;

/**
 * Immediate drawing on the application canvas, in screen pixels.
 */
public class Graphic2D
{
	/**
	 * One Paint shared by all calls, reset each time so no setting carries over.
	 */
	private static final Paint paint = new Paint();
	private static final Rect src = new Rect();
	private static final RectF dst = new RectF();
	private static int color = 0xFF000000;

	public static Canvas GetCanvas()
	{
		return ApplicationData.gameCanvas;
	}

	/** Begins a pass over the canvas; it keeps what is already drawn (the board comes first). */
	public static void Prepare2DView(int dx, int dy)
	{
		// Restoring to count 1 drops any clip left by an unmatched SetClip before the new one is
		// set.
		GetCanvas().restoreToCount(1);
		GetCanvas().clipRect(0, 0, dx, dy);
	}

	/** As on J2ME, only the RGB part counts: the colour is opaque. */
	public static void SetColor(int rgb)
	{
		// The top byte of rgb is overwritten.
		color = rgb | 0xFF000000;
	}

	public static void FillRect(int x, int y, int w, int h)
	{
		FillRectF(x, y, w, h, color);
	}

	public static void FillRectF(float x, float y, float w, float h, int argb)
	{
		paint.reset();
		paint.setColor(argb);
		GetCanvas().drawRect(x, y, x + w, y + h, paint);
	}

	/** Fills with the colour, blended by its alpha: 0x88000000 dims what is below. */
	public static void ClearScreen(int x, int y, int w, int h, int argb)
	{
		FillRectF(x, y, w, h, argb);
	}

	public static void DrawTexture(CGTexture tex, float x, float y, float w, float h, float alpha)
	{
		paint.reset();
		paint.setFilterBitmap(tex.filtered);
		// Alpha 0..1 becomes 0..255, clamped.
		paint.setAlpha(Math.max(0, Math.min(255, (int) (alpha * 255))));
		// The whole texture is stretched to the destination.
		src.set(0, 0, tex.getWidth(), tex.getHeight());
		dst.set(x, y, x + w, y + h);
		GetCanvas().drawBitmap(tex.bitmap, src, dst, paint);
	}

	public static void SetClip(float x, float y, float w, float h)
	{
		// Each SetClip needs one ResetClip; the new clip intersects the current one.
		GetCanvas().save();
		GetCanvas().clipRect(x, y, x + w, y + h);
	}

	public static void ResetClip()
	{
		GetCanvas().restore();
	}

	/** Shows the finished frame. */
	public static void FlushGraphics()
	{
		// This only schedules a redraw; the view copies the bitmap when it draws.
		ApplicationData.gameCanvas.view.invalidate();
	}
}
