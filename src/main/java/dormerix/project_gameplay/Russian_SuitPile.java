/*
 * A foundation pile of the Russian game, built up by suit from the ace, one card at a time. Its
 * top card can be picked back into the hand. canMakeMove reports whether that card would fit any
 * Russian table pile.
 */
package dormerix.project_gameplay;

// Suit pile of the Russian game

class Russian_SuitPile extends CardPile
{
    // constructor
    Russian_SuitPile (int x, int y)
    {
	super (x, y);
    }
    
    
    
    // to check if the move can be done
    public boolean canTake (CardPile aCardPile)
    {
	// Only single cards are accepted: an ace on an empty pile, otherwise the same suit one rank
	// above the top card.
	if (aCardPile.size () == 1)
	{
	    if (isEmpty ())
		return aCardPile.bottom ().isAce ();
	    else
	    {
		Card topCard = top ();
		
		if ((aCardPile.bottom ().suit () == topCard.suit ()) && (aCardPile.bottom ().rank () == topCard.rank () + 1))
		    return true;
	    }
	}
	
	return false;
    }
    
        
    
    // do move
    public void select (int tx, int ty)
    {
	if (!isEmpty ())
	{
	    Board.handPile.addCard (popTop ());
	    Board.handPile.setHomePile (this);
	    CGSoundSystem.Play (2, false);
	}
    }
    
    
    
    // check if move can be made
    public boolean canMakeMove ()
    {
	if (!isEmpty ())
	{
	    CardPile topCard = new CardPile (0, 0);
	    topCard.addCard (top ());
	    
	    for (int i = 0; i < Board.russian_table_piles; i++)
	    {
		if (Board.RussianTablePile[i].canTake (topCard))
		{
		    return true;
		}
	    }
	}
	
	return false;
    }
    
    
    
    // render
    public void Render ()
    {
	if (cardList.isEmpty ())
	{
	    Board.RenderSuit (x, y);
	}
	else
	{
	    // The card beneath, or an empty slot when there is none, is drawn first so that something
	    // shows under the top card while it slides from prevX, prevY.
	    if (size () > 1)
		peek (size () - 2).Render (x, y);
	    else
		Board.RenderEmpty (x, y);
	    
	    top ().Render (x * (1 - (animTime / 150.0f)) + prevX * (animTime / 150.0f), y * (1 - (animTime / 150.0f)) + prevY * (animTime / 150.0f), 0.0f);
	}
    }
}
