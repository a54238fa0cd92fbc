/*
 * Handles the Golf stock. It deals a shuffled 52-card deck, and each tap moves its top card onto
 * the discard pile. While cards remain, it always reports that a move exists.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

class Golf_DeckPile extends CardPile
{
	Golf_DeckPile(int x, int y)
	{
		super(x, y);
		LoadRandom();
	}
	
	void LoadRandom()
	{
		CardPile pileOne = new CardPile(0, 0);

		for (int i = 0; i < 4; i++)
		{
			// Builds every suit from 0 to 3 with ranks 0 to 12. Then it moves cards out at random
			// indices, which shuffles the deck.
			for (int j = 0; j <= 12; j++)
				pileOne.addCard(new Card(i, j));
		}
		
		while (!pileOne.isEmpty())
			addCard(pileOne.pop(RandSync.nextInt(pileOne.size())));
	}
	
	public void select(int tx, int ty)
	{
		if (!isEmpty())
		{
			Board.SaveState();
			Board.GolfDiscardPile.addCard(popTop());
			CGSoundSystem.Play(3, false);
		}
	}
	
	public boolean canMakeMove()
	{
		return !isEmpty();
	}
	  
	public void Render()
	{
		if (cardList.isEmpty())
			Board.RenderEmpty(x, y);
		else
		{
			// Draws one card image per remaining card, 6 pixels apart, so the stack's width shows
			// how much is left.
			for (int i = size() - 1; i >= 0; i--)
				top().Render(x - i * 6.0f, y);
		}
	}
}
