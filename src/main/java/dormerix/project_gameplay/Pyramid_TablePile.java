package dormerix.project_gameplay;

import dormerix.particles.CGDynamicObj;

// Pyramid table pile

class Pyramid_TablePile extends CardPile
{
    /**
     * Indices of the table piles lying on top of this one; -1 means nothing covers it from that
     * side. startCov1 and startCov2 keep the starting values so covers can come back.
     */
    int cov1, cov2;   // cover card cells
    int startCov1, startCov2; // cover card cells at the deal
    
    
    // constructor
    Pyramid_TablePile (int x, int y, int cover1, int cover2)
    {
	super (x, y);
	
	cov1 = cover1;
	startCov1 = cover1;
	cov2 = cover2;
	startCov2 = cover2;
	
	addCard (Board.PyramidDeckPile.popTop ());
	top ().flip (150.0f + x);
    }
    
    
    
    // check if the point is inside the pile; covered piles never are
    public boolean includes (int tx, int ty)
    {
	if ((cov1 != -1) || (cov2 != -1))
	    return false;
	return super.includes (tx, ty);
    }
    
    
    
    // to check if this selection can be taken
    public boolean canTake (CardPile aCardPile)
    {
	if ((aCardPile.size () == 1) && (cov1 == -1) && (cov2 == -1) && !isEmpty ())
	{
	    // With ranks from 0, a pair whose ranks add to 11 makes up the classic sum of 13; kings
	    // are removed alone.
	    if (aCardPile.top ().rank + top ().rank == 11)
		return true;
	}
	
	return false;
    }
    
    
    
    // do move
    public void select (int tx, int ty)
    {
	if (!isEmpty ())
	{
	    if ((cov1 == -1) && (cov2 == -1))
	    {
		if (top ().isKing ())
		{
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
    }
    
    
    
    // a second card completes a pair, so the pile is cleared
    public void addCard (Card aCard)
    {
	super.addCard (aCard);
	
	// Holding two cards means a pair was dropped, so both cards are removed.
	if (size () > 1)
	{
	    while (!isEmpty ())
		popTop ();
		
	    CGDynamicObj.AddToCurrentDynamics ("card_pop.do", x, y, 0.0f, 0);
	}
    }
    
    
    
    // rendering
    public void Render ()
    {
	if (!cardList.isEmpty ())
	{
	    top ().Render (x, y, angle[0]);
	}
    }
    
    
    
    // check if hidden covers should be revealed
    public void checkCovers ()
    {
	// A cover slot is cleared once its pile is empty and set again when the original covering pile
	// has a card once more, as after an undo.
	if ((cov1 != -1) && Board.PyramidTablePile[cov1].isEmpty ())
	{
	    cov1 = -1;
	}
	else
	    if ((startCov1 != -1) && !Board.PyramidTablePile[startCov1].isEmpty ())
	    {
		cov1 = startCov1;
	    }
	
	if ((cov2 != -1) && Board.PyramidTablePile[cov2].isEmpty ())
	{
	    cov2 = -1;
	}
	else
	    if ((startCov2 != -1) && !Board.PyramidTablePile[startCov2].isEmpty ())
	    {
		cov2 = startCov2;
	    }
    }
    
    
    
    // check for any possible move
    public boolean canMakeMove ()
    {
	if (!isEmpty () && (cov1 == -1) && (cov2 == -1))
	{
	    if (top ().isKing ())
		return true;
	    
	    CardPile tmpPile = new CardPile (0, 0);
	    tmpPile.addCard (top ());
	    
	    // check table pile
	    for (int i = 0; i < Board.pyramid_table_piles; i++)
	    {
		if (Board.PyramidTablePile[i].canTake (tmpPile))
		{
		    return true;
		}
	    }
	    
	    // check discard piles
	    for (int i = 0; i < Board.pyramid_discard_piles; i++)
	    {
		if (Board.PyramidDiscardPile[i].canTake (tmpPile))
		{
		    return true;
		}
	    }
	    
	    // check cell pile
	    if (Board.PyramidCellPile.canTake (tmpPile))
	    {
		return true;
	    }
	}
	
	return false;
    }
}
