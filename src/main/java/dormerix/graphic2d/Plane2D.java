/*
 * Draws a texture as a quad turned about its own centre at a screen point, reusing one shared
 * Matrix that Init must create before the first Draw.
 */
package dormerix.graphic2d;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * The game world's textured quad: cards, board and particles, centred and rotatable.
 */
public class Plane2D
{
	private static Matrix transform;

	public static void Init()
	{
		transform = new Matrix();
	}

	public static void Draw(CGTexture tex, float cx, float cy, float w, float h, float angleRad, float alpha)
	{
		Canvas canvas = Graphic2D.GetCanvas();
		// Rotate first, then translate, so the quad turns about its own centre before it moves to
		// (cx, cy).
		transform.setRotate((float) Math.toDegrees(angleRad));
		transform.postTranslate(cx, cy);
		canvas.save();
		canvas.concat(transform);
		Graphic2D.DrawTexture(tex, -w / 2, -h / 2, w, h, alpha);
		canvas.restore();
	}
}
