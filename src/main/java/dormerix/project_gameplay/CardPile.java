/*
 * Provides the base card-pile behaviour that each game's piles extend. The cards sit in a Vector,
 * where index 0 is the bottom card and the last element is the top. The pile does hit-testing
 * against a 72×102 card area and renders only its top two cards. It also animates a newly added
 * card sliding in over 150 ms from where it came from. Subclasses override select, canTake and
 * canMakeMove to add each game's rules; the base versions do nothing or return false.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;

import java.util.Vector;

class CardPile
{
    protected Vector cardList = null;
	protected int x;
	protected int hintX;
	/**
	 * Together with prevY, this is where an animated card started. Render blends from here to (x,
	 * y) while animTime counts down.
	 */
	protected int prevX;
	protected int y;
	protected int hintY;
	protected int prevY;
	/**
	 * One small random tilt per position, covering a full 52-card deck. For example, a draw of 8
	 * gives (8 − 5) / 150 = 0.02.
	 */
	protected float[] angle = new float[52];
	/**
	 * Milliseconds left in the slide-in animation of the top card, counting down from 150 to 0.
	 */
	protected float animTime;
	protected boolean hintCropped;
	
	CardPile(int xl, int yl)
	{
	    cardList = new Vector();
		x = xl;
		hintX = xl;
		prevX = xl;
		y = yl;
		hintY = yl;
		prevY = yl;
		for (int i = 0; i < 52; i++)
			angle[i] = (RandSync.nextInt(11) - 5) / 150.0f;
		animTime = 0.0f;
	}	  
	  
	public final boolean isEmpty()
	{
	    return cardList.isEmpty();
	}
	  
	/**
	 * top and bottom read the last and first elements; on an empty pile these throw, so callers
	 * check isEmpty first.
	 */
	public final Card top()
    {
        return (Card) cardList.lastElement();
    }
	  
	public final Card bottom()
    {
        return (Card) cardList.firstElement();
    }
	  
	public final Card pop(int index)
    {
        return (Card) cardList.remove(index);
    }
	  
	public final Card peek(int index)
    {
        return (Card) cardList.elementAt(index);
    }
	  
    public final Card popTop()
    {
        return (Card) cardList.remove(cardList.size() - 1);
    }
	  
	public final Card popBottom()
	{
        return (Card) cardList.remove(0);
	}
	  
	public boolean includes(int tx, int ty)
	{
		// A 72×102 box centred on the pile position, which matches a card of half-size 36 by 51.
		return (tx >= x - 36 && tx <= x + 36) && (ty >= y - 51 && ty <= y + 51);
	}
	  
	public void select(int tx, int ty)
	{
	}
	  
    public void addCard(Card aCard)
    {
        cardList.add(aCard);
    }
	  
    // Adds a card that animates in from (x, y)
    public void addCard(Card aCard, int x, int y)
    {
        cardList.add(aCard);
        prevX = x;
        prevY = y;
        // Restarts the 150 ms slide from (x, y), so only the most recently added card animates.
        animTime = 150.0f;
        
    }    
	
	public void addCardBottom(Card aCard)
	{
        cardList.add(0, aCard);
	}
	  
    public void UpdateAnims(int nDeltaTimeInMs)
    {
        for (int i = 0; i < cardList.size(); i++)
            ((Card) cardList.elementAt(i)).UpdateAnims(nDeltaTimeInMs);
        
         if(animTime > 0)
         {
             animTime -= nDeltaTimeInMs;
             if(animTime < 0)
                 animTime = 0;
         }
    }
	  
	public void Render()
	{
	   	if (cardList.isEmpty())
	   		Board.RenderEmpty(x, y);
	   	else
	   	{
	   	    // Only the card under the top is drawn beneath it, so a moving top card never uncovers
	   	    // an empty slot; a single card instead sits over the empty marker.
	   	    if(size() > 1)
	   	        peek(size()-2).Render(x, y);
	   	    else
	   	    Board.RenderEmpty(x, y);
            // Uses t = animTime / 150 to place the card. For example, at animTime 75 the card sits
            // halfway between (prevX, prevY) and (x, y).
            top().Render(x*(1 - animTime / 150.0f)+prevX*animTime / 150.0f, y*(1 - animTime / 150.0f)+prevY*animTime / 150.0f,0.0f );
	   	}
	}

	  
	public boolean canTake(CardPile aCardPile)
	{
		return false;
	}
	  
	public boolean canMakeMove()
	{
		return false;
	}
	  
	public int size()
	{
		return cardList.size();
	}
	  
	public void copyFrom(CardPile aCardPile)
	{
	    // Builds new Card objects and copies rank, suit and faceup into them, so later changes to
	    // either pile do not affect the other.
	    cardList.clear();
        for(int i=0; i<aCardPile.size(); i++)
            cardList.add(new Card(0, 0));
        
		for (int i = 0; i < aCardPile.size(); i++)
		{
			peek(i).rank = aCardPile.peek(i).rank;
			peek(i).suit = aCardPile.peek(i).suit;
			peek(i).faceup = aCardPile.peek(i).faceup;
		}
	}
	  
	public boolean isDifferent(CardPile aCardPile)
	{
		if (size() == aCardPile.size())
		{
			for (int i = 0; i < aCardPile.size(); i++)
			{
				if (peek(i).rank != aCardPile.peek(i).rank || peek(i).suit != aCardPile.peek(i).suit 
						|| peek(i).faceup != aCardPile.peek(i).faceup)
				{
					return true;
				}
			}
			return false;
		}
		else
			return true;
	}
	  
	public boolean isDoubleTap()
	{
		// A double tap is a second touch on this same pile within 250 ms of the previous touch on
		// the board.
		return Board.prevTouchPile == this && (ApplicationData.getAppTime()-Board.prevTouchTime < 250);
	}
}
