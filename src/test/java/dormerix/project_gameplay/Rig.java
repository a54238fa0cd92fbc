package dormerix.project_gameplay;

import com.baltoro.solitaire11in1.AppDriver;

import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.project_gui.HudScreen;

/** Shared steps: the app to a mode's HUD, seeded deals, touches on piles, board snapshots. */
class Rig
{
	static AppDriver app;

	/** Main menu, right arrow mode times, that page's play button, until the HUD is current. */
	static void open(int mode) throws Exception
	{
		app = new AppDriver().toMainMenu();
		for (int i = 0; i < mode; i++)
			app.tap(745, 235);
		app.tap(400, 230);
		for (int i = 0; i < 600 && !(app.screen() instanceof HudScreen); i++)
			app.frame();
		app.frames(20);
	}

	/** The deal for a seed, as the restart button makes it. */
	static void deal(int seed)
	{
		RandSync.SetStartValue(seed);
		CGEngine.RestartLevel();
	}

	/** The board without the app: a mode's deal for a seed. */
	static void board(int mode, int seed)
	{
		if (!CGSoundSystem.m_bInitialized)
			CGSoundSystem.Init();
		CGEngine.m_nCurrentMode = mode;
		deal(seed);
	}

	/** A press and a release straight into the board, as MyGame hands them on. */
	static void touch(int x, int y)
	{
		Board.onTouchAction(new TouchCommand(1, x, y));
		Board.onTouchAction(new TouchCommand(0, x, y));
	}

	static void move(int x1, int y1, int x2, int y2)
	{
		Board.onTouchAction(new TouchCommand(1, x1, y1));
		Board.onTouchAction(new TouchCommand(2, x2, y2));
		Board.onTouchAction(new TouchCommand(0, x2, y2));
	}

	static void move(CardPile a, CardPile b)
	{
		move(a.x, a.y, b.x, b.y);
	}

	static int total()
	{
		int n = Board.handPile.size();
		for (CardPile p : Board.allPiles)
			n += p.size();
		return n;
	}

	static String state()
	{
		StringBuilder s = new StringBuilder();
		for (CardPile p : Board.allPiles)
		{
			for (int i = 0; i < p.size(); i++)
				s.append(p.peek(i).suit).append(p.peek(i).rank).append(p.peek(i).faceup ? '+' : '-');
			s.append('|');
		}
		return s.append(CGLevelStats.m_nScore).toString();
	}

	/** Empties every pile, so a position can be built card by card. */
	static void clear()
	{
		for (CardPile p : Board.allPiles)
			p.cardList.clear();
		Board.SaveState();
		Board.canUndo = false;
	}

	static Card up(int suit, int rank)
	{
		Card c = new Card(suit, rank);
		c.faceup = true;
		return c;
	}

	static CardPile of(Card... cards)
	{
		CardPile p = new CardPile(0, 0);
		for (Card c : cards)
			p.addCard(c);
		return p;
	}
}
