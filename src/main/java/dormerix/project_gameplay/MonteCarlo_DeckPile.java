/*
 * Holds the Monte Carlo stock: thirty-six cards shuffled at construction, which then refill the
 * twenty grid cells. A tap runs select, which saves the board state and slides the remaining cards
 * toward the lower cell indexes. It then deals cards from the deck into the empty cells left at
 * the end. canMakeMove gates that tap.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

// deck of cards in Monte Carlo game

class MonteCarlo_DeckPile extends CardPile
{

    // constructor
    MonteCarlo_DeckPile (int x, int y)
    {
	super (x, y);
	
	LoadRandom ();
    }
    
    
    
    // load cards in random order
    void LoadRandom ()
    {
	CardPile pileOne = new CardPile (0, 0);
	
	// Four suits with ranks 1 to 9 give 36 cards. Drawing a random index from the temporary pile
	// until it is empty gives a shuffled order.
	for (int i = 0; i < 4; i++)
	{
	    for (int j = 1; j <= 9; j++)
	    {
		pileOne.addCard (new Card (i, j));
	    }
	}
	
	while (!pileOne.isEmpty ())
	{
	    addCard (pileOne.pop (RandSync.nextInt (pileOne.size ())));
	}
    }
    
    
    
    // do move
    public void select (int tx, int ty)
    {
	if ((canMakeMove ()))
	{
	    Board.SaveState ();
	    boolean sound = false;
	    
	    
	    // A hole at cell i pulls in the first occupied cell after it, which leaves a new hole for
	    // a later i to fill, so cards cascade toward index 0. A hole found only at cell 19 takes
	    // the deck's top card.
	    for (int i = 0; i < 20; i++)
	    {
		if (Board.MonteCarloTablePile[i].isEmpty ())
		{
		    // last cell is filled straight from the deck
		    if ((i == 19) && !isEmpty ())
		    {
			Board.MonteCarloTablePile[i].addCard (popTop (), x, y);
			sound = true;
			continue;
		    }
		    
		    for (int j = i + 1; j < 20; j++)
		    {
			if (Board.MonteCarloTablePile[j].isEmpty ())
			{
			    if ((j != 19) || isEmpty ())
				continue;
			    else
			    {
				Board.MonteCarloTablePile[i].addCard (popTop (), x, y);
				sound = true;
			    }
			}
			else
			{
			    Board.MonteCarloTablePile[i].addCard (Board.MonteCarloTablePile[j].popTop (), Board.MonteCarloTablePile[j].x, Board.MonteCarloTablePile[j].y);
			    sound = true;
			    
			    break;
			}
		    }
		}
	    }
	    
	    if (sound)
	    {
		CGSoundSystem.Play (3, false);
	    }
	}
    }
    
    
    
    // check for move
    public boolean canMakeMove ()
    {
	for (int i = 0; i < 20; i++)
	{
	    if (Board.MonteCarloTablePile[i].isEmpty ())
	    {
		// Starting at j = i makes the empty cell itself count as a move while the deck still has
		// cards. With an empty deck, only an occupied cell after the hole counts.
		for (int j = i; j < 20; j++)
		{
		    if (Board.MonteCarloTablePile[j].isEmpty ())
		    {
			if (isEmpty ())
			    continue;
			else
			    return true;
		    }
		    else
			return true;
		}
	    }
	}
	
	return false;
    }
    
    
    
    public void Render ()
    {
	if (cardList.isEmpty ())
	{
	    Board.RenderShuffle (x, y);
	}
	else
	{
	    int left = size ();
	    
	    if (left > 5)
		left = 5;
	    
	    for (int i = left - 1; i >= 0; i--)
	    {
		top ().Render (x, y - (i * 2.0f));
	    }
	}
    }
}
