package dormerix.project_gameplay;

// Deck of the Russian game, dealt exactly like Yukon

class Russian_DeckPile extends Yukon_DeckPile
{
	/**
	 * Nothing is overridden, so Yukon's deal and move check apply.
	 */
	Russian_DeckPile (int x, int y)
	{
		super (x, y);
	}
}
