package dormerix.project_gameplay;

import dormerix.gameplay.Game;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Plane2D;

/**
 * Draws textures given in board space (800x480), centred on (x, y), scaled and offset to the
 * screen.
 */
public class CGEngineRenderer
{
	public static float m_fScreenOffsetX = 0.0f;
	public static float m_fScreenOffsetY = 0.0f;

	/**
	 * The offsets are copied only here, so Init must run again when Game's offsets change. The
	 * scale is read on every draw.
	 */
	public static void Init()
	{
		m_fScreenOffsetX = Game.m_fScreenOffsetX;
		m_fScreenOffsetY = Game.m_fScreenOffsetY;
	}

	public static void RenderTexture(CGTexture tex, float x, float y, float w, float h)
	{
		RenderTexture(tex, x, y, w, h, 0.0f, 1.0f);
	}

	/**
	 * angle is in radians and scale multiplies w and h. With s 1.5 and offset 40, x 100 lands at
	 * 190 pixels.
	 */
	public static void RenderTexture(CGTexture tex, float x, float y, float w, float h, float angle, float scale)
	{
		float s = Game.m_fScreenScale;
		Plane2D.Draw(tex, m_fScreenOffsetX + x * s, m_fScreenOffsetY + y * s, w * scale * s, h * scale * s, angle, 1.0f);
	}
}
