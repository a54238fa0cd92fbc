package dormerix.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import dormerix.graphic3d.CGCamera;

/**
 * The frame the engine draws on: a canvas over a display-sized bitmap, and the view that shows
 * that bitmap (made on the application context: it outlives the first Activity).
 */
public class AppCanvas extends Canvas
{
	public final Bitmap bitmap;
	public final View view;

	public AppCanvas()
	{
		this(ApplicationData.m_AppActivity.getResources().getDisplayMetrics());
	}

	private AppCanvas(DisplayMetrics dm)
	{
		// Landscape whatever the orientation at start: the longer side is the width, so a
		// 1080x1920 display gives a 1920x1080 bitmap.
		this(Bitmap.createBitmap(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels), Bitmap.Config.ARGB_8888));
	}

	private AppCanvas(final Bitmap bitmap)
	{
		super(bitmap);
		this.bitmap = bitmap;
		CGCamera.m_nViewDX = bitmap.getWidth();
		CGCamera.m_nViewDY = bitmap.getHeight();
		// Made on the application context, so the view keeps no finished Activity alive.
		view = new View(ApplicationData.m_AppActivity.getApplicationContext())
		{
			@Override
			protected void onDraw(Canvas canvas)
			{
				// The frame is copied 1:1 at the top left, unscaled.
				canvas.drawBitmap(bitmap, 0, 0, null);
			}
		};
	}
}
