package dormerix.project_gameplay;

/**
 * Stock that only deals: the columns take all 52 cards from it when they are built.
 */
class Yukon_DeckPile extends FreeCell_DeckPile {
	Yukon_DeckPile(int x, int y) {
		super(x, y);
	}

	@Override
	public boolean canMakeMove() {
		// Any card left in the deck counts as a possible move.
		return !isEmpty();
	}
}
