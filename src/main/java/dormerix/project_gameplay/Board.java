/*
 * Holds the card table of the current game mode as static state. Reset builds that mode's piles
 * into allPiles, together with matching hint flags and undo snapshots, and Initialize loads the
 * shared textures. Touch input goes through onTouchAction: a press picks cards from a pile into
 * handPile, a drag moves the hand, and a release puts the cards down, refreshes flips and the
 * autocomplete offer, checks undo and tests for a win or loss with gameEnded. UpdateAll advances
 * the game clock and, once Autocomplete has started it, plays one automatic move every 150 ms.
 * RenderAll draws the background, the piles, the hints and the hand, in that order. Reset must run
 * before the touch, update and render calls, because they index allPiles, hint and undoPiles.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

/**
 * Every member is static, so there is one board at a time; changing mode means calling Reset
 * again, which replaces allPiles and the mode's own pile arrays.
 */
public class Board {
	/**
	 * These textures are loaded once by Initialize and used by every mode; the background path
	 * depends on the board chosen in CGUserCareer.
	 */
	static CGTexture						m_bgTexture;
	static CGTexture						emptyTexture;
	static CGTexture 						shuffleTexture;
	static CGTexture						hintTexture;
	static CGTexture						hintFullTexture;
	static CGTexture						suitTexture;

	/**
	 * Each Reset method sets this flag. It is true for Bristol, Golf, FreeCell, Baker's Game,
	 * Pyramid, Black Hole and Monte Carlo, and false for Solitaire, Yukon, Russian and Aces Up.
	 */
	public static boolean					timeOnly;
	/**
	 * Seconds of play since Reset. UpdateAll adds to it only while the game is not over.
	 */
	public static float						timerTotal;
	/**
	 * Milliseconds until the next automatic move. Zero means autocomplete is idle. Any positive
	 * value also blocks touches, hints and undo.
	 */
	static float							autocompleteTimer;
	/**
	 * AfterPutDown sets this when the position can be finished automatically. Autocomplete clears
	 * it, and so does the start of every AfterPutDown.
	 */
	public static boolean					canAutocomplete;

	static int								no_card_piles; //number of card piles on the screen
	/**
	 * Every pile that takes touches, is drawn and is saved for undo, in a fixed order set by the
	 * mode's Reset method; hint and undoPiles use the same indices. The decks of Yukon, Russian,
	 * FreeCell, Baker's Game and Black Hole are built but left out of this array.
	 */
	static CardPile[] allPiles;
	/**
	 * Each Reset method rewrites these layout values before it computes pile positions from them.
	 * The formulas use the card size 72 by 102, the same size RenderEmpty draws.
	 */
	static int topMargin;
	static int leftMargin;
	static int distTable;

	static final int hintFrameSize = 5;
	/**
	 * One flag per entry of allPiles. A true flag makes RenderAll draw a hint frame over that
	 * pile.
	 */
	static boolean[] hint;
	
	/**
	 * SaveState captures the score here so that Undo can restore it along with the piles.
	 */
	static int prevScore;

	/**
	 * Holds the cards being dragged between a press and a release. gameEnded treats a non-empty
	 * hand as a game still in play.
	 */
	static HandPile handPile;

	/**
	 * CheckUndo makes this true once the board differs from the last snapshot. Undo and Reset set
	 * it back to false.
	 */
	public static boolean canUndo;
	/**
	 * Snapshot piles, one per entry of allPiles. SaveState fills them and Undo copies them back.
	 */
	static CardPile[] undoPiles;

	/* Card piles of each game mode */
	static FreeCell_CellPile[] FreeCellCellPile;
	static FreeCell_SuitPile[] FreeCellSuitPile;
	static FreeCell_TablePile[] FreeCellTablePile;
	static FreeCell_DeckPile FreeCellDeckPile;
	/**
	 * The matching Reset method sets these pile counts. They bound the loops in the update,
	 * autocomplete and end-of-game checks for that mode.
	 */
	static int freecell_table_piles;
	static int freecell_suit_piles;
	static int freecell_cell_piles;

	static BakersGame_CellPile[] BakersCellPile;
	static BakersGame_SuitPile[] BakersSuitPile;
	static BakersGame_TablePile[] BakersTablePile;
	static BakersGame_DeckPile BakersDeckPile;
	static int bakers_table_piles;
	static int bakers_suit_piles;
	static int bakers_cell_piles;

	static Golf_TablePile[] GolfTablePile;
	static Golf_DeckPile GolfDeckPile;
	static Golf_DiscardPile GolfDiscardPile;
	static int golf_table_piles;

	static AcesUp_TablePile[] AcesUpTablePile;
	static AcesUp_DeckPile AcesUpDeckPile;
	static int acesUp_table_piles;

	static MonteCarlo_TablePile[] MonteCarloTablePile;
	static MonteCarlo_DeckPile MonteCarloDeckPile;

	static Pyramid_TablePile[] PyramidTablePile;
	static Pyramid_DiscardPile[] PyramidDiscardPile;
	static Pyramid_DeckPile PyramidDeckPile;
	static Pyramid_CellPile PyramidCellPile;
	static int pyramid_table_piles;
	static int pyramid_discard_piles;

	static BlackHole_TablePile[] BlackHoleTablePile;
	static BlackHole_DiscardPile BlackHoleDiscardPile;
	static BlackHole_DeckPile BlackHoleDeckPile;
	static int blackhole_table_piles;

	static Solitaire_TablePile[] SolitaireTablePile;
	static Solitaire_SuitPile[] SolitaireSuitPile;
	static Solitaire_DeckPile SolitaireDeckPile;
	static Solitaire_DiscardPile SolitaireDiscardPile;
	static int solitaire_table_piles;
	static int solitaire_suit_piles;

	static Yukon_TablePile[] YukonTablePile;
	static Yukon_SuitPile[] YukonSuitPile;
	static Yukon_DeckPile YukonDeckPile;
	static int yukon_table_piles;
	static int yukon_suit_piles;

	static Russian_TablePile[] RussianTablePile;
	static Russian_SuitPile[] RussianSuitPile;
	static Russian_DeckPile RussianDeckPile;
	static int russian_table_piles;
	static int russian_suit_piles;

	static Bristol_TablePile[] BristolTablePile;
	static Bristol_SuitPile[] BristolSuitPile;
	static Bristol_DeckPile BristolDeckPile;
	static Bristol_DiscardPile[] BristolDiscardPile;
	static int bristol_table_piles;
	static int bristol_suit_piles;
	static int bristol_discard_piles;
	
	/**
	 * The app time and the pile of the last press that landed on a pile, as recorded by
	 * onTouchAction.
	 */
	static long prevTouchTime;
	static CardPile prevTouchPile;
	
	/**
	 * Loads the board textures and must run before any Render method. The background file is built
	 * from the board number, so board 2 loads /gameplay/background_2.png.
	 */
	public static void Initialize() {
		m_bgTexture = TextureManager.CreateTexture("/gameplay/background_" + CGUserCareer.m_nCurrentBoard + ".png");
		emptyTexture = TextureManager.CreateTexture("/gameplay/empty.png");
		shuffleTexture = TextureManager.CreateTexture("/gameplay/shuffle.png");
		hintTexture = TextureManager.CreateTexture("/gameplay/hint.png");
		hintFullTexture = TextureManager.CreateTexture("/gameplay/hint_full.png");
		suitTexture = TextureManager.CreateTexture("/gameplay/suit.png");
	}

	/**
	 * Runs autocomplete for Solitaire. While the countdown runs, each frame subtracts the elapsed
	 * time. When it reaches zero, the table piles are asked in order to make a move, and the loop
	 * stops at the first that succeeds, so at most one move happens per tick. With 16 ms frames,
	 * 150 falls to -10 on the tenth frame, which fires the move.
	 */
	static void UpdateSolitaire(int nDeltaTimeInMs) {
		if (autocompleteTimer > 0) {
			autocompleteTimer -= nDeltaTimeInMs;
			// A move is attempted only when the countdown crosses zero. Any overshoot below zero
			// is dropped, because the timer is then set back to a fixed 150.
			if (autocompleteTimer <= 0) {
				for (int i = 0; i < solitaire_table_piles; i++) {
					if (SolitaireTablePile[i].makeMove()) {
						break;
					}
				}
				// A finished board raises EventWin and stops the countdown, so no further
				// automatic moves are made. Otherwise the next move is scheduled 150 ms later.
				if (gameEnded() == 1) {
					CGEngine.EventWin();
					autocompleteTimer = 0;
					return;
				} else {
					autocompleteTimer = 150;
					return;
				}

			}

		}
	}

	/**
	 * Uses the same countdown and one-move-per-tick loop as UpdateSolitaire, over the Yukon table
	 * piles.
	 */
	static void UpdateYukon(int nDeltaTimeInMs) {
		if (autocompleteTimer > 0) {
			autocompleteTimer -= nDeltaTimeInMs;
			if (autocompleteTimer <= 0) {
				for (int i = 0; i < yukon_table_piles; i++) {
					if (YukonTablePile[i].makeMove()) {
						break;
					}
				}
				if (gameEnded() == 1) {
					CGEngine.EventWin();
					autocompleteTimer = 0;
					return;
				} else {
					autocompleteTimer = 150;
					return;
				}

			}

		}
	}

	/**
	 * Uses the same countdown and one-move-per-tick loop as UpdateSolitaire, over the Russian
	 * table piles.
	 */
	static void UpdateRussian(int nDeltaTimeInMs) {
		if (autocompleteTimer > 0) {
			autocompleteTimer -= nDeltaTimeInMs;
			if (autocompleteTimer <= 0) {
				for (int i = 0; i < russian_table_piles; i++) {
					if (RussianTablePile[i].makeMove()) {
						break;
					}
				}
				if (gameEnded() == 1) {
					CGEngine.EventWin();
					autocompleteTimer = 0;
					return;
				} else {
					autocompleteTimer = 150;
					return;
				}

			}

		}
	}

	/**
	 * Uses the same countdown and one-move-per-tick loop as UpdateSolitaire, over the Bristol
	 * table piles.
	 */
	static void UpdateBristol(int nDeltaTimeInMs) {
		if (autocompleteTimer > 0) {
			autocompleteTimer -= nDeltaTimeInMs;
			if (autocompleteTimer <= 0) {
				for (int i = 0; i < bristol_table_piles; i++) {
					if (BristolTablePile[i].makeMove()) {
						break;
					}
				}
				if (gameEnded() == 1) {
					CGEngine.EventWin();
					autocompleteTimer = 0;
					return;
				} else {
					autocompleteTimer = 150;
					return;
				}

			}

		}

	}

	/**
	 * Uses the same autocomplete tick over the FreeCell table piles. After a win, the method runs
	 * on to its end with the timer at zero.
	 */
	static void UpdateFreeCell(int nDeltaTimeInMs) {
		if (autocompleteTimer > 0) {
			autocompleteTimer -= nDeltaTimeInMs;
			if (autocompleteTimer <= 0) {
				for (int i = 0; i < freecell_table_piles; i++) {
					if (FreeCellTablePile[i].makeMove()) {
						break;
					}
				}
				if (gameEnded() == 1) {
					CGEngine.EventWin();
					autocompleteTimer = 0;
				} else {
					autocompleteTimer = 150;
					return;
				}
			}

		}

	}

	/**
	 * Uses the same countdown and one-move-per-tick loop as UpdateSolitaire, over the Baker's Game
	 * table piles.
	 */
	static void UpdateBakers(int nDeltaTimeInMs) {
		if (autocompleteTimer > 0) {
			autocompleteTimer -= nDeltaTimeInMs;
			if (autocompleteTimer <= 0) {
				for (int i = 0; i < bakers_table_piles; i++) {
					if (BakersTablePile[i].makeMove()) {
						break;
					}
				}
				if (gameEnded() == 1) {
					CGEngine.EventWin();
					autocompleteTimer = 0;
					return;
				} else{
					autocompleteTimer = 150;
					return;
				}
			}

		}
	}

	/**
	 * Called each frame with the elapsed milliseconds. The clock grows by nDeltaTimeInMs / 1000,
	 * so a 33 ms frame adds 0.033 s. Only the six modes that can autocomplete have an update
	 * method; Golf, Pyramid, Black Hole, Monte Carlo and Aces Up only advance the clock here.
	 */
	public static void UpdateAll(int nDeltaTimeInMs) {
		if (!CGEngine.m_bGameOver) {
			timerTotal += nDeltaTimeInMs / 1000.0f;
			switch (CGEngine.m_nCurrentMode) {
			case CGEngine.eModeSolitaire:
				UpdateSolitaire(nDeltaTimeInMs);
				break;
			case CGEngine.eModeFreeCell:
				UpdateFreeCell(nDeltaTimeInMs);
				break;
			case CGEngine.eModeYukon:
				UpdateYukon(nDeltaTimeInMs);
				break;
			case CGEngine.eModeRussian:
				UpdateRussian(nDeltaTimeInMs);
				break;
			case CGEngine.eModeBristol:
				UpdateBristol(nDeltaTimeInMs);
				break;
			case CGEngine.eModeBakersGame:
				UpdateBakers(nDeltaTimeInMs);
				break;
			}

		}
	}

	/**
	 * Empties the hand pile. What happens to the cards it held is up to HandPile.clearHand.
	 */
	public static void ClearHand() {
		handPile.clearHand();
	}
	
	/**
	 * Handles one touch event. Going by what each branch does, onPressed 1 is a press, 2 is a move
	 * and 0 is a release. Touches are ignored once the game is over or while autocomplete is
	 * running, so the player cannot interfere with automatic moves.
	 */
	public static void onTouchAction(TouchCommand cmd)
	{
		if (CGEngine.m_bGameOver || (autocompleteTimer > 0))
			return;
		
		// Converts the raw touch point into board units by removing the screen offset and dividing
		// by the scale. For example, with areaX 500, offset 80 and scale 1.5, x is 280. The int
		// cast drops the fraction.
		int x = (int) ((cmd.areaX - CGEngineRenderer.m_fScreenOffsetX) / Game.m_fScreenScale);
		int y = (int) ((cmd.areaY - CGEngineRenderer.m_fScreenOffsetY) / Game.m_fScreenScale);
		
		if (cmd.onPressed == 1)
		{
			/* Clear all hints */
			for (int i = 0; i < no_card_piles; i++)
			{
				hint[i] = false;
			}

			handPile.setPosition(x, y);

			// The hand is moved to the touch point first. Then only the first pile whose area
			// contains the point is selected, so if piles overlap, allPiles order decides which
			// one wins. The chosen pile and the app time are kept in prevTouchPile and
			// prevTouchTime.
			for (int i = 0; i < no_card_piles; i++)
			{
				if (allPiles[i].includes(x, y))
				{
					allPiles[i].select(x, y);
					prevTouchPile = allPiles[i];
					prevTouchTime = ApplicationData.getAppTime();
					break;
				}
			}
		}
		else if (cmd.onPressed == 2)
		{
			// While dragging, only the hand follows the finger; no pile is tested.
			handPile.setPosition(x, y);
		}
		else if (cmd.onPressed == 0)
		{
			// On release, the held cards are offered to the first pile under the point, and
			// putDown decides whether they stay there. The hand is cleared afterwards in every
			// case, even when no pile was hit.
			for (int i = 0; i < no_card_piles; i++)
			{
				if (allPiles[i].includes(x, y))
				{
					handPile.putDown(allPiles[i]);
					break;
				}
			}
			ClearHand();
			// The order matters. AfterPutDown first settles flips and the autocomplete offer, then
			// CheckUndo compares the settled piles with the snapshot, and only then is the end of
			// the game tested.
			AfterPutDown();

			CheckUndo();

			// A result of 1 raises EventWin, -1 raises EventLost, and 0 leaves the game running;
			// gameEnded may be evaluated twice to reach the -1 case.
			if (gameEnded() == 1)
			{
				CGEngine.EventWin();
			}
			else if (gameEnded() == -1)
			{
				CGEngine.EventLost();
			}

		}
	}

	/**
	 * Recomputes the state that follows a move. It clears canAutocomplete, lets the table piles
	 * run checkFlip or checkCovers, and offers autocomplete only when the deck, discard or cell
	 * piles tested for the mode are empty and every table pile passes checkSorted. Each loop
	 * breaks at the first unsorted pile and sets the flag only on reaching the last index; with
	 * seven sorted Solitaire piles, the flag is set at i = 6.
	 */
	static void AfterPutDown() {
		canAutocomplete = false;
		switch (CGEngine.m_nCurrentMode) {
		case CGEngine.eModeSolitaire:
			for (int i = 0; i < solitaire_table_piles; i++) {
				SolitaireTablePile[i].checkFlip();
			}

			if (SolitaireDeckPile.isEmpty() && SolitaireDiscardPile.isEmpty()) {
				for (int i = 0; i < solitaire_table_piles; i++) {
					if (!SolitaireTablePile[i].checkSorted()) {
						break;
					}
					if (i == solitaire_table_piles - 1) {
						canAutocomplete = true;
					}
				}
			}
			break;
		case CGEngine.eModeFreeCell:
			// The four cells are tested by fixed index, which relies on ResetFreeCell creating
			// exactly four of them.
			if (FreeCellCellPile[0].isEmpty() && FreeCellCellPile[1].isEmpty()
					&& FreeCellCellPile[2].isEmpty()
					&& FreeCellCellPile[3].isEmpty()) {
				for (int i = 0; i < freecell_table_piles; i++) {
					if (!FreeCellTablePile[i].checkSorted()) {
						break;
					}
					if (i == freecell_table_piles - 1) {
						canAutocomplete = true;
					}
				}
			}
			break;
		case CGEngine.eModePyramid:
			// Pyramid never offers autocomplete; each table pile only runs checkCovers after a
			// move.
			for (int i = 0; i < pyramid_table_piles; i++) {
				PyramidTablePile[i].checkCovers();
			}
			break;
		case CGEngine.eModeYukon:
			for (int i = 0; i < yukon_table_piles; i++) {
				YukonTablePile[i].checkFlip();
			}
			if (YukonDeckPile.isEmpty()) {
				for (int i = 0; i < yukon_table_piles; i++) {
					if (!YukonTablePile[i].checkSorted()) {
						break;
					}
					if (i == yukon_table_piles - 1) {
						canAutocomplete = true;
					}
				}
			}
			break;
		case CGEngine.eModeRussian:
			for (int i = 0; i < russian_table_piles; i++) {
				RussianTablePile[i].checkFlip();
			}
			if (RussianDeckPile.isEmpty()) {
				for (int i = 0; i < russian_table_piles; i++) {
					if (!RussianTablePile[i].checkSorted()) {
						break;
					}
					if (i == russian_table_piles - 1) {
						canAutocomplete = true;
					}
				}
			}
			break;
		// The deck and all three discard piles must be empty before the table piles are checked.
		case CGEngine.eModeBristol:
			if (BristolDeckPile.isEmpty() && BristolDiscardPile[0].isEmpty()
					&& BristolDiscardPile[1].isEmpty()
					&& BristolDiscardPile[2].isEmpty()) {
				for (int i = 0; i < bristol_table_piles; i++) {
					if (!BristolTablePile[i].checkSorted()) {
						break;
					}
					if (i == bristol_table_piles - 1) {
						canAutocomplete = true;
					}
				}
			}

			break;
		case CGEngine.eModeBakersGame:
			if (BakersCellPile[0].isEmpty() && BakersCellPile[1].isEmpty()
					&& BakersCellPile[2].isEmpty()
					&& BakersCellPile[3].isEmpty()) {
				for (int i = 0; i < bakers_table_piles; i++) {
					if (!BakersTablePile[i].checkSorted()) {
						break;
					}
					if (i == bakers_table_piles - 1) {
						canAutocomplete = true;
					}
				}
			}

			break;

		}
	}

	/**
	 * Undo is offered only while the game runs, the board differs from the snapshot, and no
	 * autocomplete is either offered or running. Any one of these conditions failing turns it off.
	 */
	public static boolean CanUndo() {
		if (CGEngine.m_bGameOver) {
			return false;
		} else if (canUndo == false) {
			return false;
		} else if (canAutocomplete == true) {
			return false;
		} else if (autocompleteTimer != 0) {
			return false;
		}
		return true;
	}

	/**
	 * Copies every pile into its matching undo pile and stores the score; Undo later restores
	 * exactly this snapshot. undoPiles must already exist with the same length as allPiles, which
	 * Reset ensures before it calls this.
	 */
	public static void SaveState() {
		for (int i = 0; i < no_card_piles; i++) {
			undoPiles[i].copyFrom(allPiles[i]);
		}
		prevScore = CGLevelStats.m_nScore;
	}

	/**
	 * Sets canUndo as soon as any pile differs from its snapshot. It never clears the flag, so
	 * once a change is seen, undo stays available until Undo or Reset.
	 */
	public static void CheckUndo() {
		for (int i = 0; i < no_card_piles; i++) {
			if (undoPiles[i].isDifferent(allPiles[i])) {
				canUndo = true;
				break;
			}
		}
	}

	/**
	 * Restores the last snapshot and score, drops all hints, and reruns AfterPutDown so that flips
	 * and the autocomplete offer match the restored piles. canUndo then stays false until
	 * CheckUndo again sees the board differ from the snapshot.
	 */
	public static void Undo() {
		for (int i = 0; i < no_card_piles; i++) {
			allPiles[i].copyFrom(undoPiles[i]);
		}
		CGLevelStats.m_nScore = prevScore;
		for (int i = 0; i < no_card_piles; i++) {
			hint[i] = false;
		}
		AfterPutDown();
		canUndo = false;
	}

	/**
	 * Empties the hand, then sets each pile's flag from canMakeMove, replacing the previous flags.
	 * While autocomplete is running, nothing is recomputed and the old flags stay as they were.
	 */
	public static void Hint() {
		ClearHand();
		if (autocompleteTimer == 0) {
			for (int i = 0; i < no_card_piles; i++) {
				hint[i] = allPiles[i].canMakeMove();
			}
		} else {
			return;
		}
	}

	/**
	 * Starts the automatic finish. The first move comes 150 ms later through the mode's update
	 * method. Withdrawing the offer here keeps it off until AfterPutDown runs again.
	 */
	public static void Autocomplete() {
		autocompleteTimer = 150;
		canAutocomplete = false;
	}

	/**
	 * Builds 13 piles: deck at index 0, discard at 1, seven table piles at 2 to 8, and four suit
	 * piles at 9 to 12. Suit piles form a column at x 40 with y 55, 165, 275 and 385. Table pile i
	 * sits at x 136 + 88*i with i + 1 as its last argument. Deck and discard share x 760, at y 55
	 * and 173.
	 */
	static void ResetSolitaire() {
		solitaire_suit_piles = 4;
		solitaire_table_piles = 7;

		no_card_piles = solitaire_suit_piles + solitaire_table_piles + 2;
		topMargin = 4;
		leftMargin = 4;
		distTable = 16;
		
		// The hand uses the same vertical spacing as this mode's table piles; the other modes that
		// set HandPile.ydist do the same.
		HandPile.ydist = Solitaire_TablePile.ydist;

		allPiles = new CardPile[no_card_piles];
		SolitaireSuitPile = new Solitaire_SuitPile[solitaire_suit_piles];
		SolitaireTablePile = new Solitaire_TablePile[solitaire_table_piles];
		allPiles[0] = SolitaireDeckPile = new Solitaire_DeckPile(leftMargin + 36
				+ (solitaire_table_piles + 1) * (distTable + 72) + distTable,
				topMargin + 51);
		allPiles[1] = SolitaireDiscardPile = new Solitaire_DiscardPile(
				leftMargin
						+ 36
						+ (solitaire_table_piles + 1) * (distTable + 72)
						+ distTable, topMargin + 51 + 102 + distTable);
		for (int i = 0; i < solitaire_table_piles; i++) {
			allPiles[i + 2] = SolitaireTablePile[i] = new Solitaire_TablePile(
					(leftMargin + 36 + (distTable + 72) * (i + 1) + distTable / 2),
					topMargin + 51, i + 1);
		}
		for (int i = 0; i < solitaire_suit_piles; i++) {
			allPiles[solitaire_table_piles + 2 + i] = SolitaireSuitPile[i] = new Solitaire_SuitPile(
					leftMargin + 36, topMargin + 51 + (distTable / 2 + 102)
							* i);
		}
		timeOnly = false;
	}

	/**
	 * Builds 11 piles: table piles at indices 0 to 6 and suit piles at 7 to 10. The deck is
	 * created at 0, 0 but kept out of allPiles, so it is not drawn, touched or saved for undo
	 * here. The first table pile gets 1 as its last argument and the others get i + 5, which is 6
	 * to 11. Table x follows the Solitaire layout, 136 + 88*i.
	 */
	static void ResetYukon() {
		yukon_suit_piles = 4;
		yukon_table_piles = 7;

		no_card_piles = yukon_suit_piles + yukon_table_piles;
		topMargin = 4;
		leftMargin = 4;
		distTable = 16;
		
		HandPile.ydist = Yukon_TablePile.ydist;

		allPiles = new CardPile[no_card_piles];
		YukonSuitPile = new Yukon_SuitPile[yukon_suit_piles];
		YukonTablePile = new Yukon_TablePile[yukon_table_piles];
		YukonDeckPile = new Yukon_DeckPile(0, 0);

		allPiles[0] = YukonTablePile[0] = new Yukon_TablePile((leftMargin + 36
				+ (distTable + 72) * 1 + distTable / 2), topMargin + 51, 1);

		for (int i = 1; i < yukon_table_piles; i++) {
			allPiles[i] = YukonTablePile[i] = new Yukon_TablePile(
					(leftMargin + 36 + (distTable + 72) * (i + 1) + distTable / 2),
					topMargin + 51, i + 5);
		}

		for (int i = 0; i < yukon_suit_piles; i++) {
			allPiles[yukon_table_piles + i] = YukonSuitPile[i] = new Yukon_SuitPile(
					leftMargin + 36, topMargin + 51 + (distTable / 2 + 102)
							* i);
		}
		timeOnly = false;
	}

	/**
	 * Uses the same 11-pile layout and arguments as ResetYukon, built from the Russian pile types;
	 * the deck again stays outside allPiles.
	 */
	static void ResetRussian() {
		russian_suit_piles = 4;
		russian_table_piles = 7;

		no_card_piles = russian_suit_piles + russian_table_piles;
		topMargin = 4;
		leftMargin = 4;
		distTable = 16;
		
		HandPile.ydist = Russian_TablePile.ydist;

		allPiles = new CardPile[no_card_piles];
		RussianSuitPile = new Russian_SuitPile[russian_suit_piles];
		RussianTablePile = new Russian_TablePile[russian_table_piles];
		RussianDeckPile = new Russian_DeckPile(0, 0);

		allPiles[0] = RussianTablePile[0] = new Russian_TablePile(
				(leftMargin + 36 + (distTable + 72) * 1 + distTable / 2),
				topMargin + 51, 1);

		for (int i = 1; i < russian_table_piles; i++) {
			allPiles[i] = RussianTablePile[i] = new Russian_TablePile(
					(leftMargin + 36 + (distTable + 72) * (i + 1) + distTable / 2),
					topMargin + 51, i + 5);

		}

		for (int i = 0; i < russian_suit_piles; i++) {
			allPiles[russian_table_piles + i] = RussianSuitPile[i] = new Russian_SuitPile(
					leftMargin + 36, topMargin + 51 + (distTable / 2 + 102)
							* i);
		}
		timeOnly = false;
	}

	/**
	 * Builds 16 piles. The deck is at index 0 (x 368, y 409). Three discard piles at 1 to 3 share
	 * that row (x 460, 548, 636). Four suit piles at 4 to 7 form the left column. Eight table
	 * piles at 8 to 15 are spaced by distTable / 2 + 72 = 80, so their x runs from 120 to 680, and
	 * each gets 3 as its last argument.
	 */
	static void ResetBristol() {
		bristol_suit_piles = 4;
		bristol_table_piles = 8;
		bristol_discard_piles = 3;

		no_card_piles = bristol_suit_piles + bristol_discard_piles
				+ bristol_table_piles + 1;
		topMargin = 4;
		leftMargin = 4;
		distTable = 16;
		
		HandPile.ydist = Bristol_TablePile.ydist;

		allPiles = new CardPile[no_card_piles];
		BristolSuitPile = new Bristol_SuitPile[bristol_suit_piles];
		BristolTablePile = new Bristol_TablePile[bristol_table_piles];
		allPiles[0] = BristolDeckPile = new Bristol_DeckPile(leftMargin * 2
				+ 360, topMargin + 51 + (distTable + 102) * 3);
		BristolDiscardPile = new Bristol_DiscardPile[bristol_discard_piles];

		for (int i = 0; i < bristol_discard_piles; i++) {
			allPiles[i + 1] = BristolDiscardPile[i] = new Bristol_DiscardPile(
					distTable + 180 + (distTable + 72) * (i + 3), topMargin
							+ 51 + (distTable + 102) * 3);
		}

		for (int i = 0; i < bristol_suit_piles; i++) {
			allPiles[bristol_discard_piles + i + 1] = BristolSuitPile[i] = new Bristol_SuitPile(
					leftMargin + 36, topMargin + 51 + (distTable / 2 + 102)
							* i);
		}

		for (int i = 0; i < bristol_table_piles; i++) {
			allPiles[bristol_discard_piles + i + 1 + bristol_suit_piles] = BristolTablePile[i] = new Bristol_TablePile(
					leftMargin + 36 + (distTable / 2 + 72) * (i + 1),
					topMargin + 51, 3);

		}
		timeOnly = true;
	}

	/**
	 * Builds 9 piles: deck at index 0, seven table piles at 1 to 7, and the discard at 8. Because
	 * 7 / 2 is 3 in integer math, the deck lands at x 4 + 88*4 = 356 and the discard at 444, both
	 * at y 322 below the table row. Table pile i sits at x 136 + 88*i with 5 as its last argument.
	 */
	static void ResetGolf() {
		golf_table_piles = 7;

		no_card_piles = golf_table_piles + 2;
		topMargin = 16;
		leftMargin = 4;
		distTable = 16;

		allPiles = new CardPile[no_card_piles];
		GolfTablePile = new Golf_TablePile[golf_table_piles];
		allPiles[0] = GolfDeckPile = new Golf_DeckPile(leftMargin
				+ (distTable + 72) * (golf_table_piles / 2 + 1), topMargin
				+ 306);

		for (int i = 0; i < golf_table_piles; i++) {
			allPiles[i + 1] = GolfTablePile[i] = new Golf_TablePile(
					leftMargin + 36 + (distTable + 72) * (i + 1) + distTable
							/ 2, topMargin + 51, 5);
		}
		allPiles[golf_table_piles + 1] = GolfDiscardPile = new Golf_DiscardPile(
				leftMargin + (distTable + 72) * (golf_table_piles / 2 + 2),
				topMargin + 306);

		timeOnly = true;

	}

	/**
	 * Builds 5 piles: the deck at index 0 (x 206, y 67) and four table piles at 1 to 4. The table
	 * piles start at x 318 and step by 92, which is distTable 20 plus 72.
	 */
	static void ResetAcesUp() {
		acesUp_table_piles = 4;

		no_card_piles = acesUp_table_piles + 1;
		topMargin = 16;
		leftMargin = 170;
		distTable = 20;

		allPiles = new CardPile[no_card_piles];
		AcesUpTablePile = new AcesUp_TablePile[acesUp_table_piles];
		allPiles[0] = AcesUpDeckPile = new AcesUp_DeckPile(leftMargin + 36,
				topMargin + 51);

		for (int i = 0; i < acesUp_table_piles; i++) {
			allPiles[i + 1] = AcesUpTablePile[i] = new AcesUp_TablePile(
					leftMargin + 36 + distTable + (distTable + 72) * (i + 1),
					topMargin + 51);
		}
		timeOnly = false;

	}

	/**
	 * Builds 16 piles. Four free cells at indices 0 to 3 sit at x 103, 185, 267 and 349, y 55.
	 * Eight table piles at 4 to 11 sit one row lower at y 167. Four suit piles at 12 to 15 start
	 * at x 451. The deck stays outside allPiles. The argument 7 - i / 4 uses integer division, so
	 * table piles 0 to 3 get 7 and piles 4 to 7 get 6.
	 */
	static void ResetFreeCell() {
		freecell_cell_piles = 4;
		freecell_suit_piles = 4;
		freecell_table_piles = 8;

		no_card_piles = freecell_suit_piles + freecell_table_piles
				+ freecell_cell_piles;
		topMargin = 4;
		leftMargin = 67;
		distTable = 10;
		
		HandPile.ydist = FreeCell_TablePile.ydist;

		allPiles = new CardPile[no_card_piles];
		FreeCellCellPile = new FreeCell_CellPile[freecell_cell_piles];
		FreeCellSuitPile = new FreeCell_SuitPile[freecell_suit_piles];
		FreeCellTablePile = new FreeCell_TablePile[freecell_table_piles];
		FreeCellDeckPile = new FreeCell_DeckPile(0, 0);

		for (int i = 0; i < freecell_cell_piles; i++) {
			allPiles[i] = FreeCellCellPile[i] = new FreeCell_CellPile(
					leftMargin + 36 + (distTable + 72) * i, topMargin + 51);
		}

		for (int i = 0; i < freecell_table_piles; i++) {
			allPiles[freecell_cell_piles + i] = FreeCellTablePile[i] = new FreeCell_TablePile(
					leftMargin + 36 + (distTable + 72) * i + distTable,
					topMargin + 51 + 102 + distTable, 7 - (i / 4));
		}
		for (int i = 0; i < freecell_suit_piles; i++) {
			allPiles[freecell_cell_piles + i + freecell_table_piles] = FreeCellSuitPile[i] = new FreeCell_SuitPile(
					leftMargin + 36 + (distTable + 72)
							* (freecell_cell_piles + i) + distTable * 2,
					topMargin + 51);
		}
		timeOnly = true;
	}

	/**
	 * Uses the same 16-pile layout, positions and table arguments as ResetFreeCell, built from the
	 * Baker's Game pile types.
	 */
	static void ResetBakers() {
		bakers_cell_piles = 4;
		bakers_suit_piles = 4;
		bakers_table_piles = 8;

		no_card_piles = bakers_suit_piles + bakers_table_piles
				+ bakers_cell_piles;
		topMargin = 4;
		leftMargin = 67;
		distTable = 10;
		
		HandPile.ydist = BakersGame_TablePile.ydist;

		allPiles = new CardPile[no_card_piles];
		BakersCellPile = new BakersGame_CellPile[bakers_cell_piles];
		BakersSuitPile = new BakersGame_SuitPile[bakers_suit_piles];
		BakersTablePile = new BakersGame_TablePile[bakers_table_piles];
		BakersDeckPile = new BakersGame_DeckPile(0, 0);

		for (int i = 0; i < bakers_cell_piles; i++) {
			allPiles[i] = BakersCellPile[i] = new BakersGame_CellPile(
					leftMargin + 36 + (distTable + 72) * i, topMargin + 51);
		}

		for (int i = 0; i < bakers_table_piles; i++) {
			allPiles[bakers_cell_piles + i] = BakersTablePile[i] = new BakersGame_TablePile(
					leftMargin + 36 + (distTable + 72) * i + distTable,
					topMargin + 51 + 102 + distTable, 7 - (i / 4));
		}
		for (int i = 0; i < bakers_suit_piles; i++) {
			allPiles[bakers_cell_piles + i + bakers_table_piles] = BakersSuitPile[i] = new BakersGame_SuitPile(
					leftMargin + 36 + (distTable + 72)
							* (bakers_cell_piles + i) + distTable * 2,
					topMargin + 51);
		}
		timeOnly = true;

	}

	/**
	 * Builds 33 piles: deck at index 0, discards at 1 to 3, the 28 table piles at 4 to 31, and the
	 * cell pile at 32. Rows step down by 34, from y 67 to 271. Rows alternate between two x bases
	 * so that each pile is centred over the two below it; the top pile at x 400 sits between 356
	 * and 444. The deck and discards share y 389, under the pyramid.
	 */
	static void ResetPyramid() {
		pyramid_table_piles = 28;
		pyramid_discard_piles = 3;

		no_card_piles = pyramid_table_piles + pyramid_discard_piles + 2;
		topMargin = 16;
		leftMargin = 100;
		distTable = 16;

		allPiles = new CardPile[no_card_piles];
		PyramidTablePile = new Pyramid_TablePile[pyramid_table_piles];
		PyramidDiscardPile = new Pyramid_DiscardPile[pyramid_discard_piles];
		allPiles[0] = PyramidDeckPile = new Pyramid_DeckPile(leftMargin + 36
				+ (distTable + 72) * 2, topMargin + 51 + 306 + distTable);

		for (int i = 0; i < pyramid_discard_piles; i++) {
			allPiles[i + 1] = PyramidDiscardPile[i] = new Pyramid_DiscardPile(
					leftMargin + 36 + (distTable + 72) * (i + 3), topMargin
							+ 51 + 306 + distTable);
		}
		// The table is built row by row, 1+2+3+4+5+6+7 = 28 piles. The last two arguments are
		// the indices of the two table piles below each one; the bottom row passes -1, -1
		// because nothing is below it.
		allPiles[pyramid_discard_piles + 1] = PyramidTablePile[0] = new Pyramid_TablePile(
				leftMargin + 36 + (distTable + 72) * 3, topMargin + 51, 1, 2);

		// Each row writes allPiles at pyramid_discard_piles + 1 + its table index. In the second
		// row, table piles 1 and 2 go to allPiles 5 and 6, with child indices 3, 4 and 4, 5.
		for (int i = 0; i < 2; i++) {
			allPiles[pyramid_discard_piles + 2 + i] = PyramidTablePile[i + 1] = new Pyramid_TablePile(
					leftMargin + 72 + distTable / 2 + (distTable + 72)
							* (i + 2), topMargin + 51 + 34, i + 3, i + 4);
		}
		for (int i = 0; i < 3; i++) {
			allPiles[pyramid_discard_piles + 4 + i] = PyramidTablePile[i + 3] = new Pyramid_TablePile(
					leftMargin + 36 + (distTable + 72) * (i + 2), topMargin
							+ 51 + 68, i + 6, i + 7);
		}
		for (int i = 0; i < 4; i++) {
			allPiles[pyramid_discard_piles + 7 + i] = PyramidTablePile[i + 6] = new Pyramid_TablePile(
					leftMargin + 72 + distTable / 2 + (distTable + 72)
							* (i + 1), topMargin + 51 + 102, i + 10, i + 11);
		}
		for (int i = 0; i < 5; i++) {
			allPiles[pyramid_discard_piles + 11 + i] = PyramidTablePile[i + 10] = new Pyramid_TablePile(
					leftMargin + 36 + (distTable + 72) * (i + 1), topMargin
							+ 51 + 136, i + 15, i + 16);
		}
		for (int i = 0; i < 6; i++) {
			allPiles[pyramid_discard_piles + 16 + i] = PyramidTablePile[i + 15] = new Pyramid_TablePile(
					leftMargin + 72 + distTable / 2 + (distTable + 72) * i,
					topMargin + 51 + 170, i + 21, i + 22);
		}
		for (int i = 0; i < 7; i++) {
			allPiles[pyramid_discard_piles + 22 + i] = PyramidTablePile[i + 21] = new Pyramid_TablePile(
					leftMargin + 36 + (distTable + 72) * i, topMargin + 51
							+ 204, -1, -1);
		}
		allPiles[pyramid_discard_piles + 29] = PyramidCellPile = new Pyramid_CellPile(
				leftMargin + 36 + (distTable + 72) * 6, topMargin + 51);
		timeOnly = true;
	}

	/**
	 * Builds 18 piles: 17 table piles at indices 0 to 16 and the discard at 17; the deck stays
	 * outside allPiles. Columns are 132 apart (distTable * 6 + 72) and rows are 112 apart. Five
	 * piles form the top row. The next two rows use columns 0, 1, 3 and 4, leaving column 2 for
	 * the discard at x 400, y 227, midway between them. The bottom four piles are offset 41 to the
	 * right, and every table pile gets 3.
	 */
	static void ResetBlackHole() {
		blackhole_table_piles = 17;

		no_card_piles = blackhole_table_piles + 1;
		topMargin = 8;
		leftMargin = 100;
		distTable = 10;

		allPiles = new CardPile[no_card_piles];
		BlackHoleTablePile = new BlackHole_TablePile[blackhole_table_piles];
		BlackHoleDeckPile = new BlackHole_DeckPile(0, 0);

		for (int i = 0; i < 5; i++) {
			allPiles[i] = BlackHoleTablePile[i] = new BlackHole_TablePile(
					leftMargin + 36 + (distTable * 6 + 72) * i, topMargin + 51,
					3);
		}
		for (int i = 0; i < 2; i++) {
			allPiles[i + 5] = BlackHoleTablePile[i + 5] = new BlackHole_TablePile(
					leftMargin + 36 + (distTable * 6 + 72) * i, topMargin + 51
							+ (distTable + 102), 3);
		}
		for (int i = 0; i < 2; i++) {
			allPiles[i + 7] = BlackHoleTablePile[i + 7] = new BlackHole_TablePile(
					leftMargin + 36 + (distTable * 6 + 72) * (i + 3),
					topMargin + 51 + (distTable + 102), 3);
		}
		for (int i = 0; i < 2; i++) {
			allPiles[i + 9] = BlackHoleTablePile[i + 9] = new BlackHole_TablePile(
					leftMargin + 36 + (distTable * 6 + 72) * i, topMargin + 51
							+ (distTable + 102) * 2, 3);
		}
		for (int i = 0; i < 2; i++) {
			allPiles[i + 11] = BlackHoleTablePile[i + 11] = new BlackHole_TablePile(
					leftMargin + 36 + (distTable * 6 + 72) * (i + 3),
					topMargin + 51 + (distTable + 102) * 2, 3);
		}
		for (int i = 0; i < 4; i++) {
			allPiles[i + 13] = BlackHoleTablePile[i + 13] = new BlackHole_TablePile(
					leftMargin + 72 + distTable / 2 + (distTable * 6 + 72) * i,
					topMargin + 51 + (distTable + 102) * 3, 3);
		}

		allPiles[blackhole_table_piles] = BlackHoleDiscardPile = new BlackHole_DiscardPile(
				leftMargin + 36 + (distTable * 6 + 72) * 2, topMargin + 51
						+ (distTable + 102) + (distTable + 102) / 2);
		timeOnly = true;

	}

	/**
	 * Builds 21 piles: the deck at index 0 and 20 table piles at 1 to 20 in a grid five wide and
	 * four high. Pile i takes column i % 5 and row i / 5, so pile 7 sits at x 203 + 82*2 = 367, y
	 * 59 + 112 = 171. The deck stands right of the grid at x 633, y 227. Each table pile gets i +
	 * 1, from 1 to 20.
	 */
	static void ResetMonteCarlo() {
		no_card_piles = 20 + 1;
		topMargin = 8;
		leftMargin = 167;
		distTable = 10;

		allPiles = new CardPile[no_card_piles];
		MonteCarloTablePile = new MonteCarlo_TablePile[20];
		allPiles[0] = MonteCarloDeckPile = new MonteCarlo_DeckPile(leftMargin
				+ 36 + (distTable + 72) * 5 + distTable * 2, topMargin + 51
				+ (distTable + 102) + (distTable + 102) / 2);
		for (int i = 0; i < 20; i++) {
			allPiles[i + 1] = MonteCarloTablePile[i] = new MonteCarlo_TablePile(
					leftMargin + 36 + (distTable + 72) * (i % 5), topMargin
							+ 51 + (distTable + 102) * (i / 5), i + 1);
		}
		timeOnly = true;

	}

	/**
	 * Rebuilds the board for CGEngine.m_nCurrentMode. The mode's Reset method must run first,
	 * because it sets no_card_piles and allPiles, which size the new hint and undo arrays.
	 * SaveState then takes the fresh deal as the first snapshot, and the clock, autocomplete and
	 * undo flags start cleared. For a mode with no case here, the pile fields keep their previous
	 * values.
	 */
	public static void Reset() {
		switch (CGEngine.m_nCurrentMode) {
		case CGEngine.eModeSolitaire:
			ResetSolitaire();
			break;
		case CGEngine.eModeGolf:
			ResetGolf();
			break;
		case CGEngine.eModeFreeCell:
			ResetFreeCell();
			break;
		case CGEngine.eModePyramid:
			ResetPyramid();
			break;
		case CGEngine.eModeBlackHole:
			ResetBlackHole();
			break;
		case CGEngine.eModeMonteCarlo:
			ResetMonteCarlo();
			break;
		case CGEngine.eModeYukon:
			ResetYukon();
			break;
		case CGEngine.eModeRussian:
			ResetRussian();
			break;
		case CGEngine.eModeBristol:
			ResetBristol();
			break;
		case CGEngine.eModeBakersGame:
			ResetBakers();
			break;
		case CGEngine.eModeAcesUp:
			ResetAcesUp();
			break;
		default:
			break;
		}
		// A new hand replaces whatever hand was left from the previous game.
		handPile = new HandPile();
		hint = new boolean[no_card_piles];
		for (int i = 0; i < no_card_piles; i++) {
			hint[i] = false;
		}
		undoPiles = new CardPile[no_card_piles];
		for (int i = 0; i < no_card_piles; i++) {
			undoPiles[i] = new CardPile(0, 0);
		}
		SaveState();
		timerTotal = 0;
		autocompleteTimer = 0;
		canAutocomplete = false;
		canUndo = false;
		CGSoundSystem.Play(4, false);
	}

	/**
	 * Returns 1 for a win, 0 while play continues, and -1 when no move is left; cards in the hand
	 * always give 0. For most modes a win means every table pile is empty: the scan breaks at the
	 * first non-empty pile and returns 1 only on reaching the last index. Solitaire, Yukon,
	 * Russian and Bristol also need the deck to have no move. Aces Up returns 1 when no pile can
	 * move.
	 */
	public static int gameEnded() {
		if (handPile.isEmpty()) {
			switch (CGEngine.m_nCurrentMode) {
			case CGEngine.eModeSolitaire:
				for (int i = 0; i < solitaire_table_piles; i++) {
					if (SolitaireTablePile[i].isEmpty()) {
						if (i == solitaire_table_piles - 1) {
							if (SolitaireDeckPile.canMakeMove() == false) {
								return 1;
							} else {
								// If the deck can still act, the win test stops here, and the move
								// scan below decides between 0 and -1.
								break;
							}
						}
					} else {
						break;
					}
				}
				for (int i = 0; i < no_card_piles; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}
				break;

			case CGEngine.eModeGolf:
				for (int i = 0; i < golf_table_piles; i++) {
					if (GolfTablePile[i].isEmpty()) {
						if (i == golf_table_piles - 1) {
							return 1;
						}
					} else {
						break;
					}
				}
				for (int i = 0; i < no_card_piles; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}
				
				break;
			case CGEngine.eModeFreeCell:
				for (int i = 0; i < freecell_table_piles; i++) {
					if (FreeCellTablePile[i].isEmpty()) {
						if (i == freecell_table_piles - 1) {
							return 1;
						}
					} else {
						break;
					}
				}
				for (int i = 0; i < no_card_piles; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}
				
				break;
			case CGEngine.eModePyramid:
				for (int i = 0; i < pyramid_table_piles; i++) {
					if (PyramidTablePile[i].isEmpty()) {
						if (i == pyramid_table_piles - 1) {
							return 1;
						}
					} else {
						break;
					}
				}
				// This scan stops one short of no_card_piles, so the cell pile at index 32 is not
				// asked for a move.
				for (int i = 0; i < no_card_piles - 1; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}
				
				break;
			case CGEngine.eModeBlackHole:
				for (int i = 0; i < blackhole_table_piles; i++) {
					if (BlackHoleTablePile[i].isEmpty()) {
						if (i == blackhole_table_piles - 1) {
							return 1;
						}
					} else {
						break;
					}
				}
				for (int i = 0; i < no_card_piles; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}
				
				break;
			case CGEngine.eModeMonteCarlo:
				// Monte Carlo uses the fixed count of 20 from ResetMonteCarlo, so 19 is the last
				// table index.
				for (int i = 0; i < 20; i++) {
					if (MonteCarloTablePile[i].isEmpty()) {
						if (i == 19) {
							return 1;
						}
					} else {
						break;
					}
				}

				for (int i = 0; i < no_card_piles; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}
				break;
			case CGEngine.eModeYukon:
				for (int i = 0; i < yukon_table_piles; i++) {
					if (YukonTablePile[i].isEmpty()) {
						if (i == yukon_table_piles - 1) {
							if (YukonDeckPile.canMakeMove() == false) {
								return 1;
							} else {
								break;
							}
						}
					} else {
						break;
					}
				}
				for (int i = 0; i < no_card_piles; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}
				break;
			case CGEngine.eModeRussian:
				for (int i = 0; i < russian_table_piles; i++) {
					if (RussianTablePile[i].isEmpty()) {
						if (i == russian_table_piles - 1) {
							if (RussianDeckPile.canMakeMove() == false) {
								return 1;
							} else {
								break;
							}
						}
					} else {
						break;
					}
				}
				for (int i = 0; i < no_card_piles; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}
				break;
			case CGEngine.eModeBristol:
				for (int i = 0; i < bristol_table_piles; i++) {
					if (BristolTablePile[i].isEmpty()) {
						if (i == bristol_table_piles - 1) {
							if (BristolDeckPile.canMakeMove() == false) {
								return 1;
							} else {
								break;
							}
						}
					} else {
						break;
					}
				}
				for (int i = 0; i < no_card_piles; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}
				break;
			case CGEngine.eModeBakersGame:
				for (int i = 0; i < bakers_table_piles; i++) {
					if (BakersTablePile[i].isEmpty()) {
						if (i == bakers_table_piles - 1) {
							return 1;
						}
					} else {
						break;
					}
				}
				for (int i = 0; i < no_card_piles; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}
				break;
			case CGEngine.eModeAcesUp:
				// Aces Up
				for (int i = 0; i < no_card_piles; i++) {
					if (allPiles[i].canMakeMove()) {
						return 0;
					}
				}

				return 1;
			}
			// Reached when no pile can move, and also for any mode with no case in this switch.
			return -1;
		} else
			return 0;
	}

	/**
	 * Draws the frame at the pile's own hint position. The size 77 by 107 is the card size 72 by
	 * 102 plus 5 in each direction. hintCropped selects between the cropped frame image and the
	 * full one.
	 */
	public static void RenderHint(CardPile pile) {
		if (pile.hintCropped)
			CGEngineRenderer.RenderTexture(hintTexture, pile.hintX, pile.hintY, 77.0F, 107.0F);
		else
			CGEngineRenderer.RenderTexture(hintFullTexture, pile.hintX, pile.hintY, 77.0F, 107.0F);
	}

	/**
	 * Each of these three helpers draws one shared texture at card size, 72 by 102, at the given
	 * position.
	 */
	public static void RenderEmpty(float posX, float posY) {
		CGEngineRenderer.RenderTexture(emptyTexture, posX, posY, 72.0F,
				102.0F);
	}

	public static void RenderSuit(float posX, float posY) {
		CGEngineRenderer.RenderTexture(suitTexture, posX, posY, 72.0F, 102.0F);
	}

	public static void RenderShuffle(float posX, float posY) {
		CGEngineRenderer.RenderTexture(shuffleTexture, posX, posY, 72.0F,
				102.0F);
	}

	/**
	 * The position 400, 240 is half of the 800 by 480 size, just as the pile layouts add 36 and
	 * 51, half a card, to their margins.
	 */
	public static void RenderBackground() {
		CGEngineRenderer.RenderTexture(m_bgTexture, 400.0F,
				240.0F, 800.0F, 480.0F,
				0, 5.0f / 4);
	}

	/**
	 * Advances every pile's animations by CGEngine.m_nUpdateDeltaTime before drawing anything. It
	 * then draws the background, then the piles in allPiles order with each hint right after its
	 * pile, and finally the hand, so the hand is drawn after everything else.
	 */
	public static void RenderAll() {
		for (int i = 0; i < no_card_piles; i++) {
			allPiles[i].UpdateAnims(CGEngine.m_nUpdateDeltaTime);
		}

		RenderBackground();

		for (int i = 0; i < no_card_piles; i++) {
			allPiles[i].Render();
			if (hint[i])
				RenderHint(allPiles[i]);
		}

		handPile.Render();
	}
}
