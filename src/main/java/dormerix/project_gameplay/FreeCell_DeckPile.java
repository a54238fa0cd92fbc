package dormerix.project_gameplay;

import dormerix.core.RandSync;

/**
 * Stock that only deals: a shuffled set of 52 that the table piles take when they are built.
 */
class FreeCell_DeckPile extends CardPile
{
	FreeCell_DeckPile(int x, int y)
	{
		super(x, y);
		LoadRandom();
	}
	
	void LoadRandom()
	{
		CardPile pileOne = new CardPile(0, 0);

		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j <= 12; j++)
				pileOne.addCard(new Card(i, j));
		}
		
		// Each pass moves the card at a random index among those left, until all 52 are in this
		// pile.
		while (!pileOne.isEmpty())
			addCard(pileOne.pop(RandSync.nextInt(pileOne.size())));
	}
}
