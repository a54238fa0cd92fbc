/*
 * Wraps a bitmap with a filtering flag; Graphic2D.DrawTexture stretches the whole bitmap to any
 * rectangle, using these sizes as its source.
 */
package dormerix.graphic2d;

import android.graphics.Bitmap;

public class CGTexture
{
	public Bitmap bitmap;
	/** Drawn with bilinear filtering when set. */
	public boolean filtered;

	public CGTexture(Bitmap bitmap, boolean filtered)
	{
		this.bitmap = bitmap;
		this.filtered = filtered;
	}

	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public int getHeight()
	{
		return bitmap.getHeight();
	}
}
