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

/** Pyramid and Monte Carlo: a pair taken by touch in each, then their rules on the board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class PyramidMonteCarloTest
{
	/**
	 * Ranks are counted from 0, so a pair making 13 has ranks summing to 11: a 4 and a 9 are ranks
	 * 3 and 8.
	 */
	static final Rig.Rule ELEVEN = (a, b) -> a.rank + b.rank == 11;
	Pyramid_TablePile[] t;

	@Test
	public void pyramidPlaysByTouch() throws Exception
	{
		Rig.open(3);
		CardPile[] row = new CardPile[7];
		CardPile[] m = Rig.dealUntil(() -> {
			System.arraycopy(Board.PyramidTablePile, 21, row, 0, 7); // the uncovered bottom row
			return Rig.find(row, ELEVEN, true);
		});
		// Stock 24 face down, three empty piles, 28 face-up table cards, one empty pile.
		Rig.assertDeal(52, 0, 12, "24:0 0:0 0:0 0:0" + " 1:1".repeat(28) + " 0:0");
		Rig.drag(m[0], m[1]);
		assertTrue(m[0].isEmpty() && m[1].isEmpty());
		// The pair leaves the board; 50 of 52 remain, counting the hand pile.
		assertEquals(50, Rig.total());
		CardPile[] r = Rig.find(row, ELEVEN, false);
		Rig.refused(() -> Rig.drag(r[0], r[1]));
	}

	static boolean near(int i, int j)
	{
		// Cells form rows of 5; i and j are neighbours when row and column each differ by at most
		// one, diagonals included. Cells 4 and 5 differ by one in index but lie in columns 4 and
		// 0, so they are not neighbours.
		return i != j && Math.abs(i / 5 - j / 5) < 2 && Math.abs(i % 5 - j % 5) < 2;
	}

	/** A Monte Carlo cell whose card has (want) or has not (!want) a neighbour of its rank. */
	static CardPile[] pair(boolean want)
	{
		CardPile[] t = Board.MonteCarloTablePile;
		for (int i = 0; i < 20; i++)
		{
			CardPile b = null;
			for (int j = 0; j < 20; j++)
				if (near(i, j) && !t[j].isEmpty() && !t[i].isEmpty() && t[j].top().rank == t[i].top().rank)
					b = t[j];
			if ((b != null) == want && !t[i].isEmpty())
				return new CardPile[] {t[i], b};
		}
		return null;
	}

	@Test
	public void monteCarloPlaysByTouch() throws Exception
	{
		Rig.open(5);
		CardPile[] m = Rig.dealUntil(() -> pair(true));
		// 36 distinct cards of ranks 1..9: a stock of 16 face down and 20 face-up cells.
		Rig.assertDeal(36, 1, 9, "16:0" + " 1:1".repeat(20));
		Rig.tap(m[0]);
		assertTrue(m[0].isEmpty() && m[1].isEmpty());
		CardPile[] r = pair(false);
		// A cell with no neighbour of its rank; tapping it must move nothing.
		Rig.refused(() -> Rig.tap(r[0]));
	}

	void pyramid()
	{
		Rig.board(3, 1);
		t = Board.PyramidTablePile;
	}

	@Test
	public void uncoveredCardsPairToElevenAndKingsGoAlone()
	{
		pyramid();
		Rig.clear();
		Rig.put(t[21], 0, 4);
		assertTrue(t[21].canTake(Rig.of(1, 7)));
		assertFalse(t[21].canTake(Rig.of(1, 6)));
		assertFalse(t[21].canTake(Rig.of(1, 7, 2, 0)));
		Rig.put(t[15], 0, 4);
		assertFalse(t[15].canTake(Rig.of(1, 7))); // covered by 21 and 22
		Rig.put(t[27], 2, 12);
		// A king (rank 12) is removed alone by one touch.
		Rig.touch(t[27]);
		assertTrue(t[27].isEmpty());
	}

	@Test
	public void clearingBothCoversFreesTheCardAboveAndUndoCoversItAgain()
	{
		pyramid();
		// Ranks 4 and 7 make 11, so the first two bottom cards pair.
		t[21].top().rank = 4;
		t[22].top().rank = 7;
		Board.SaveState();
		String before = Rig.state();
		Rig.move(t[21], t[22]);
		assertTrue(t[21].isEmpty() && t[22].isEmpty());
		// t[15] becomes touchable only once both covering cards are gone.
		assertTrue(t[15].includes(t[15].x, t[15].y));
		Board.Undo();
		assertEquals(before, Rig.state());
		assertFalse(t[15].includes(t[15].x, t[15].y));
	}

	@Test
	public void wasteAndCellPairOrHoldOneCard()
	{
		pyramid();
		Rig.clear();
		CardPile w = Board.PyramidDiscardPile[0], cell = Board.PyramidCellPile;
		// An empty waste takes nothing.
		assertFalse(w.canTake(Rig.of(0, 3)));
		Rig.put(w, 0, 3);
		Rig.put(t[21], 1, 8); // 4 and 9 make 13
		Rig.put(t[22], 1, 2);
		Rig.put(t[23], 2, 9);
		Rig.move(w, t[21]); // the waste card picked up pairs on the table
		assertTrue(w.isEmpty() && t[21].isEmpty());
		Rig.put(w, 3, 12);
		Rig.touch(w); // a king goes alone
		assertTrue(w.isEmpty());
		// An empty cell refuses two cards.
		assertFalse(cell.canTake(Rig.of(1, 2, 2, 9)));
		Rig.move(t[22], cell); // an empty cell keeps any one card
		assertEquals(1, cell.size());
		// The cell holds rank 2; 5 + 2 = 7, not 11.
		assertFalse(cell.canTake(Rig.of(0, 5)));
		// Rank 9 + rank 2 = 11.
		Rig.move(t[23], cell); // a full cell pairs
		assertTrue(cell.isEmpty() && t[23].isEmpty());
	}

	@Test
	public void stockReplacesEachWasteCardFaceUp()
	{
		pyramid();
		Rig.touch(Board.PyramidDeckPile);
		// The card the next touch turns onto the second waste pile.
		Card c = Board.PyramidDeckPile.peek(19);
		Rig.touch(Board.PyramidDeckPile); // the three cards dealt before are thrown away
		assertEquals(18, Board.PyramidDeckPile.size());
		assertSame(c, Board.PyramidDiscardPile[1].top());
		assertTrue(c.faceup);
		assertEquals(1, Board.PyramidDiscardPile[1].size());
	}

	@Test
	public void pyramidEndsWonOrLost()
	{
		pyramid();
		Rig.clear();
		Rig.put(t[21], 0, 4);
		Rig.put(Board.PyramidCellPile, 1, 4);
		// Rank 4 + rank 4 = 8: no pair is left, so the game is lost.
		assertEquals(-1, Board.gameEnded());
		t[21].cardList.clear();
		// An empty table wins, even with a card in the cell.
		assertEquals(1, Board.gameEnded());
	}

	@Test
	public void monteCarloPairsNeighboursStockClosesGapsAndEnds()
	{
		Rig.board(5, 1);
		CardPile[] t = Board.MonteCarloTablePile;
		for (int i = 0; i < 20; i++)
			t[i].top().rank = 1 + i % 9; // 1..9, 1..9, 1, 2: no rank twice among neighbours
		t[5].top().rank = 5; // as cell 4, but that is the end of the row above
		assertEquals(-1, Board.gameEnded());
		t[6].top().rank = 1; // as cell 0, diagonally
		// Cells 4 and 5 share a rank but are not neighbours.
		Rig.refused(() -> Rig.touch(t[4]));
		Rig.touch(t[6]);
		assertTrue(t[0].isEmpty() && t[6].isEmpty());
		String mid = Rig.state();
		Card c19 = t[19].top(), top = Board.MonteCarloDeckPile.top();
		// Cells 0 and 6 are empty; the stock closes the gaps and deals into the last two cells.
		Rig.touch(Board.MonteCarloDeckPile);
		assertSame(c19, t[17].top()); // every card moves up past the two gaps
		assertSame(top, t[18].top());
		// Two cards dealt: 16 - 2 = 14.
		assertEquals(14, Board.MonteCarloDeckPile.size());
		Board.Undo();
		assertEquals(mid, Rig.state());
		for (CardPile p : t)
			p.cardList.clear();
		assertEquals(1, Board.gameEnded());
	}
}
