/*
 * One cell of the 5 by 4 Monte Carlo grid. It is numbered 1 to 20 by id and stored at
 * Board.MonteCarloTablePile[id - 1]. It takes its first card from Board.MonteCarloDeckPile when
 * built, so that deck must be filled first. A tap removes this card together with the first
 * touching cell, diagonals included, whose card has the same rank.
 */
package dormerix.project_gameplay;

import dormerix.particles.CGDynamicObj;

// a cell in 5 x 4 Monte Carlo game
class MonteCarlo_TablePile extends CardPile
{
    int id;           // id of the cell
    
    
    
    // constructor
    MonteCarlo_TablePile (int x, int y, int ID)
    {
	super (x, y);
	
	id = ID;
	addCard (Board.MonteCarloDeckPile.popTop ());
    }
    
    
    
    // move a card
    public void select (int tx, int ty)
    {
	if (!isEmpty ())
	{
	    // Row offsets run from -5 to +5 and column offsets from -1 to +1, clipped by id at the
	    // grid edges. For id 7 the scan visits ids 1, 2, 3, 6, 8, 11, 12 and 13, row above first,
	    // and stops at the first match.
	    for (int j = (id > 5 ? -5 : 0); j <= (id > 15 ? 0 : 5); j += 5)
	    {
		for (int i = (id % 5 == 1 ? 0 : -1); i <= (id % 5 == 0 ? 0 : 1); i++)
		{
		    if (((id + i + j) != id) && Board.MonteCarloTablePile[id + i + j - 1].checkPair (top ()))
		    {
			Board.SaveState ();
			
			Board.MonteCarloTablePile[id + i + j - 1].popTop ();
			CGDynamicObj.AddToCurrentDynamics ("card_pop.do", Board.MonteCarloTablePile[id + i + j - 1].x, Board.MonteCarloTablePile[id + i + j - 1].y, 0.0f, 0);
			
			
			popTop ();
			CGDynamicObj.AddToCurrentDynamics ("card_pop.do", x, y, 0.0f, 0);
			CGSoundSystem.Play (2, false);
			
			return;
		    }
		}
	    }
	}
    }
    
    
    
    // take card
    public void addCard (Card aCard)
    {
	if (!aCard.faceUp ())
	{
	    // The flip argument grows by 25 per cell, so id 2 gets 150 and id 10 gets 350. The
	    // positioned overload below uses 50 per cell.
	    aCard.flip (150.0f + 25.0f * (id - 2));
	}
	
	super.addCard (aCard);
    }
    
    
    
    // take card
    public void addCard (Card aCard, int prevX, int prevY)
    {
	if (!aCard.faceUp ())
	{
	    aCard.flip (150.0f + 50.0f * (id - 2));
	}
	
	super.addCard (aCard, prevX, prevY);
    }
    
    
    
    // checkpair (aCard)
    public boolean checkPair (Card aCard)
    {
	if (!isEmpty () && (aCard.rank == top ().rank))
	    return true;
	else
	    return false;
    }
    
    
    
    // render
    public void Render ()
    {
	if (!cardList.isEmpty ())
	{
	    // The card is drawn at a mix of its cell and prevX, prevY weighted by animTime / 150. At
	    // 75 it sits halfway; at 0 it sits in the cell.
	    top ().Render (x * (1 - (animTime / 150.0f)) + prevX * (animTime / 150.0f), y * (1 - (animTime / 150.0f)) + prevY * (animTime / 150.0f), angle[0]);
	}
    }
    
    
    
    // check for any possible move
    public boolean canMakeMove ()
    {
	if (!isEmpty ())
	{
	    
	    for (int j = (id > 5 ? -5 : 0); j <= (id > 15 ? 0 : 5); j += 5)
	    {
		for (int i = (id % 5 == 1 ? 0 : -1); i <= (id % 5 == 0 ? 0 : 1); i++)
		{
		    if (((id + i + j) != id) && Board.MonteCarloTablePile[id + i + j - 1].checkPair (top ()))
		    {
			return true;
		    }
		}
	    }
	}
	
	return false;
    }
}
