/*
 * Tests Bristol first through a real deal driven by taps, then on boards built card by card with
 * the Rig helper. The touch test redeals until some table pile's top card fits on another, so that
 * a legal move exists. It then checks that kings were placed under the other cards, makes that
 * move, and checks that a pair which does not fit is refused. The rule tests call canTake, move,
 * Undo and gameEnded directly on the Board statics; gameEnded returns 1 for won, -1 for lost and 0
 * for still playing.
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

/** Bristol: the deal and a move by touch in the app, then its rules on the board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class BristolTest
{
	/**
	 * A move is legal when the card is one rank below the target, in any suit, e.g. a 9 (rank 8)
	 * onto a 10 (rank 9).
	 */
	static final Rig.Rule DOWN = (a, b) -> a.rank == b.rank - 1;
	Bristol_TablePile[] t;
	Bristol_SuitPile[] f;

	@Test
	public void playsByTouch() throws Exception
	{
		Rig.open(8);
		CardPile[] m = Rig.dealUntil(() -> Rig.find(Board.BristolTablePile, DOWN, true));
		Rig.assertDeal(52, 0, 12, "28:0 0:0 0:0 0:0 0:0 0:0 0:0 0:0 3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3");
		for (CardPile p : Board.BristolTablePile)
			for (int i = 1; i < 3; i++)
				assertTrue(!p.peek(i).isKing() || p.peek(i - 1).isKing()); // kings go under
		Card c = m[0].top();
		Rig.drag(m[0], m[1]);
		assertSame(c, m[1].top());
		assertEquals(2, m[0].size());
		CardPile[] r = Rig.find(Board.BristolTablePile, DOWN, false);
		Rig.refused(() -> Rig.drag(r[0], r[1]));
	}

	void empty()
	{
		Rig.board(8, 1);
		Rig.clear();
		t = Board.BristolTablePile;
		f = Board.BristolSuitPile;
	}

	@Test
	public void tableTakesOneRankDownInAnySuitAndNothingWhenEmpty()
	{
		empty();
		// Even a king is refused by an empty table.
		assertFalse(t[0].canTake(Rig.of(0, 12)));
		Rig.put(t[0], 1, 9);
		assertTrue(t[0].canTake(Rig.of(1, 8)));
		assertTrue(t[0].canTake(Rig.of(0, 8)));
		assertFalse(t[0].canTake(Rig.of(0, 7)));
		// A face-down top takes nothing.
		t[0].top().faceup = false;
		assertFalse(t[0].canTake(Rig.of(0, 8)));
	}

	@Test
	public void foundationTakesAnAceThenOneRankUpInSuit()
	{
		empty();
		assertTrue(f[0].canTake(Rig.of(2, 0)));
		assertFalse(f[0].canTake(Rig.of(2, 1)));
		Rig.put(f[0], 2, 0);
		assertTrue(f[0].canTake(Rig.of(2, 1)));
		assertFalse(f[0].canTake(Rig.of(1, 1)));
		assertFalse(f[0].canTake(Rig.of(2, 2)));
		// A two-card run is refused even when its first card would fit.
		assertFalse(f[0].canTake(Rig.of(2, 1, 2, 2)));
	}

	@Test
	public void onlyTheTopCardIsLifted()
	{
		empty();
		Rig.put(t[0], 0, 4, 1, 9, 3, 3);
		Rig.put(t[1], 2, 4);
		// Touching the lowest of three cards still lifts only the top 4 (rank 3), which goes onto
		// the 5 (rank 4).
		Rig.move(t[0], Rig.cardY(t[0], 0, 18), t[1]);
		assertEquals(2, t[0].size());
		assertEquals(3, t[1].top().rank);
	}

	@Test
	public void stockDealsOneFaceUpOnEachWasteAndUndoTakesItBack()
	{
		Rig.board(8, 2);
		CardPile d = Board.BristolDeckPile;
		// Five cards are left: the first touch deals three, one per waste, and the third of them
		// (peek 2) lands on waste 2.
		while (d.size() > 5)
			d.popTop();
		Card c = d.peek(2);
		Rig.touch(d);
		assertSame(c, Board.BristolDiscardPile[2].top());
		String mid = Rig.state();
		Rig.touch(d); // two cards left: the last waste gets none
		assertEquals(1, Board.BristolDiscardPile[2].size());
		for (int i = 0; i < 3; i++)
			assertTrue(Board.BristolDiscardPile[i].top().faceup);
		Board.Undo();
		assertEquals(mid, Rig.state());
	}

	@Test
	public void endsWonLostOrGoesOn()
	{
		empty();
		Rig.put(t[0], 0, 4);
		// One card on the table with an empty stock and no move is a loss; a card in the stock
		// keeps the game going.
		assertEquals(-1, Board.gameEnded());
		Board.BristolDeckPile.addCard(new Card(1, 4));
		assertEquals(0, Board.gameEnded());
		t[0].cardList.clear();
		assertEquals(0, Board.gameEnded()); // tables empty, but the stock is not
		Board.BristolDeckPile.cardList.clear();
		assertEquals(1, Board.gameEnded());
	}
}
