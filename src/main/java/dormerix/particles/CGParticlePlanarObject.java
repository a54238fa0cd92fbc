package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Plane2D;

/** Draws one particle as a square quad, centred, in screen pixels. */
public class CGParticlePlanarObject
{
	public void Draw(CGTexture texture, float x, float y, float size, float alpha)
	{
		// Angle 0 means particles are never rotated; size serves as both width and height.
		Plane2D.Draw(texture, x, y, size, size, 0.0f, alpha);
	}
}
