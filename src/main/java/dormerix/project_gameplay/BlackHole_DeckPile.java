package dormerix.project_gameplay;

// Stock that only deals: the table piles and then the discard pile take all 52 cards from it.
class BlackHole_DeckPile extends FreeCell_DeckPile {
	/**
	 * The 52 cards are shuffled in the super constructor.
	 */
	BlackHole_DeckPile(int x, int y) {
		super(x, y);
	}
}
