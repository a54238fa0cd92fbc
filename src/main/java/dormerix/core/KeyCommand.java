/*
 * A queued key event: key code, true on press, false on release.
 */
package dormerix.core;

public class KeyCommand
{
	public int keyCode;
	public boolean pressed;

	public KeyCommand(int keyCode, boolean pressed)
	{
		this.keyCode = keyCode;
		this.pressed = pressed;
	}
}
