/*
 * A tableau column of the Russian game, with face-down cards at the bottom spaced half as far
 * apart as face-up ones. includes, select and Render all use that layout. A tap lifts the touched
 * face-up card and everything above it into Board.handPile, or on a double tap sends the top card
 * to a foundation. canMakeMove also leaves hint coordinates.
 */
package dormerix.project_gameplay;

// Table pile of the Russian game

class Russian_TablePile extends CardPile
{
    static final int ydist = 20;   // distance between cards vertically
    
    
    
    // constructor
    Russian_TablePile (int x, int y, int c)
    {
	super (x, y);
	
	int i;
	
	for (i = 0; i < c; i++)
	{
	    addCard (Board.RussianDeckPile.popTop ());
	}
	
	// Turns up at most the top five dealt cards, the top one with argument 350 and each lower one
	// 50 more. A pile of 3 gets all three turned.
	for (i = 1; i < 6; i++)
	    if (i <= size ())
		peek (size () - i).flip (300.0f + 50.0f * i);
    }
    
    
    
    // to check if the move can be done
    public boolean canTake (CardPile aCardPile)
    {
	// A group of any size may be moved. Only its bottom card must match: a king on an empty pile,
	// or the same suit one rank below a face-up top card.
	if (isEmpty ())
	    return aCardPile.bottom ().isKing ();
	else
	{
	    Card topCard = top ();
	    
	    if (topCard.faceUp () && (aCardPile.bottom ().suit () == topCard.suit ()) && (aCardPile.bottom ().rank () == topCard.rank () - 1))
		return true;
	}
	
	return false;
    }
    
    
    
    // to check if inside the pile
    public boolean includes (int tx, int ty)
    {
	return ((tx >= x - 36) && (tx <= x + 36) && (ty >= (y - 51)) && (ty <= (y + 51 + (size () - 1) * ydist - (faceDownCount () * ydist / 2))));
    }
    
    
    
    // do move
    public void select (int tx, int ty)
    {
	if (!isEmpty ())
	{
	    int index = 0, tmpy = y - 51;
	    
	    // Walks down from the first card's top edge by each card's visible strip, 10 if face down
	    // and 20 if face up. The first strip ending past the touch gives the index, and touches
	    // further down pick the top card.
	    while (index < size () - 1)
	    {
		if (index < faceDownCount ())
		    tmpy += ydist / 2;
		else
		    tmpy += ydist;
		
		if (tmpy > ty)
		    break;
		
		index++;
	    }
	    
	    if (peek (index).faceUp ())
	    {
		
		if (isDoubleTap ())
		{
		    if ((index == size () - 1) && makeMove ())
			return;
		}
		
		// Popping at the same index size - index times moves the touched card and each card above
		// it into the hand in their original order.
		for (int i = size (); i > index; i--)
		{
		    Board.handPile.addCard (pop (index));
		}
		
		Board.handPile.setHomePile (this);
		CGSoundSystem.Play (2, false);
	    }
	}
    }
    
    
    
    // render
    public void Render ()
    {
	if (cardList.isEmpty ())
	{
	    Board.RenderEmpty (x, y);
	}
	else
	{
	    int localy = y;
	    
	    for (int i = 0; i < size (); i++)
	    {
		Card c = peek (i);
		c.Render (x, localy, angle[i]);
		
		if (c.faceup)
		    localy += ydist;
		else
		    localy += ydist / 2;
	    }
	}
    }
    
    
    
    // check to flip top card
    public void checkFlip ()
    {
	if (!isEmpty () && !top ().faceUp ())
	{
		CGLevelStats.m_nScore += 5;
	    top ().flip (300.0f);
	}
    }
    
    
    
    // check if pile is sorted
    public boolean checkSorted ()
    {
	boolean result = true;
		
	if (!isEmpty ())
	{
	    if (faceDownCount () > 0)
		result = false;
	    else
	    {
		if (size () > 1)
		    for (int i = 0; i < size () - 1; i++)
		    {
			if ((peek (i + 1).suit () != peek (i).suit ()) || (peek (i + 1).rank () != peek (i).rank () - 1))
			    return false;
		    }
	    }
	}
	
	return result;
    }
    
    
    
    // get the number of cards facedown
    public int faceDownCount ()
    {
	int i;
	
	// Counts only the leading run of face-down cards and returns size when none is face up.
	for (i = 0; i < size (); i++)
	    if (peek (i).faceUp ())
		break;
	
	return i;
    }
    
    
    
    // do move 
    public boolean makeMove ()
    {
	if (!isEmpty ())
	{
	    CardPile tmpPile = new CardPile (0, 0);
	    tmpPile.addCard (top ());
	    
	    // look for suit moves
	    for (int i = 0; i < Board.russian_suit_piles; i++)
	    {
		if (Board.RussianSuitPile[i].canTake (tmpPile))
		{
		    Board.SaveState ();
		    
		    // popTop runs before size() and faceDownCount() are read, so the slide starts from the
		    // removed card's own place in the column.
		    Board.RussianSuitPile[i].addCard (popTop (), x, y + size () * ydist - (faceDownCount () * ydist / 2));
		    CGSoundSystem.Play (3, false);
			CGLevelStats.m_nScore += 10;
		    
		    return true;
		}
	    }
	    
	    
	}
	
	return false;
    }
    
    
    
    // check any possible move
    public boolean canMakeMove ()
    {
	boolean result = false;
	
	if (!isEmpty ())
	{
	    hintY = y + (size () - 1) * ydist - (faceDownCount () * ydist / 2);
	    hintCropped = false;
	    
	    CardPile tmpPile = new CardPile (0, 0);
	    tmpPile.addCard (top ());

	    // look for suit moves
	    for (int i = 0; i < Board.russian_suit_piles; i++)
	    {
		if (Board.RussianSuitPile[i].canTake (tmpPile))
		    return true;
	    }
	    
	    tmpPile.popTop ();
	    
	    // look for table pile moves
	    for (int j = size () - 1; j > faceDownCount () - 1; j--)
	    {
		hintY = y + j * ydist - (faceDownCount () * ydist / 2);
		tmpPile.addCardBottom (peek (j));
		
		for (int i = 0; i < Board.russian_table_piles; i++)
		{
		    // The group from peek(j) up to the top card is offered to every other column. Moving
		    // the whole column onto an empty one is skipped. hintCropped marks a group that starts
		    // below the top card.
		    if ((Board.RussianTablePile[i] != this) && Board.RussianTablePile[i].canTake (tmpPile) && ((Board.RussianTablePile[i].isEmpty () == false) || (j != 0)))
		    {
			if (j != size () - 1)
			    result = true;
			hintCropped = result;
			return true;
		    }
		}
	    }
	}
	
	return result;
    }
}
