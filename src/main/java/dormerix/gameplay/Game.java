/*
 * Declares what a game must supply: loading and saving its store, sounds and music, the first
 * screen, staged loading, a per-frame logic update, drawing, and handling of input commands. The
 * pause flag, the board scale and the offsets are static, so every game shares them.
 */
package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

/**
 * What the engine asks of a game; the board is fitted to the screen by m_fScreenScale and the
 * offsets.
 */
public abstract class Game
{
	public static boolean m_bPause = false;
	public static float m_fScreenScale = 1.0f;
	public static float m_fScreenOffsetX = 0.0f;
	public static float m_fScreenOffsetY = 0.0f;

	public abstract void readFromStore();
	public abstract void writeToStore();
	public abstract void InitializeSounds();
	public abstract void StopAllSounds();
	public abstract void StopMusic();
	public abstract void PlayMusicMenu();
	public abstract void PlayMusicInGame();
	public abstract void AchievementPopupStep();
	public abstract void InitFirstScreen();
	public abstract int init();
	public abstract void destroy();
	public abstract int startLoading(String fileName);
	public abstract int stepLoading(String fileName);
	public abstract int endLoading(String fileName);
	public abstract void updateLogic(long deltaTimeInMs);
	public abstract void drawGamePlay();
	/**
	 * Takes the records MsgManager queues; a touch's onPressed is 1 for a press, 2 for a drag and
	 * 0 for a release.
	 */
	public abstract void processKeyCommand(KeyCommand cmd);
	public abstract void processTouchCommand(TouchCommand cmd);
}
