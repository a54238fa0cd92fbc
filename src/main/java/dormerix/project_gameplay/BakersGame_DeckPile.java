package dormerix.project_gameplay;

// Baker's Game deals exactly like FreeCell.
class BakersGame_DeckPile extends FreeCell_DeckPile {
	/**
	 * The super constructor shuffles, so each new pile is a fresh deal of 52.
	 */
	BakersGame_DeckPile(int x, int y) { super(x, y); }
}
