package dormerix.project_gameplay;

// Same foundation rules as Baker's Game: up by suit from the ace, single cards only.
class FreeCell_SuitPile extends BakersGame_SuitPile {
	/**
	 * Nothing is overridden; every rule comes from BakersGame_SuitPile.
	 */
	FreeCell_SuitPile(int x, int y) { super(x, y); }
}
