package dormerix.graphic3d;

/** The view size handed to Graphic2D.Prepare2DView; set when the canvas is made. */
public class CGCamera
{
	/**
	 * Width and height of the view; both are 0 until set.
	 */
	public static int m_nViewDX = 0;
	public static int m_nViewDY = 0;
}
