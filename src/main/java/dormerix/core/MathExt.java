package dormerix.core;

public class MathExt
{
	/**
	 * Moves from toward to by percent of the gap (capped at 100, which lands on to).
	 */
	public static float Lerp(float from, float to, float percent)
	{
		if (percent >= 100.0f)
			return to;
		// Lerp(10, 30, 25) gives 15. A negative percent moves away from to.
		return from + (to - from) * percent / 100.0f;
	}
}
