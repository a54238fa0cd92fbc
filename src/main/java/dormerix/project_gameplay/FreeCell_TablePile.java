/*
 * Handles a FreeCell tableau column fanned downward 22 pixels per card. select works out which
 * card was touched and lifts a run from there, but only when the run alternates colour, descends
 * by one rank, and fits the free-cell count. canTake applies the usual rule: an opposite colour,
 * one rank lower. makeMove and canMakeMove look for foundation and column moves, for auto-play and
 * hints.
 */
package dormerix.project_gameplay;

class FreeCell_TablePile extends CardPile
{
	static final int ydist = 22;
	
	FreeCell_TablePile(int x, int y, int c)
	{
		super(x, y);
		for (int i = 0; i < c; i++)
		{
			addCard(Board.FreeCellDeckPile.popTop());
			// Each dealt card flips 50 ms after the one before, starting at 300 ms; for example,
			// the fifth card flips at 500 ms.
			top().flip(300.0f + 50.0f * i);
		}
	}
	  
	public boolean includes(int tx, int ty)
	{
		return (tx >= x - 36 && tx <= x + 36) && (ty >= y - 51 && ty <= y + 51 + (size() - 1) * ydist);
	}
	  
	public void select(int tx, int ty)
	{
		if (!isEmpty())
		{
			// Counts the empty cells plus one, which is the longest run the player may lift.
			int free = 1;
			int i;
			for (i = 0; i < Board.freecell_cell_piles; i++)
				if (Board.FreeCellCellPile[i].isEmpty())
					free++;

			int index = 0;
			int tmpy = y - 51;
			// Steps down 22 pixels per card to find the touched card. For example, with y = 100
			// and ty = 130 the steps are 71, 93, 115 and 137, giving index 3; touches below the
			// last card select the top card.
			while (index < size() - 1)
			{
				tmpy += ydist;
				if (tmpy > ty)
					break;
				index++;
			}
			
			// Stops when the run is longer than the free count, or when a double tap on the top
			// card sent it to a foundation.
			if (size() - index > free || (isDoubleTap() && index == size() - 1 && makeMove()))
				return;
			
			for (i = index; i < size() - 1; i++)
			{
				if (peek(i).color() == peek(i + 1).color() || peek(i).rank() != peek(i + 1).rank() + 1)
					return;
			}
			
			// Popping the same index repeatedly moves the run bottom-first, so the hand keeps the
			// column's order.
			for (i = size(); i > index; i--)
				Board.handPile.addCard(pop(index));
			
			Board.handPile.setHomePile(this);
			CGSoundSystem.Play(2, false);
		}
	}
	  
	public void Render()
	{
		if (cardList.isEmpty())
			Board.RenderEmpty(x, y);
		else
		{
			int localy = y;
			for (int i = 0; i < size(); i++)
			{
				Card c = peek(i);
				c.Render(x, localy, angle[i]);
				localy += ydist;
			}
		}
	}
	  
	public boolean canTake(CardPile aCardPile)
	{
		if (!isEmpty())
		{
			Card topCard = top();
			// The incoming pile's bottom card must sit on the top card; an empty column accepts
			// anything.
			return (aCardPile.bottom().color() != topCard.color() && aCardPile.bottom().rank() == topCard.rank() - 1);
		}
		else
			return true;
	}
	
	public boolean checkSorted()
	{
		if (!isEmpty() && size() > 1)
		{
			for (int i = 0; i < size() - 1; i++)
			{
				if (peek(i + 1).color() == peek(i).color() || peek(i + 1).rank() != peek(i).rank() - 1)
					return false;
			}
		}
		return true;
	}
	
	public boolean makeMove()
	{
		if (!isEmpty())
		{
			CardPile tmpPile = new CardPile(0, 0);
			tmpPile.addCard(top());
			for (int i = 0; i < Board.freecell_suit_piles; i++)
			{
				if (Board.FreeCellSuitPile[i].canTake(tmpPile))
				{
					Board.SaveState();
					// popTop runs before the y argument is computed, so size() is already one less
					// and the card animates from its old spot.
					Board.FreeCellSuitPile[i].addCard(popTop(), x, y + size() * ydist);
					CGSoundSystem.Play(3, false);
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean canMakeMove()
	{
		if (!isEmpty())
		{
			// Points the hint at the top card of the column.
			hintY = y + (size() - 1) * ydist;
			CardPile tmpPile = new CardPile(0, 0);

			int free = 1;
			int i;
			for (i = 0; i < Board.freecell_cell_piles; i++)
				if (Board.FreeCellCellPile[i].isEmpty())
					free++;

			// With at least one empty cell and more free slots than cards, this reports a move
			// without checking targets.
			if (free > 1 && free > size())
				return true;

			if (free > size())
				free = size();
			
			// Tries runs of 1 to free cards from the top, each as a candidate move, as long as
			// they alternate colours and descend by one.
			for (int j = 1; j <= free; j++)
			{
				if (j > 1 && (peek(size() - j).color() == peek(size() - j + 1).color() || peek(size() - j).rank() != peek(size() - j + 1).rank() + 1))
					break;
				tmpPile.addCardBottom(peek(size() - j));
				for (i = 0; i < Board.freecell_suit_piles; i++)
				{
					if (Board.FreeCellSuitPile[i].canTake(tmpPile))
						return true;
				}
				for (i = 0; i < Board.freecell_table_piles; i++)
				{
					if (Board.FreeCellTablePile[i].canTake(tmpPile))
						return true;
				}
			}
			return false;
		}
		else
			return false;
	}
}
