/*
 * Handles a Golf tableau column fanned downward 28 pixels per card. Only the exposed top card
 * responds to touches. A tap moves that card onto the discard pile only when the discard pile
 * accepts it, and canMakeMove uses the same check for hints.
 */
package dormerix.project_gameplay;

class Golf_TablePile extends CardPile
{
	static final int ydist = 28;
	  
	Golf_TablePile(int x, int y, int c)
	{
		super(x, y);
		for (int i = 0; i < c; i++)
		{
			addCard(Board.GolfDeckPile.popTop());
			top().flip(300.0f + 50.0f * i);
		}
	}
	  
	public boolean includes(int tx, int ty)
	{
		// The hit box covers only the top card, which sits (size − 1) × 28 pixels below y.
		return (tx >= x - 36 && tx <= x + 36) && (ty >= y - 51 + (size() - 1) * ydist && ty <= y + 51 + (size() - 1) * ydist);
	}
	  
	public void select(int tx, int ty)
	{
		if (!isEmpty() && canMakeMove())
		{
			// The state is saved only after the move is known to be legal, so an undo never
			// records a refused tap.
			Board.SaveState();
			Board.GolfDiscardPile.addCard(popTop());
			CGSoundSystem.Play(3, false);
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
	
	public boolean canMakeMove()
	{
		if (!isEmpty())
		{
			CardPile tmpPile = new CardPile(0, 0);
			tmpPile.addCard(top());
			// Points the hint at the top card before the discard pile is asked whether it accepts
			// the card.
			hintY = y + (size() - 1) * ydist;
			return Board.GolfDiscardPile.canTake(tmpPile);
		}
		else
			return false;
	}
}
