package dormerix.core;

import java.util.LinkedList;

/**
 * Input queues filled by the Activity and drained once per frame by ApplicationData.Step.
 */
public class MsgManager
{
	/**
	 * All methods lock the class, so the queues can be filled and drained on different threads.
	 */
	private static final LinkedList<KeyCommand> keyCommands = new LinkedList<KeyCommand>();
	private static final LinkedList<TouchCommand> touchCommands = new LinkedList<TouchCommand>();

	public static synchronized void addKeyCommand(int keyCode, boolean pressed)
	{
		keyCommands.add(new KeyCommand(keyCode, pressed));
	}

	public static synchronized void addTouchCommand(int onPressed, int x, int y)
	{
		touchCommands.add(new TouchCommand(onPressed, x, y));
	}

	/** Returns the oldest command, or null; remove takes it off the queue as well. */
	public static synchronized KeyCommand getKeyCommand(boolean remove)
	{
		// Peek leaves the command for the next call. An empty queue gives null.
		return remove ? keyCommands.poll() : keyCommands.peek();
	}

	public static synchronized TouchCommand getTouchCommand(boolean remove)
	{
		return remove ? touchCommands.poll() : touchCommands.peek();
	}

	public static synchronized void removeKeyCommand()
	{
		// Polling an empty queue does nothing.
		keyCommands.poll();
	}

	public static synchronized void removeTouchCommand()
	{
		touchCommands.poll();
	}

	public static synchronized void clearKeyCommands()
	{
		// Clearing drops input not yet handled.
		keyCommands.clear();
	}

	public static synchronized void clearTouchCommands()
	{
		touchCommands.clear();
	}
}
