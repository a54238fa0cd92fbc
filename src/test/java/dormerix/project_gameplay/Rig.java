package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.baltoro.solitaire11in1.AppDriver;

import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIControl;
import dormerix.project_gui.HudScreen;

import java.lang.reflect.Field;

import java.util.HashSet;
import java.util.function.Supplier;

/** Shared steps: the app to a mode's HUD, seeded deals, touches on piles, board snapshots. */
class Rig
{
	/**
	 * One driver shared by all steps; open replaces it for each test.
	 */
	static AppDriver app;

	/** Main menu, the right arrow once per mode, that page's play button, until the HUD shows. */
	static void open(int mode) throws Exception
	{
		app = new AppDriver().toMainMenu();
		for (int i = 0; i < mode; i++)
			press(745, 235);
		// Time for the chosen page to settle before play is pressed.
		app.frames(12);
		press(400, 230);
		// Up to 300 frames for the HUD to appear.
		for (int i = 0; i < 300 && !(app.screen() instanceof HudScreen); i++)
			app.frame();
		assertTrue(app.screen() instanceof HudScreen);
		assertEquals(mode, CGEngine.m_nCurrentMode);
		app.frames(2);
	}

	/** Press and release at screen pixels; forgetting the last touched pile, it is never a double tap. */
	static void press(float x, float y)
	{
		// A remembered pile would make a touch on the same pile count as a double tap.
		Board.prevTouchPile = null;
		app.touch(MotionEvent.ACTION_DOWN, x, y);
		app.frame();
		app.touch(MotionEvent.ACTION_UP, x, y);
		app.frames(2);
	}

	static void drag(float x1, float y1, float x2, float y2)
	{
		Board.prevTouchPile = null;
		app.touch(MotionEvent.ACTION_DOWN, x1, y1);
		app.frame();
		// The move reaches the target before the release, so the release lands there.
		app.touch(MotionEvent.ACTION_MOVE, x2, y2);
		app.frame();
		app.touch(MotionEvent.ACTION_UP, x2, y2);
		app.frames(2);
	}

	/** The lowest touchable point of a pile: its top card. */
	static int low(CardPile p)
	{
		int y = p.y;
		// Scans from 51 pixels above the pile's y to 480 below and keeps the last row the pile
		// answers to. If none answers, p.y is used.
		for (int t = p.y - 51; t < p.y + 480; t++)
			if (p.includes(p.x, t))
				y = t;
		// A few pixels inside the lowest edge rather than on it.
		return y - 4;
	}

	/** Where card k of a column is touched: face-down cards overlap by half the spacing d. */
	static int cardY(CardPile p, int k, int d)
	{
		// With d = 20, two face-down cards then the face-up one give p.y - 46 + 10 + 10.
		int y = p.y - 46;
		for (int i = 0; i < k; i++)
			y += p.peek(i).faceup ? d : d / 2;
		return y;
	}

	/** Whether a HUD control is shown. */
	static boolean shown(int id) throws Exception
	{
		// visible is private, so it is read by reflection.
		Field f = UIControl.class.getDeclaredField("visible");
		f.setAccessible(true);
		return f.getBoolean(app.screen().findByID(id));
	}

	static void tap(CardPile p)
	{
		press(p.x, low(p));
	}

	static void drag(CardPile a, CardPile b)
	{
		drag(a.x, low(a), b.x, low(b));
	}

	/** The deal for a seed, as the restart button makes it. */
	static void deal(int seed)
	{
		// The seed must be set before the restart, which deals from it.
		RandSync.SetStartValue(seed);
		CGEngine.RestartLevel();
	}

	/** The board without the app: a mode's deal for a seed. */
	static void board(int mode, int seed)
	{
		// Initialised only once, before the first deal.
		if (!CGSoundSystem.m_bInitialized)
			CGSoundSystem.Init();
		CGEngine.m_nCurrentMode = mode;
		deal(seed);
	}

	/** A press and a release straight into the board, as MyGame hands them on. */
	static void touch(CardPile p)
	{
		Board.prevTouchPile = null;
		// 1 presses and 0 releases; move sends 2 between them to drag.
		Board.onTouchAction(new TouchCommand(1, p.x, low(p)));
		Board.onTouchAction(new TouchCommand(0, p.x, low(p)));
	}

	static void move(CardPile a, int ya, CardPile b)
	{
		Board.prevTouchPile = null;
		Board.onTouchAction(new TouchCommand(1, a.x, ya));
		Board.onTouchAction(new TouchCommand(2, b.x, low(b)));
		Board.onTouchAction(new TouchCommand(0, b.x, low(b)));
	}

	static void move(CardPile a, CardPile b)
	{
		move(a, low(a), b);
	}

	/** Every card dealt: n distinct cards of ranks lo..hi, each pile "size:faceup" as given. */
	static void assertDeal(int n, int lo, int hi, String layout)
	{
		// suit * 13 + rank is unique per card. n distinct cards and n cards in all means none is
		// dealt twice.
		HashSet<Integer> seen = new HashSet<>();
		StringBuilder s = new StringBuilder();
		for (CardPile p : Board.allPiles)
		{
			int up = 0;
			for (int i = 0; i < p.size(); i++)
			{
				Card c = p.peek(i);
				assertTrue(c.rank >= lo && c.rank <= hi && c.suit >= 0 && c.suit < 4);
				seen.add(c.suit * 13 + c.rank);
				up += c.faceup ? 1 : 0;
			}
			s.append(p.size()).append(':').append(up).append(' ');
		}
		assertEquals(n, seen.size());
		assertEquals(n, total());
		assertEquals(layout, s.toString().trim());
	}

	static int total()
	{
		// Cards picked up sit in the hand pile, not in allPiles.
		int n = Board.handPile.size();
		for (CardPile p : Board.allPiles)
			n += p.size();
		return n;
	}

	/** Every card of every pile, in order, with its face, then the score. */
	static String state()
	{
		StringBuilder s = new StringBuilder();
		for (CardPile p : Board.allPiles)
		{
			for (int i = 0; i < p.size(); i++)
				s.append(p.peek(i).suit).append(p.peek(i).rank).append(p.peek(i).faceup ? '+' : '-');
			s.append('|');
		}
		// The score is part of the snapshot, so undo is checked to restore it as well.
		return s.append(CGLevelStats.m_nScore).toString();
	}

	/** Empties every pile, so a position can be built card by card. */
	static void clear()
	{
		for (CardPile p : Board.allPiles)
			p.cardList.clear();
		// Saved after emptying, with undo off, so undo never brings the dealt cards back.
		Board.SaveState();
		Board.canUndo = false;
	}

	static Card up(int suit, int rank)
	{
		Card c = new Card(suit, rank);
		c.faceup = true;
		return c;
	}

	/** Face-up cards given as suit, rank, suit, rank ... onto a pile. */
	static CardPile put(CardPile p, int... sr)
	{
		for (int i = 0; i < sr.length; i += 2)
			p.cardList.add(up(sr[i], sr[i + 1]));
		return p;
	}

	static CardPile of(int... sr)
	{
		// A loose pile at 0, 0, used only as the cards offered to canTake.
		return put(new CardPile(0, 0), sr);
	}

	/** Deals seeds 1, 2, ... until the search finds a move in the deal, and returns it. */
	static CardPile[] dealUntil(Supplier<CardPile[]> search)
	{
		// Never returns if no seed gives a move.
		for (int s = 1; ; s++)
		{
			deal(s);
			CardPile[] m = search.get();
			if (m != null)
				return m;
		}
	}

	/** A touch the rules refuse leaves every card where it was. */
	static void refused(Runnable touch)
	{
		String before = state();
		touch.run();
		assertEquals(before, state());
	}

	interface Rule
	{
		boolean ok(Card moving, Card onto);
	}

	/** Two non-empty piles whose face-up tops meet the rule (want true) or break it (want false). */
	static CardPile[] find(CardPile[] piles, Rule r, boolean want)
	{
		// Both orders of every pair are tried; the rule sees a's top as moving and b's as its
		// target.
		for (CardPile a : piles)
			for (CardPile b : piles)
				if (a != b && !a.isEmpty() && !b.isEmpty() && a.top().faceup && b.top().faceup
						&& r.ok(a.top(), b.top()) == want)
					return new CardPile[] {a, b};
		return null;
	}
}
