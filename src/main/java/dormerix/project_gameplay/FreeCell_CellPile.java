/*
 * Handles a FreeCell cell that holds a single card. It accepts a lone card only when empty. A
 * double tap sends its card to the first foundation that accepts it; otherwise a tap lifts the
 * card into the hand.
 */
package dormerix.project_gameplay;

class FreeCell_CellPile extends CardPile
{
	FreeCell_CellPile(int x, int y)
	{
		super(x, y);
	}
	  
	public boolean canTake(CardPile aCardPile)
	{
		// Runs of two or more cards are refused, so a cell never holds more than one card.
		if (aCardPile.size() != 1)
			return false;
		else
			return isEmpty();
	}
	  
	public void select(int tx, int ty)
	{
		if (!isEmpty())
		{
			if (isDoubleTap())
			{
				CardPile tmpPile = new CardPile(0, 0);
				tmpPile.addCard(top());
				for (int i = 0; i < Board.freecell_suit_piles; i++)
				{
					if (Board.FreeCellSuitPile[i].canTake(tmpPile))
					{
						// The state is saved just before the card leaves, so an undo restores the
						// cell with its card.
						Board.SaveState();
						Board.FreeCellSuitPile[i].addCard(popTop(), x, y);
						CGSoundSystem.Play(3, false);
						return;
					}
				}
			}
			
			Board.handPile.addCard(popTop());
			// Records the source pile so the hand knows where the card belongs.
			Board.handPile.setHomePile(this);
			CGSoundSystem.Play(2, false);
		}
	}
	
	public boolean canMakeMove()
	{
			if (!isEmpty())
			{
				CardPile topCard = new CardPile(0, 0);
				topCard.addCard(top());

				int i;
				for (i = 0; i < Board.freecell_suit_piles; i++)
				{
					if (Board.FreeCellSuitPile[i].canTake(topCard))
						return true;
				}

				for (i = 0; i < Board.freecell_table_piles; i++)
				{
					if (Board.FreeCellTablePile[i].canTake(topCard))
						return true;
				}
				return false;
			}
			else
				return false;
	}
}
