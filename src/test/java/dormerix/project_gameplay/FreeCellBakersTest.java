/*
 * Tests FreeCell (mode 2) and Baker's Game (mode 9), which share a layout and a set of rules
 * except for the table's build rule: alternating colours in FreeCell, suit in Baker's Game.
 * piles() points t, c and f at the table, cell and foundation piles of the chosen mode, and must
 * run after the board for that mode is built. The rule tests loop over both modes on a cleared
 * board. The run tests check that a run may move only when enough cells are free to carry it card
 * by card, and that canMakeMove and gameEnded agree with that limit.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** FreeCell and Baker's Game: a move by touch in each, then their rules on the board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class FreeCellBakersTest
{
	/**
	 * FreeCell's table rule: one rank lower and the other colour, e.g. a black 9 onto a red 10.
	 */
	static final Rig.Rule ALT = (a, b) -> a.color() != b.color() && a.rank == b.rank - 1;
	/**
	 * Baker's Game's table rule: one rank lower in the same suit.
	 */
	static final Rig.Rule SUIT = (a, b) -> a.suit == b.suit && a.rank == b.rank - 1;
	CardPile[] t, c, f;

	void piles(int mode)
	{
		t = mode == 2 ? Board.FreeCellTablePile : Board.BakersTablePile;
		c = mode == 2 ? Board.FreeCellCellPile : Board.BakersCellPile;
		f = mode == 2 ? Board.FreeCellSuitPile : Board.BakersSuitPile;
	}

	void playsByTouch(int mode, Rig.Rule rule) throws Exception
	{
		Rig.open(mode);
		CardPile[] m = Rig.dealUntil(() -> Rig.find(mode == 2 ? Board.FreeCellTablePile : Board.BakersTablePile, rule, true));
		Rig.assertDeal(52, 0, 12, "0:0 0:0 0:0 0:0 7:7 7:7 7:7 7:7 6:6 6:6 6:6 6:6 0:0 0:0 0:0 0:0");
		piles(mode);
		Card card = m[0].top();
		Rig.drag(m[0], m[1]);
		assertSame(card, m[1].top());
		// A move by drag leaves all 52 cards on the board.
		assertEquals(52, Rig.total());
		CardPile[] r = Rig.find(t, rule, false);
		Rig.refused(() -> Rig.drag(r[0], r[1]));
	}

	@Test
	public void freeCellPlaysByTouch() throws Exception
	{
		playsByTouch(2, ALT);
	}

	@Test
	public void bakersGamePlaysByTouch() throws Exception
	{
		playsByTouch(9, SUIT);
	}

	void empty(int mode)
	{
		Rig.board(mode, 1);
		Rig.clear();
		piles(mode);
	}

	@Test
	public void tablesTakeAnyRunWhenEmptyElseByTheirRule()
	{
		for (int mode : new int[] {2, 9})
		{
			empty(mode);
			// An empty table takes any run, here a red 5 carrying a black 4.
			assertTrue(t[0].canTake(Rig.of(1, 4, 0, 3)));
			Rig.put(t[0], 1, 9); // red 10
			assertEquals(mode == 2, t[0].canTake(Rig.of(0, 8))); // black 9
			assertEquals(mode == 9, t[0].canTake(Rig.of(1, 8, 0, 7))); // red 9 run
			assertFalse(t[0].canTake(Rig.of(1, 7)));
		}
	}

	@Test
	public void cellsHoldOneCardAndFoundationsBuildInSuit()
	{
		for (int mode : new int[] {2, 9})
		{
			empty(mode);
			// A cell holds one single card and refuses a run.
			assertFalse(c[0].canTake(Rig.of(0, 4, 1, 3)));
			assertTrue(c[0].canTake(Rig.of(0, 4)));
			Rig.put(c[0], 0, 5);
			assertFalse(c[0].canTake(Rig.of(0, 4)));
			assertTrue(f[0].canTake(Rig.of(2, 0)));
			assertFalse(f[0].canTake(Rig.of(2, 1)));
			Rig.put(f[0], 2, 0);
			assertTrue(f[0].canTake(Rig.of(2, 1)));
			assertFalse(f[0].canTake(Rig.of(0, 1)));
			assertFalse(f[0].canTake(Rig.of(2, 1, 2, 2)));
		}
	}

	@Test
	public void runsMoveOnlyWithAFreeCellPerExtraCard()
	{
		empty(2);
		Rig.put(t[0], 3, 12, 0, 9); // black 10
		Rig.put(t[1], 3, 12, 1, 8, 0, 7, 1, 6); // red 9, black 8, red 7
		Rig.put(t[2], 0, 12, 3, 3, 1, 2); // red 4, red 3: no run
		Rig.put(c[0], 2, 11);
		Rig.put(c[1], 2, 10);
		Rig.put(c[2], 2, 9);
		Rig.refused(() -> Rig.move(t[1], Rig.cardY(t[1], 1, 22), t[0])); // 3 cards, 1 cell free
		// The red 4 and red 3 do not form a run, so the move is refused even onto the empty t[3].
		Rig.refused(() -> Rig.move(t[2], Rig.cardY(t[2], 1, 22), t[3]));
		// With two free cells a three-card run can move: t[0] grows from 2 to 5 cards, and t[1]
		// keeps only its king.
		c[1].cardList.clear();
		Rig.move(t[1], Rig.cardY(t[1], 1, 22), t[0]);
		assertEquals(5, t[0].size());
		assertEquals(1, t[1].size());
	}

	@Test
	public void aRunMoveLeftIsNoLoss()
	{
		for (int mode : new int[] {2, 9})
		{
			empty(mode);
			Rig.put(c[0], 0, 1);
			Rig.put(c[1], 0, 10);
			Rig.put(c[2], 2, 7); // black cards that fit on no top
			Rig.put(t[0], 3, 12, 0, 8); // black 9
			Rig.put(t[1], 1, 12, mode == 2 ? 1 : 0, 7, 0, 6); // 8 and black 7: a run onto the 9
			// (Suit, rank) pairs for tables 2 to 7: table i takes entries 2i−4 and 2i−3, so t[2]
			// gets (2, 1) and t[7] gets (0, 3).
			int[] tops = {2, 1, 2, 3, 2, 5, 2, 9, 2, 11, 0, 3}; // black, no two in suit sequence
			for (int i = 2; i < 8; i++)
				Rig.put(t[i], 3, 12, tops[2 * i - 4], tops[2 * i - 3]);
			// The only move left is the run onto the 9, so the game must not count as over.
			assertEquals(0, Board.gameEnded());
			Rig.move(t[1], Rig.cardY(t[1], 1, 22), t[0]);
			// The two-card run lands on the king and 9: 2 + 2 = 4 cards.
			assertEquals(4, t[0].size());
		}
	}

	@Test
	public void hintsOnlyARunThatMovesAsOne()
	{
		for (int mode : new int[] {2, 9})
		{
			empty(mode);
			for (int i = 0; i < 3; i++)
				Rig.put(c[i], 3, 10); // one cell free: two cards move at once
			Rig.put(t[1], mode == 2 ? 0 : 1, 5); // a 6 that takes the red 5
			for (int i = 2; i < 8; i++)
				Rig.put(t[i], 2, 9);
			Rig.put(t[0], 1, 4, 0, 12); // red 5 under a king: no run
			// The king on top blocks the 5, so that pile offers no move.
			assertFalse(t[0].canMakeMove());
			t[0].cardList.clear();
			Rig.put(t[0], 1, 0, 0, 12); // an ace under a king
			assertFalse(t[0].canMakeMove());
			t[0].cardList.clear();
			Rig.put(t[0], 1, 4, mode == 2 ? 0 : 1, 3); // red 5 and a 4 that follows it
			// A red 5 with a following 4 is a two-card run that fits on the 6 in t[1] using the
			// one free cell.
			assertTrue(t[0].canMakeMove());
		}
	}

	@Test
	public void endsWonOrLost()
	{
		empty(2);
		for (int i = 0; i < 8; i++)
			Rig.put(t[i], 1 + i % 2 * 2, i / 2 * 2 + 1); // red tops only, no aces
		for (int i = 0; i < 4; i++)
			Rig.put(c[i], 3, 2 * i + 3);
		assertEquals(-1, Board.gameEnded());
		for (int i = 0; i < 8; i++)
			t[i].cardList.clear();
		// With every table empty the game counts as won, even though cards remain in the cells.
		assertEquals(1, Board.gameEnded());
	}

	@Test
	public void undoRestoresAMoveToACell()
	{
		Rig.board(9, 2);
		piles(9);
		String before = Rig.state();
		// The top card of t[3] goes into cell 2, and Undo must restore the board exactly as it
		// was.
		Rig.move(t[3], c[2]);
		assertEquals(1, c[2].size());
		Board.Undo();
		assertEquals(before, Rig.state());
	}
}
