package dormerix.core;

/**
 * One touch event: onPressed is 1 for a press, 2 for a drag and 0 for a release, at screen pixels.
 */
public class TouchCommand
{
	/**
	 * Coordinates are whole pixels, cut down from the touch position.
	 */
	public int onPressed;
	public int areaX;
	public int areaY;

	public TouchCommand(int onPressed, int areaX, int areaY)
	{
		this.onPressed = onPressed;
		this.areaX = areaX;
		this.areaY = areaY;
	}
}
