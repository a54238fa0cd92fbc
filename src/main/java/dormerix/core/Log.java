/*
 * Writes engine debug messages to the Android log under the tag "dormerix", level first.
 */
package dormerix.core;

public class Log
{
	public static void DEBUG_LOG(int level, String message)
	{
		android.util.Log.d("dormerix", level + ": " + message);
	}
}
