/*
 * Holds the full 52-card Pyramid deck, shuffled at construction, which the table piles draw from.
 * Each tap deals one card to every discard pile, replacing that pile's top card, until the deck
 * runs out.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

// deck of cards in pyramid game

class Pyramid_DeckPile extends CardPile
{
    // constructor
    Pyramid_DeckPile (int x, int y)
    {
	super (x, y);
	
	LoadRandom ();
    }
    
    
    
    // load cards in random order
    void LoadRandom ()
    {
	CardPile pileOne = new CardPile (0, 0);
	
	for (int i = 0; i < 4; i++)
	{
	    for (int j = 0; j <= 12; j++)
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
	if (!isEmpty ())
	{
	    Board.SaveState ();
	    
	    
	    for (int i = 0; i < Board.pyramid_discard_piles; i++)
	    {
		// If the deck empties part way through, the remaining discard piles keep their old cards.
		if (!isEmpty ())
		{
		    if (!Board.PyramidDiscardPile[i].isEmpty ())
			Board.PyramidDiscardPile[i].popTop ();
		    
		    Board.PyramidDiscardPile[i].addCard (popTop (), x, y);
		}
	    }
	    
	    CGSoundSystem.Play (3, false);
	}
    }
    
    
    
    // check for empty pile
    public boolean canMakeMove ()
    {
	return !isEmpty ();
    }
    
    
    
    public void Render ()
    {
	if (cardList.isEmpty ())
	{
	    Board.RenderEmpty (x, y);
	}
	else
	{
	    // Draws the top card once per card left, shifted 6 units left per step, so three cards are
	    // drawn at offsets 12, 6 and 0.
	    for (int i = size () - 1; i >= 0; i--)
	    {
		top ().Render (x - (i * 6.0f), y);
	    }
	}
    }
}
