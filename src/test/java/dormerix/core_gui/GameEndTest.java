/*
 * Forces the end of a deal by setting the engine's statics directly and firing its win or loss
 * events, then checks the texts on the end screen and on the menu. win() sets the elapsed time and
 * the score before EventWin, because the end screen reads both when it is shown. retry() and
 * exit() tap the end screen's two buttons. Each test plays twice in the same mode, so the second
 * result is compared with the best left by the first.
 */
package dormerix.core_gui;

import static org.junit.Assert.*;

import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The screens at the end of a deal: best results kept, retry deals the same game, exit to the menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class GameEndTest extends ScreenTest
{
	void win(float seconds, int score, Class<?> screen)
	{
		Board.timerTotal = seconds;
		CGLevelStats.m_nScore = score;
		CGEngine.EventWin();
		until(screen);
	}

	void retry(int mode)
	{
		// The retry button must start the same mode again with the game not over and the timer
		// back near zero.
		tapUntil(530, 430, HudScreen.class);
		assertEquals(mode, CGEngine.m_nCurrentMode);
		assertFalse(CGEngine.m_bGameOver);
		assertTrue(CGEngine.m_bGameActive && Board.timerTotal < 1);
	}

	void exit()
	{
		assertTrue(tapUntil(270, 430, MainMenuScreen.class).contains(LoadingMenuScreen.class));
	}

	@Test
	public void scoreModeKeepsHighestScore() throws Exception
	{
		play(0);
		// A stored best of 5000 outranks this deal's 3600, so field 23 keeps 5000; the next deal's
		// 7500 then replaces it.
		CGUserCareer.m_arrLevelScore[0] = 5000;
		win(200, 100, ScoreScreen.class);
		assertEquals("3600", text(21));
		assertEquals("5000", text(23));
		retry(0);
		win(100, 500, ScoreScreen.class);
		assertEquals("7500", text(21));
		assertEquals("7500", text(23));
		exit();
		// The menu's best for mode 0 shows the score that the end screen kept.
		assertEquals("7500", text(1108));
	}

	@Test
	public void timeModeKeepsFastestTime() throws Exception
	{
		play(1);
		// 125 seconds is shown as 02:05, and 200 seconds as 03:20; the slower time leaves the best
		// alone, while 90 seconds (01:30) replaces it.
		CGUserCareer.m_arrLevelScore[1] = 125;
		win(200, 0, TimeScreen.class);
		assertEquals("03:20", text(21));
		assertEquals("02:05", text(23));
		retry(1);
		win(90, 0, TimeScreen.class);
		assertEquals("01:30", text(21));
		assertEquals("01:30", text(23));
		exit();
		assertEquals("01:30", text(1118));
	}

	@Test
	public void lostScreenRetriesAndExits() throws Exception
	{
		play(0);
		CGEngine.EventLost();
		until(LostScreen.class);
		assertEquals("No moves left", text(20));
		retry(0);
		CGEngine.EventLost();
		until(LostScreen.class);
		exit();
		// After only losses in this test, the menu shows "-" as the mode 0 best.
		assertEquals("-", text(1108));
	}
}
