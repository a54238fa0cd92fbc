package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Aces Up: the deal and a discard by touch in the app, then its rules on the board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class AcesUpTest
{
	/** A card goes when a higher card of its suit, or its ace, tops another pile. */
	static final Rig.Rule BEATEN = (a, b) -> a.suit == b.suit && !a.isAce() && (b.isAce() || b.rank > a.rank);
	AcesUp_TablePile[] t;

	@Test
	public void playsByTouch() throws Exception
	{
		// Mode 10 is Aces Up.
		Rig.open(10);
		// Deals again until some top card is beaten, so a discard exists.
		CardPile[] m = Rig.dealUntil(() -> Rig.find(Board.AcesUpTablePile, BEATEN, true));
		// Each entry is cards:face-up: a stock of 48 face-down cards and four piles of one face-up
		// card.
		Rig.assertDeal(52, 0, 12, "48:0 1:1 1:1 1:1 1:1");
		for (CardPile a : Board.AcesUpTablePile)
		{
			boolean beaten = false;
			for (CardPile b : Board.AcesUpTablePile)
				beaten |= BEATEN.ok(a.top(), b.top());
			if (!beaten) // and no pile empty: the tap changes nothing
				Rig.refused(() -> Rig.tap(a));
		}
		Rig.tap(m[0]);
		assertTrue(m[0].isEmpty());
		assertEquals(51, Rig.total());
		// A discard scores 100.
		assertEquals(100, CGLevelStats.m_nScore);
	}

	@Test
	public void discardsCardsBeatenInSuitElseMovesToAnEmptyPile()
	{
		Rig.board(10, 1);
		Rig.clear();
		t = Board.AcesUpTablePile;
		// Cards are given as suit and rank pairs, with ranks starting at 0 for the ace.
		Rig.put(t[0], 0, 4);
		Rig.put(t[1], 1, 2, 0, 8);
		Rig.put(t[2], 1, 12);
		Rig.put(t[3], 1, 0);
		String before = Rig.state();
		Rig.touch(t[0]); // 5 under a 9 of spades
		assertTrue(t[0].isEmpty());
		assertEquals(100, CGLevelStats.m_nScore);
		// Undo must restore the whole board exactly.
		Board.Undo();
		assertEquals(before, Rig.state());
		Rig.touch(t[0]);
		Rig.touch(t[2]); // the ace beats the king
		assertEquals(200, CGLevelStats.m_nScore);
		Card nine = t[1].top();
		// No higher card of its suit is showing, so the 9 moves to the empty pile instead of
		// going, and scores nothing.
		Rig.touch(t[1]);
		assertSame(nine, t[0].top());
		assertEquals(1, t[1].size());
		assertEquals(200, CGLevelStats.m_nScore);
	}

	@Test
	public void stockDealsOneFaceUpOnEachPileWhileItLasts()
	{
		Rig.board(10, 1);
		t = Board.AcesUpTablePile;
		CardPile d = Board.AcesUpDeckPile;
		// Two cards are left in the stock. The top one lands on the first pile and the bottom one
		// on the second; the last two piles get none.
		while (d.size() > 2)
			d.popTop();
		Card c = d.bottom();
		// Saved before the touch, so undo returns to this point.
		Board.SaveState();
		String before = Rig.state();
		Rig.touch(d);
		assertSame(c, t[1].top());
		assertTrue(c.faceup);
		assertEquals(1, t[2].size());
		Board.Undo();
		assertEquals(before, Rig.state());
	}

	@Test
	public void endsAsAWinWhenNothingCanMove()
	{
		Rig.board(10, 1);
		Rig.clear();
		for (int i = 0; i < 4; i++)
			Rig.put(Board.AcesUpTablePile[i], i, 3 * i + 1);
		assertEquals(1, Board.gameEnded());
		Board.AcesUpDeckPile.addCard(new Card(0, 5));
		assertEquals(0, Board.gameEnded());
	}
}
