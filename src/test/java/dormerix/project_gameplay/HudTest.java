package dormerix.project_gameplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import dormerix.core_gui.UIScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The HUD's hint, undo and autocomplete buttons (hud_view.lrs), tapped in a Klondike game; input with no screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class HudTest
{
	@Test
	public void hintMarksThePilesThatCanMove() throws Exception
	{
		Rig.open(0);
		Rig.clear();
		// Marks are cleared only by a touch, so the press comes straight after building the
		// position.
		Rig.put(Board.SolitaireTablePile[0], 0, 0); // an ace, which can go home
		Rig.put(Board.SolitaireTablePile[1], 1, 4); // a red 5 with nowhere to go
		// The hint button.
		Rig.press(767, 271);
		// One flag per pile of the board; only index 2, the ace's column, is expected set.
		boolean[] marks = new boolean[13];
		marks[2] = true;
		assertArrayEquals(marks, Board.hint);
		Rig.tap(Board.SolitaireTablePile[1]); // any touch on the board clears them
		assertArrayEquals(new boolean[13], Board.hint);
	}

	@Test
	public void undoRestoresBoardAndScore() throws Exception
	{
		Rig.open(0);
		Rig.clear();
		Rig.put(Board.SolitaireDiscardPile, 0, 8); // a black 9 on the waste
		Rig.put(Board.SolitaireTablePile[0], 1, 9); // a red 10
		Board.SolitaireDeckPile.addCard(new Card(2, 0)); // a move left, and no autocomplete
		String before = Rig.state();
		// Control 103 stays hidden until there is a move to undo.
		assertFalse(Rig.shown(103));
		Rig.drag(Board.SolitaireDiscardPile, Board.SolitaireTablePile[0]);
		// Waste to table scores 5.
		assertEquals(5, CGLevelStats.m_nScore);
		assertTrue(Rig.shown(103));
		// The undo button; it must restore both the cards and the score.
		Rig.press(767, 389);
		assertEquals(before, Rig.state());
		assertFalse(Rig.shown(103));
	}

	@Test
	public void autocompletePlaysEveryCardHome() throws Exception
	{
		Rig.open(0);
		Rig.clear();
		for (int s = 0; s < 4; s++)
		{
			// Foundations hold ace to jack (ranks 0..10) of every suit, so only queens and kings
			// are left.
			for (int r = 0; r <= 10; r++)
				Rig.put(Board.SolitaireSuitPile[s], s, r);
			Rig.put(Board.SolitaireTablePile[s], s, 12); // each king, then the next suit's queen
			if (s < 3)
				Rig.put(Board.SolitaireTablePile[s], s + 1, 11);
		}
		Rig.put(Board.SolitaireTablePile[4], 0, 11);
		assertFalse(Rig.shown(102));
		Rig.drag(Board.SolitaireTablePile[4], Board.SolitaireTablePile[3]); // Q spades on K diamonds
		assertTrue(Board.canAutocomplete);
		assertTrue(Rig.shown(102));
		// The autocomplete button.
		Rig.press(767, 330);
		// Enough frames for every card to reach its foundation.
		Rig.app.frames(90);
		for (int s = 0; s < 4; s++)
			assertEquals(13, Board.SolitaireSuitPile[s].size());
		assertTrue(CGEngine.m_bGameOver);
		assertEquals(1, CGEngine.m_nGameResult);
		Rig.app.frames(70); // the win screen opens a second after the last card
		assertTrue(Rig.app.screen() instanceof dormerix.project_gui.ScoreScreen);
	}

	@Test
	public void keysAndTouchesWithNoScreenLeftReachTheGame() throws Exception
	{
		Rig.open(0);
		UIScreen.SetCurrentScreen(null); // as a screen closed with no next screen and no parent leaves it
		Rig.app.activity().onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		// With no screen, both the key and this touch must still reach the board; the touch lands
		// on the stock.
		Rig.app.touch(MotionEvent.ACTION_DOWN, 760, 55);
		Rig.app.touch(MotionEvent.ACTION_UP, 760, 55);
		Rig.app.frame();
		assertTrue(Board.canUndo); // the stock was turned
	}
}
