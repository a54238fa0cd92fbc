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

/** Classic (Klondike): the deal and a move by touch in the app, then its rules on the board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class KlondikeTest
{
	/**
	 * The moving card is one rank below the target and of the other colour.
	 */
	static final Rig.Rule ALT = (a, b) -> a.color() != b.color() && a.rank == b.rank - 1;
	Solitaire_TablePile[] t;
	Solitaire_SuitPile[] f;

	@Test
	public void playsByTouch() throws Exception
	{
		Rig.open(0);
		CardPile[] m = null;
		// Seeds from 1 until a rule-keeping pair of face-up tops exists on the table.
		for (int s = 1; m == null; s++)
		{
			Rig.deal(s);
			m = Rig.find(Board.SolitaireTablePile, ALT, true);
		}
		// Stock 24 face down, empty waste, seven columns of 1..7 cards with only the top up, four
		// empty foundations.
		Rig.assertDeal(52, 0, 12, "24:0 0:0 1:1 2:1 3:1 4:1 5:1 6:1 7:1 0:0 0:0 0:0 0:0");
		Card c = m[0].top();
		int n = m[0].size();
		Rig.drag(m[0], m[1]);
		assertSame(c, m[1].top());
		assertEquals(n - 1, m[0].size());
		assertTrue(m[0].top().faceup); // the card below turns up, for 5 points
		assertEquals(5, CGLevelStats.m_nScore);
		// A pair that breaks the rule; the drag must change nothing.
		CardPile[] r = Rig.find(Board.SolitaireTablePile, ALT, false);
		String before = Rig.state();
		Rig.drag(r[0], r[1]);
		assertEquals(before, Rig.state());
	}

	void empty()
	{
		// Deal, then empty every pile, so only cards put by the test are on the board.
		Rig.board(0, 1);
		Rig.clear();
		t = Board.SolitaireTablePile;
		f = Board.SolitaireSuitPile;
	}

	@Test
	public void tableTakesAlternateColoursDownAndKingsWhenEmpty()
	{
		empty();
		// An empty column takes a king (rank 12) and nothing else.
		assertTrue(t[0].canTake(Rig.of(0, 12)));
		assertFalse(t[0].canTake(Rig.of(1, 11)));
		Rig.put(t[0], 1, 9); // red 10
		assertTrue(t[0].canTake(Rig.of(2, 8, 1, 7))); // a run, judged by its lowest card
		assertFalse(t[0].canTake(Rig.of(3, 8))); // same colour
		assertFalse(t[0].canTake(Rig.of(0, 7))); // wrong rank
		// A face-down top takes nothing, not even a card that fits it.
		t[0].top().faceup = false;
		assertFalse(t[0].canTake(Rig.of(0, 8)));
	}

	@Test
	public void foundationBuildsUpInSuitFromTheAce()
	{
		empty();
		assertTrue(f[0].canTake(Rig.of(1, 0)));
		assertFalse(f[0].canTake(Rig.of(1, 1)));
		Rig.put(f[0], 1, 0);
		assertTrue(f[0].canTake(Rig.of(1, 1)));
		assertFalse(f[0].canTake(Rig.of(3, 1)));
		assertFalse(f[0].canTake(Rig.of(1, 2)));
		// A pile of two is refused.
		assertFalse(f[0].canTake(Rig.of(1, 1, 0, 0)));
	}

	@Test
	public void scoresEachKindOfMove()
	{
		empty();
		Rig.put(f[0], 0, 0);
		Rig.put(t[2], 1, 1);
		Rig.move(f[0], t[2]); // foundation to table is -15, but never below 0
		assertEquals(0, CGLevelStats.m_nScore);
		Rig.put(Board.SolitaireDiscardPile, 0, 8);
		Rig.put(t[0], 1, 9);
		Rig.move(Board.SolitaireDiscardPile, t[0]); // waste to table +5
		assertEquals(5, CGLevelStats.m_nScore);
		t[1].addCard(new Card(3, 4));
		Rig.put(t[1], 1, 0);
		Rig.move(t[1], f[1]); // to the foundation +10, and the card turned up +5
		// 5 + 10 for the ace home + 5 for the turned card = 20.
		assertEquals(20, CGLevelStats.m_nScore);
		assertTrue(t[1].top().faceup);
		// The ace goes home again, 20 + 10 = 30, then back to the table, 30 - 15 = 15.
		Rig.move(t[2], f[0]);
		Rig.move(f[0], t[2]); // foundation to table -15
		assertEquals(15, CGLevelStats.m_nScore);
		// f[0] is empty again, as its ace went back to t[2].
		Rig.put(Board.SolitaireDiscardPile, 2, 0);
		Rig.touch(Board.SolitaireDiscardPile);
		// Sent straight to the board without clearing prevTouchPile, so this press counts as the
		// second tap on the waste.
		Board.onTouchAction(new dormerix.core.TouchCommand(1, 760, 173)); // a double tap sends it home
		assertEquals(25, CGLevelStats.m_nScore);
		assertEquals(2, f[0].top().suit); // to the first foundation that takes it
	}

	@Test
	public void stockDealsOneFaceUpThenRecyclesForHundred()
	{
		empty();
		CardPile d = Board.SolitaireDeckPile, w = Board.SolitaireDiscardPile;
		Card a = new Card(0, 5), b = new Card(1, 5);
		Rig.put(t[0], 0, 0); // a move left, so the game goes on
		d.addCard(a);
		d.addCard(b);
		Rig.touch(d);
		assertSame(b, w.top());
		assertTrue(b.faceup);
		Rig.touch(d);
		CGLevelStats.m_nScore = 130;
		// Recycling costs 100: 130 becomes 30.
		Rig.touch(d); // empty stock: the waste goes back face down, first dealt first again
		assertEquals(30, CGLevelStats.m_nScore);
		assertTrue(w.isEmpty());
		// b was dealt first, so after recycling it is on top again.
		assertSame(b, d.top());
		assertFalse(a.faceup || b.faceup);
		// Deal b, deal a, then recycle again: 30 - 100 stops at 0.
		Rig.touch(d);
		Rig.touch(d);
		Rig.touch(d);
		assertEquals(0, CGLevelStats.m_nScore);
	}

	@Test
	public void endsWonLostOrGoesOn()
	{
		empty();
		Rig.put(t[0], 0, 4);
		assertEquals(-1, Board.gameEnded());
		Rig.put(t[1], 1, 5);
		assertEquals(0, Board.gameEnded());
		t[0].cardList.clear();
		t[1].cardList.clear();
		Board.SolitaireDeckPile.addCard(new Card(0, 0)); // empty table, but a card still to play
		assertEquals(0, Board.gameEnded());
		Board.SolitaireDeckPile.cardList.clear();
		for (int s = 0; s < 4; s++)
			for (int r = 0; r < 13; r++)
				Rig.put(f[s], s, r);
		// All 52 cards home wins.
		assertEquals(1, Board.gameEnded());
	}

	@Test
	public void undoRestoresEachKindOfMove()
	{
		// Seed 5 is not cleared; the cards are added on top of the deal.
		Rig.board(0, 5);
		t = Board.SolitaireTablePile;
		Rig.put(Board.SolitaireDiscardPile, 0, 8);
		Rig.put(t[0], 1, 9);
		t[1].addCard(new Card(3, 4));
		Rig.put(t[1], 1, 0);
		// The position undo must return to.
		Board.SaveState();
		String before = Rig.state();
		Rig.move(Board.SolitaireDiscardPile, t[0]);
		Board.Undo();
		assertEquals(before, Rig.state());
		Rig.move(t[1], Board.SolitaireSuitPile[0]);
		assertTrue(Board.CanUndo());
		Board.Undo();
		assertEquals(before, Rig.state());
		// With the only move undone, nothing is left to undo.
		assertFalse(Board.CanUndo());
		Rig.touch(Board.SolitaireDeckPile);
		Board.Undo();
		assertEquals(before, Rig.state());
	}
}
