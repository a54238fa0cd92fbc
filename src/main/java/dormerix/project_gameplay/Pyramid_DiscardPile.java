package dormerix.project_gameplay;

import dormerix.particles.CGDynamicObj;

// Pyramid discard pile: holds the one card the deck dealt to it

class Pyramid_DiscardPile extends CardPile
{
	Pyramid_DiscardPile (int x, int y)
	{
		super (x, y);
	}
	
	
	
	// the deck deals face down, so the card is turned up here
	public void addCard (Card aCard, int x, int y)
	{
		if (!aCard.faceUp ())
			aCard.flip (300.0f);
		super.addCard (aCard, x, y);
	}
	
	
	
	// a second card completes a pair, so the pile is cleared
	public void addCard (Card aCard)
	{
		super.addCard (aCard);
		
		// Any second card empties the pile, whether or not canTake was asked first.
		if (size () > 1)
		{
			while (!isEmpty ())
				popTop ();
			
			CGDynamicObj.AddToCurrentDynamics ("card_pop.do", x, y, 0.0f, 0);
		}
	}
	
	
	
	// a single card whose rank makes 11 with the top card
	public boolean canTake (CardPile aCardPile)
	{
		if ((aCardPile.size () == 1) && !isEmpty ())
		{
			// Ranks count from 0, so 11 is a face-value sum of 13: Ace and Queen (0 + 11), or 5
			// and 8 (4 + 7). A King never pairs.
			if (aCardPile.top ().rank + top ().rank == 11)
				return true;
		}
		
		return false;
	}
	
	
	
	// a king goes alone, any other card is picked up to be paired
	public void select (int tx, int ty)
	{
		if (!isEmpty ())
		{
			if (top ().isKing ())
			{
				// State is saved before the king leaves; the other branch does not save here.
				Board.SaveState ();
				
				popTop ();
				CGDynamicObj.AddToCurrentDynamics ("card_pop.do", x, y, 0.0f, 0);
			}
			else
			{
				Board.handPile.addCard (popTop ());
				Board.handPile.setHomePile (this);
			}
			
			CGSoundSystem.Play (2, false);
		}
	}
	
	
	
	// check for any possible move
	public boolean canMakeMove ()
	{
		if (!isEmpty ())
		{
			// A king can always be removed on its own.
			if (top ().isKing ())
				return true;
			
			// The top card is tried as a one-card pile against every pyramid pile, every discard
			// pile and the cell.
			CardPile tmpPile = new CardPile (0, 0);
			tmpPile.addCard (top ());
			
			for (int i = 0; i < Board.pyramid_table_piles; i++)
			{
				if (Board.PyramidTablePile[i].canTake (tmpPile))
					return true;
			}
			
			for (int i = 0; i < Board.pyramid_discard_piles; i++)
			{
				if (Board.PyramidDiscardPile[i].canTake (tmpPile))
					return true;
			}
			
			if (Board.PyramidCellPile.canTake (tmpPile))
				return true;
		}
		
		return false;
	}
}
