package dormerix.project_gameplay;

// player's hand that appears while moving a card

class HandPile  extends CardPile
{
	static int ydist;         // Y distance between cards
	CardPile homePile;        // pile to put cards onto if dropped in error
	
	HandPile ()
	{
	    super (0, 0);
	}

	public void setPosition (int xl, int yl)
	{
	    super.x = xl;
	    super.y = yl;
	}
	
	// set home pile
	public void setHomePile (CardPile pile)
	{
	    homePile = pile;
	}
	
	
	// put a card / group of cards down
	public void putDown (CardPile pile)
	{
	    if (!isEmpty ())
	    {
		// A drop back onto the home pile, or a refused drop, leaves the hand as it is; the caller
		// decides whether to return it with clearHand.
		if ((pile != homePile) && pile.canTake (this))
		{
		    int i;
		    
		    // The cards go back onto the home pile for a moment so the saved state records the
		    // board from before the move.
		    for (i = 0; i < size (); i++)
		    {
			homePile.addCard (peek (i));
		    }
		    
		    Board.SaveState ();
		    
		    // Removes exactly the cards pushed above, so the home pile ends as it was before
		    // SaveState.
		    for (i = 0; i < size (); i++)
			homePile.popTop ();
		    
		    Score (homePile, pile);
		    
		    // popBottom keeps the order of the group, so the lowest card of the hand lands on the
		    // pile first.
		    while (!isEmpty ())
		    {
			pile.addCard (popBottom ());
		    }
		    
		    CGSoundSystem.Play (2, false);
		    
		}
	    }
	}
	

	
	// calculate score
	public void Score (CardPile from, CardPile to)
	{
	    if (from instanceof Solitaire_SuitPile)
	    {
		if (to instanceof Solitaire_TablePile)
		    CGLevelStats.m_nScore -= 15;
	    }
	    else
	    {
		if (to instanceof Solitaire_SuitPile)
		    CGLevelStats.m_nScore += 10;
		else
		    if ((from instanceof Solitaire_DiscardPile) && (to instanceof Solitaire_TablePile))
			CGLevelStats.m_nScore += 5;
	    }
	    
	    
	    if (from instanceof Yukon_SuitPile)
	    {
		if (to instanceof Yukon_TablePile)
		    CGLevelStats.m_nScore -= 15;
	    }
	    else
	    {
		if (to instanceof Yukon_SuitPile)
		    CGLevelStats.m_nScore += 10;
	    }
	    
	    
	    if (from instanceof Russian_SuitPile)
	    {
		if (to instanceof Russian_TablePile)
		    CGLevelStats.m_nScore -= 15;
	    }
	    else
	    {
		if (to instanceof Russian_SuitPile)
		    CGLevelStats.m_nScore += 10;
	    }
	    
	    
	    // The score never goes below zero; for example, 10 minus 15 gives 0.
	    if (CGLevelStats.m_nScore < 0)
		CGLevelStats.m_nScore = 0;
	}
	
	
	// return cards to home pile
	public void clearHand ()
	{
	    while (!isEmpty ())
	    {
		homePile.addCard (popBottom ());
	    }
	}
	
	
	public void Render ()
	{
	    // draw handPile
	    int localy = y;

	    if (size () > 0)
	    {
		// draw shadow
		Card.RenderShadow (x - 72, y - 51, x + 18, y + 51 + ydist * size ());
	    }
	    
	    for (int i = 0; i < size (); i++)
	    {
		// determine position of card and draw
		if ((size () > 1) && (localy > ((ydist * i / (size () - 1)) + 480)))
		    localy = ydist * i / (size () - 1) + 480;
		peek (i).Render (x, localy);
		localy += ydist;
	    }
	}
}
