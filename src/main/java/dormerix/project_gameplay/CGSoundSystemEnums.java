package dormerix.project_gameplay;

public class CGSoundSystemEnums
{
	/**
	 * These ids are what CGSoundSystem.Play takes: buttons use 0, card moves use 2.
	 */
	public static void initialize()
	{
		CGSoundSystem.initSound(0, "sfx/click.wav");   // button click
		CGSoundSystem.initSound(1, "sfx/win.wav");     // game won
		CGSoundSystem.initSound(2, "sfx/card.wav");    // card picked up / put down
		CGSoundSystem.initSound(3, "sfx/deal.wav");    // card dealt or sent home
		CGSoundSystem.initSound(4, "sfx/shuffle.wav"); // new deal / restock
	}
}
