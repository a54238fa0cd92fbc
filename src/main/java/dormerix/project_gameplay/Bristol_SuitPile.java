/*
 * A Bristol foundation built from an ace upward in one suit, one card at a time. Render shows the
 * card under the top and slides the top card in from prevX, prevY.
 */
package dormerix.project_gameplay;

class Bristol_SuitPile extends CardPile {
	Bristol_SuitPile(int x, int y) { super(x, y); }
	
	public boolean canTake(CardPile aCardPile) {
		if (aCardPile.size() != 1) return false;
		if (isEmpty()) return aCardPile.bottom().isAce();
		else {
			Card topCard = top();
			// The next rank up, in the suit of the ace.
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
