package dormerix.core;

import java.util.Random;

/**
 * The one seeded generator for deals, so a given seed always gives the same deal.
 */
public class RandSync
{
	private static Random random = new Random();

	public static void Init()
	{
		// This is a fresh, unseeded generator; deals repeat only after SetStartValue.
		random = new Random();
	}

	public static void SetStartValue(int seed)
	{
		random.setSeed(seed);
	}

	public static int nextInt(int n)
	{
		// n must be positive; Random throws otherwise.
		return random.nextInt(n);
	}
}
