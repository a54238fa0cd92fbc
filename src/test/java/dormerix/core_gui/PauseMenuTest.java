/*
 * Checks the in-game pause menu over a Klondike or Yukon deal: that it freezes the game timer,
 * that it and its question screens keep taps away from the board, and what resume, restart, quit
 * and help each lead to. The Board and Game statics are used to observe the game: canUndo becomes
 * true once a tap on the stock has turned a card, and timerTotal counts the time played. The last
 * tests pause the Android activity itself, once with a shadow SoundPool that records which streams
 * are started and which are stopped.
 */
package dormerix.core_gui;

import static org.junit.Assert.*;

import dormerix.core.ApplicationData;
import dormerix.gameplay.Game;
import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gui.*;

import android.media.SoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** The pause menu over a Klondike deal (the stock at 760,55 takes a tap: a card is turned, undo opens). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class PauseMenuTest extends ScreenTest
{
	void pause()
	{
		// The pause button at the bottom right must open the pause menu and set the game's pause
		// flag.
		tapUntil(767, 448, LevelPauseScreen.class);
		assertTrue(Game.m_bPause);
	}

	@Test
	public void resumeReturnsToRunningGameWithBoardTouchable() throws Exception
	{
		play(0);
		UIScreen hud = s();
		pause();
		float t = Board.timerTotal;
		app.frames(10);
		// While paused, ten frames must not add any time.
		assertEquals(t, Board.timerTotal, 0);
		tapUntil(400, 105, HudScreen.class);
		// Resume returns to the same HUD object, and the timer runs again afterwards.
		assertSame(hud, s());
		assertFalse(Game.m_bPause);
		app.frames(10);
		assertTrue(Board.timerTotal > t);
		// A tap on the stock after resuming reaches the board again.
		app.tap(760, 55);
		assertTrue(Board.canUndo);
		pause();
	}

	@Test
	public void pauseMenuAndItsQuestionsKeepTouchesFromBoard() throws Exception
	{
		play(0);
		pause();
		// Both taps on the stock land while a menu is up; canUndo still being false at the end
		// shows that neither one turned a card.
		app.tap(760, 55);
		tapUntil(400, 195, RestartLevelScreen.class);
		app.tap(760, 55);
		tapUntil(515, 335, LevelPauseScreen.class);
		tapUntil(400, 105, HudScreen.class);
		assertFalse(Board.canUndo);
	}

	@Test
	public void restartAsksThenDealsAnew() throws Exception
	{
		play(0);
		// A card is turned first, so keeping or discarding that move shows which answer was taken.
		app.tap(760, 55);
		app.frames(60);
		pause();
		tapUntil(400, 195, RestartLevelScreen.class);
		assertEquals("Restart this game?", text(60));
		// "No" keeps the deal, together with its move.
		tapUntil(515, 335, LevelPauseScreen.class);
		assertTrue(Board.canUndo);
		tapUntil(400, 195, RestartLevelScreen.class);
		// "Yes" deals anew: no undo, no pause, and the timer close to zero.
		tapUntil(285, 335, HudScreen.class);
		assertFalse(Board.canUndo || Game.m_bPause);
		assertTrue(Board.timerTotal < 0.5f);
		app.tap(760, 55);
		assertTrue(Board.canUndo);
		pause();
	}

	@Test
	public void quitAsksThenLeavesThroughLoadingToMenu() throws Exception
	{
		play(0);
		pause();
		tapUntil(400, 375, QuitLevelScreen.class);
		assertEquals("Quit this game?", text(60));
		tapUntil(515, 335, LevelPauseScreen.class);
		tapUntil(400, 375, QuitLevelScreen.class);
		// Quitting passes through the loading screen on its way to the menu.
		assertEquals(Arrays.asList(QuitLevelScreen.class, LoadingMenuScreen.class, MainMenuScreen.class),
			tapUntil(285, 335, MainMenuScreen.class));
		assertTrue(ApplicationData.isMainMenuMode());
		assertFalse(CGEngine.m_bGameActive || Game.m_bPause);
	}

	@Test
	public void yukonHelpFromPauseMenuReturnsToIt() throws Exception
	{
		// Mode 6 is the menu item whose help is the Yukon one.
		play(6);
		pause();
		tapUntil(400, 285, Yukon_HelpScreen.class);
		assertEquals("Yukon", text(101));
		tapUntil(400, 444, LevelPauseScreen.class);
		assertTrue(ApplicationData.isInGameMode());
		tapUntil(400, 105, HudScreen.class);
		assertFalse(Game.m_bPause);
	}

	@Test
	public void appPausedMidGameStaysAtPauseMenu() throws Exception
	{
		play(0);
		// Pausing the activity in the middle of a deal opens the pause menu by itself.
		app.controller.pause();
		assertTrue(s() instanceof LevelPauseScreen);
		assertTrue(Game.m_bPause);
		app.controller.resume();
		float t = Board.timerTotal;
		app.frames(20);
		assertTrue(s() instanceof LevelPauseScreen);
		assertTrue(Game.m_bPause);
		// Resuming the activity does not resume the game: the timer stays exactly where it was.
		assertEquals(t, Board.timerTotal, 0);
	}

	/** Gives each played sound a stream id of its own and records the ids that are stopped. */
	@Implements(SoundPool.class)
	public static class Streams extends ShadowSoundPool
	{
		/**
		 * Static, so the lists are shared by every shadow instance and kept from test to test; the
		 * test clears them before use.
		 */
		static List<Integer> started = new ArrayList<>(), stopped = new ArrayList<>();

		@Implementation
		protected int _play(int soundID, float left, float right, int priority, int loop, float rate)
		{
			// Stream ids count up from 100, one for each play call: 100, 101, and so on.
			started.add(100 + started.size());
			return started.get(started.size() - 1);
		}

		@Implementation
		protected void stop(int streamID)
		{
			stopped.add(streamID);
		}
	}

	@Test
	@Config(shadows = Streams.class)
	public void appPausedStopsThePlayingSounds() throws Exception
	{
		play(0);
		Streams.started.clear();
		Streams.stopped.clear();
		app.tap(760, 55);
		assertFalse(Streams.started.isEmpty());
		app.controller.pause();
		// Every stream started by the tap must be among those stopped when the activity pauses.
		assertTrue(Streams.stopped.containsAll(Streams.started));
	}
}
