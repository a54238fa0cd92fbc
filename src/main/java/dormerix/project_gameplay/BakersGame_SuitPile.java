/*
 * A foundation built one card at a time, from an ace upward in a single suit. Render draws the
 * card beneath the top and places the top card between x,y and prevX,prevY by the ratio
 * animTime/150.
 */
package dormerix.project_gameplay;

class BakersGame_SuitPile extends CardPile {
	BakersGame_SuitPile(int x, int y) { super(x, y); }
	
	public boolean canTake(CardPile aCardPile) {
		if (aCardPile.size() != 1) return false;
		if (isEmpty()) return aCardPile.bottom().isAce();
		else {
			Card topCard=top();
			return ((aCardPile.bottom().suit() == topCard.suit())&&(aCardPile.bottom().rank() == topCard.rank()+1));
		}
	}
			
	public void Render() {
		if (cardList.isEmpty()) Board.RenderSuit(x, y);
		else
		{
			if (size() > 1)
				peek(size()-2).Render(x, y);
			else
				Board.RenderEmpty(x, y);
			top().Render(
				x*(1.0f-animTime/150.0f)+prevX*animTime/150.0f, 
				y*(1.0f-animTime/150.0f)+prevY*animTime/150.0f, 0);
		}
	}
}
