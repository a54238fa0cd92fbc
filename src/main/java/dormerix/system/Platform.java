package dormerix.system;

/**
 * AppDriver sets STEP_DELTA_TIME_IN_MS to 16 for fixed-step test frames.
 */
public class Platform
{
	/** Asset root for fonts; asset paths start with '/'. */
	public static String mainFolder = "";
	/** 0 steps by the real clock; any other value is a constant frame step in ms. */
	public static int STEP_DELTA_TIME_IN_MS = 0;
	public static boolean m_bHiMusic = true;
}
