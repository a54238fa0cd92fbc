/*
 * Tests Yukon (mode 6) and Russian (mode 7). Through the app it deals seeds until some column's
 * lowest face-up card fits on another column's top under the mode's rule. It then drags that card
 * with everything above it and checks that a top failing the rule is refused. On a cleared board
 * it checks acceptance rules, scoring, end results and undo of a run move. piles must be called
 * after each board set-up, because t and f point at the arrays of the chosen mode.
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

/** Yukon and Russian: a run moved by touch in each, then their rules on the board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class YukonRussianTest
{
	/**
	 * ALT needs opposite colours, SUIT needs the same suit, and in both the moving card is one
	 * rank below the card it lands on.
	 */
	static final Rig.Rule ALT = (a, b) -> a.color() != b.color() && a.rank == b.rank - 1;
	static final Rig.Rule SUIT = (a, b) -> a.suit == b.suit && a.rank == b.rank - 1;
	CardPile[] t, f;

	void piles(int mode)
	{
		t = mode == 6 ? Board.YukonTablePile : Board.RussianTablePile;
		f = mode == 6 ? Board.YukonSuitPile : Board.RussianSuitPile;
	}

	/** The lowest face-up card of a column, with the unordered cards above it, onto a top. */
	CardPile[] runMove(Rig.Rule rule)
	{
		for (CardPile a : t)
		{
			int k = 0;
			// k ends as the number of face-down cards, which is the index of the lowest face-up
			// card.
			while (k < a.size() && !a.peek(k).faceup)
				k++;
			for (CardPile b : t)
				if (k > 0 && b != a && !b.isEmpty() && rule.ok(a.peek(k), b.top()))
					return new CardPile[] {a, b};
		}
		return null;
	}

	void playsByTouch(int mode, Rig.Rule rule) throws Exception
	{
		Rig.open(mode);
		CardPile[] m = Rig.dealUntil(() -> {
			piles(mode);
			return runMove(rule);
		});
		Rig.assertDeal(52, 0, 12, "1:1 6:5 7:5 8:5 9:5 10:5 11:5 0:0 0:0 0:0 0:0");
		// Each column that runMove can pick turns up its last five cards, so n - 5 is the same
		// index runMove found, and five cards move together.
		int n = m[0].size(), k = n - 5, s = m[1].size();
		Card c = m[0].peek(k);
		// cardY with spacing 20 aims at card k itself rather than the top, so the whole run is
		// picked up.
		Rig.drag(m[0].x, Rig.cardY(m[0], k, 20), m[1].x, Rig.low(m[1]));
		assertSame(c, m[1].peek(s));
		assertEquals(s + 5, m[1].size());
		assertEquals(k, m[0].size());
		assertTrue(m[0].top().faceup);
		// The only points come from the face-down card left on top, which turns up for 5.
		assertEquals(5, CGLevelStats.m_nScore);
		CardPile[] r = Rig.find(t, rule, false);
		Rig.refused(() -> Rig.drag(r[0], r[1]));
	}

	@Test
	public void yukonPlaysByTouch() throws Exception
	{
		playsByTouch(6, ALT);
	}

	@Test
	public void russianPlaysByTouch() throws Exception
	{
		playsByTouch(7, SUIT);
	}

	void empty(int mode)
	{
		Rig.board(mode, 1);
		Rig.clear();
		piles(mode);
	}

	@Test
	public void tablesTakeKingsWhenEmptyElseByTheirRule()
	{
		for (int mode : new int[] {6, 7})
		{
			empty(mode);
			assertTrue(t[0].canTake(Rig.of(0, 12, 1, 3)));
			assertFalse(t[0].canTake(Rig.of(0, 11)));
			Rig.put(t[0], 1, 9); // red 10
			// Yukon judges a run only by its lowest card, so a black 9 with a 3 above it fits on a
			// red 10; Russian needs the same suit instead.
			assertEquals(mode == 6, t[0].canTake(Rig.of(0, 8, 0, 2))); // black 9, under anything
			assertEquals(mode == 7, t[0].canTake(Rig.of(1, 8)));
			assertFalse(t[0].canTake(Rig.of(3, 8)));
			t[0].top().faceup = false;
			assertFalse(t[0].canTake(Rig.of(mode == 6 ? 0 : 1, 8)));
			assertTrue(f[0].canTake(Rig.of(3, 0)));
			Rig.put(f[0], 3, 0);
			assertTrue(f[0].canTake(Rig.of(3, 1)));
			assertFalse(f[0].canTake(Rig.of(1, 1)));
			assertFalse(f[0].canTake(Rig.of(3, 1, 3, 2)));
		}
	}

	@Test
	public void scoresHomeTurnUpAndBack()
	{
		for (int mode : new int[] {6, 7})
		{
			empty(mode);
			t[0].addCard(new Card(3, 4));
			Rig.put(t[0], 1, 0); // a red ace on a face-down card
			Rig.put(t[1], mode == 6 ? 0 : 1, 1); // a 2 it may go back onto
			Rig.move(t[0], f[0]);
			// 10 for the ace going home plus 5 for the card it uncovered.
			assertEquals(15, CGLevelStats.m_nScore);
			Rig.move(f[0], t[1]);
			// Taking the ace back to the table costs 15, which brings the score from 15 to 0.
			assertEquals(0, CGLevelStats.m_nScore);
			assertEquals(2, t[1].size());
		}
	}

	@Test
	public void endsWonLostOrGoesOn()
	{
		for (int mode : new int[] {6, 7})
		{
			empty(mode);
			Rig.put(t[0], 0, 4);
			assertEquals(-1, Board.gameEnded());
			Rig.put(t[1], mode == 6 ? 1 : 0, 5);
			assertEquals(0, Board.gameEnded());
			t[0].cardList.clear();
			t[1].cardList.clear();
			for (int s = 0; s < 4; s++)
				for (int r = 0; r < 13; r++)
					Rig.put(f[s], s, r);
			assertEquals(1, Board.gameEnded());
		}
	}

	@Test
	public void undoRestoresARunMoveAndTheTurnedCard()
	{
		Rig.board(6, 4);
		piles(6);
		CardPile[] m = runMove(ALT);
		String before = Rig.state();
		// The same five-card run move as the app test, made straight on the board, so undo must
		// also turn the uncovered card back down.
		Rig.move(m[0], Rig.cardY(m[0], m[0].size() - 5, 20), m[1]);
		assertEquals(5, CGLevelStats.m_nScore);
		Board.Undo();
		assertEquals(before, Rig.state());
	}
}
