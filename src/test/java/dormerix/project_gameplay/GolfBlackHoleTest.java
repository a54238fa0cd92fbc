/*
 * Tests Golf (mode 1) and Black Hole (mode 4). The first part drives the app, dealing seeds until
 * a table top sits one rank from the discard top, taps that pile and checks that the card moves.
 * It then checks that a pile whose top is not one rank away is refused. The second part works on a
 * bare board and checks what the discard accepts, the Golf stock turn and its undo, and the lost,
 * ongoing and won results. gap and next choose piles by rank distance, and wrap makes king and ace
 * neighbours.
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

/** Golf and Black Hole: a top card tapped onto the discard in each, then their rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class GolfBlackHoleTest
{
	static int gap(Card a, Card b, boolean wrap)
	{
		int d = Math.abs(a.rank - b.rank);
		// With wrap the distance goes round all 13 ranks: for a king (12) and an ace (0), d is 12
		// and min(12, 1) gives 1.
		return wrap ? Math.min(d, 13 - d) : d;
	}

	/** The first table pile whose top is (want) or is not (!want) one rank from the discard's. */
	static CardPile next(CardPile[] t, CardPile discard, boolean wrap, boolean want)
	{
		// Piles are scanned in array order and empty piles are skipped, so null comes back only
		// when no top qualifies.
		for (CardPile p : t)
			if (!p.isEmpty() && (gap(p.top(), discard.top(), wrap) == 1) == want)
				return p;
		return null;
	}

	void playsByTouch(int mode, String layout) throws Exception
	{
		Rig.open(mode);
		// Black Hole, mode 4, is the only mode here that wraps ranks.
		boolean wrap = mode == 4;
		CardPile[] m = Rig.dealUntil(() -> {
			CardPile[] t = wrap ? Board.BlackHoleTablePile : Board.GolfTablePile;
			CardPile d = wrap ? Board.BlackHoleDiscardPile : Board.GolfDiscardPile;
			CardPile a = next(t, d, wrap, true);
			return a == null ? null : new CardPile[] {a, d};
		});
		// The deal must hold 52 distinct cards of ranks 0..12, with each pile's size and face-up
		// count as the layout string gives them.
		Rig.assertDeal(52, 0, 12, layout);
		Card c = m[0].top();
		int n = m[0].size();
		Rig.tap(m[0]);
		assertSame(c, m[1].top());
		assertEquals(n - 1, m[0].size());
		// After the tap, the discard top is the tapped card, so the pile to refuse is judged
		// against that new top.
		CardPile r = next(wrap ? Board.BlackHoleTablePile : Board.GolfTablePile, m[1], wrap, false);
		Rig.refused(() -> Rig.tap(r));
	}

	@Test
	public void golfPlaysByTouch() throws Exception
	{
		playsByTouch(1, "16:0 5:5 5:5 5:5 5:5 5:5 5:5 5:5 1:1");
	}

	@Test
	public void blackHolePlaysByTouch() throws Exception
	{
		playsByTouch(4, "3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3 3:3 1:1");
	}

	@Test
	public void golfDiscardTakesOneRankEitherWayWithoutWrapping()
	{
		Rig.board(1, 1);
		CardPile d = Board.GolfDiscardPile;
		d.cardList.clear();
		// An empty discard takes nothing.
		assertFalse(d.canTake(Rig.of(0, 5)));
		Rig.put(d, 0, 12);
		assertTrue(d.canTake(Rig.of(1, 11)));
		// Golf does not wrap, so an ace is 12 ranks from a king and is refused.
		assertFalse(d.canTake(Rig.of(1, 0)));
		Rig.put(d, 0, 0);
		assertTrue(d.canTake(Rig.of(1, 1)));
		assertFalse(d.canTake(Rig.of(1, 12)));
		assertFalse(d.canTake(Rig.of(1, 2)));
		assertFalse(d.canTake(Rig.of(1, 1, 2, 2)));
	}

	@Test
	public void blackHoleTakesOneRankEitherWayRoundTheCorner()
	{
		Rig.board(4, 1);
		CardPile d = Board.BlackHoleDiscardPile;
		d.cardList.clear();
		Rig.put(d, 0, 12);
		// Round the corner, a king on the discard takes an ace.
		assertTrue(d.canTake(Rig.of(1, 0)));
		assertTrue(d.canTake(Rig.of(1, 11)));
		assertFalse(d.canTake(Rig.of(1, 12)));
		Rig.put(d, 0, 0);
		assertTrue(d.canTake(Rig.of(1, 12)));
		assertTrue(d.canTake(Rig.of(1, 1)));
		assertFalse(d.canTake(Rig.of(1, 2)));
		Rig.put(d, 0, 6);
		assertTrue(d.canTake(Rig.of(1, 7)));
		assertFalse(d.canTake(Rig.of(1, 8)));
		assertFalse(d.canTake(Rig.of(1, 5, 1, 7)));
	}

	@Test
	public void golfStockTurnsItsTopOntoTheDiscardAndUndoTakesItBack()
	{
		Rig.board(1, 1);
		String before = Rig.state();
		Card c = Board.GolfDeckPile.top();
		Rig.touch(Board.GolfDeckPile);
		assertSame(c, Board.GolfDiscardPile.top());
		assertTrue(c.faceup);
		// The Golf stock holds 16 cards after the deal, so turning one leaves 15.
		assertEquals(15, Board.GolfDeckPile.size());
		Board.Undo();
		assertEquals(before, Rig.state());
	}

	@Test
	public void endsWonLostOrGoesOn()
	{
		Rig.board(1, 1);
		Rig.clear();
		Rig.put(Board.GolfDiscardPile, 0, 5);
		Rig.put(Board.GolfTablePile[3], 0, 9);
		// The discard holds rank 5, the only table card is rank 9 and the stock is empty, so no
		// move is left and the result is a loss.
		assertEquals(-1, Board.gameEnded());
		Board.GolfDeckPile.addCard(new Card(1, 1));
		// A card in the stock keeps the game going.
		assertEquals(0, Board.gameEnded());
		Board.GolfTablePile[3].cardList.clear();
		assertEquals(1, Board.gameEnded()); // the table cleared wins, stock or not
		Rig.board(4, 1);
		Rig.clear();
		Rig.put(Board.BlackHoleDiscardPile, 0, 5);
		Rig.put(Board.BlackHoleTablePile[16], 0, 9);
		assertEquals(-1, Board.gameEnded());
		// A rank 4 beside the discard's 5 is a move, so play goes on.
		Rig.put(Board.BlackHoleTablePile[0], 1, 4);
		assertEquals(0, Board.gameEnded());
		Board.BlackHoleTablePile[0].cardList.clear();
		Board.BlackHoleTablePile[16].cardList.clear();
		assertEquals(1, Board.gameEnded());
	}
}
