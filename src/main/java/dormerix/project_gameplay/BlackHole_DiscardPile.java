/*
 * Central Black Hole pile that starts with one face-up card from the deck. It accepts a single
 * card whose rank is one above or one below the top card in any suit, and ace and king count as
 * adjacent.
 */
package dormerix.project_gameplay;

class BlackHole_DiscardPile extends CardPile {
	static final int ydist = 12; 

	BlackHole_DiscardPile(int x, int y) {
		super(x, y);
		super.addCard(Board.BlackHoleDeckPile.popTop());
		top().flip(300.0f);
	}
	
	public void addCard(Card aCard) {
		if (!aCard.faceUp()) aCard.flip(300.0f);
		super.addCard(aCard, Board.handPile.x, Board.handPile.y);
	}

	public boolean canTake(CardPile aCardPile) {
		if (aCardPile.size() != 1) return false;
		//Next rank in any suit
		if (top().isKing())	return (aCardPile.top().rank == top().rank - 1)||(aCardPile.top().isAce());
		else {
			// On an ace, the next rank up or a king is accepted, so ranks wrap around between ace
			// and king.
			if (top().isAce()) return (aCardPile.top().rank == top().rank + 1)||(aCardPile.top().isKing());
			else return ((aCardPile.top().rank == top().rank - 1)||(aCardPile.top().rank == top().rank + 1));
		}
	}
	
	public boolean canMakeMove() {
		if (isEmpty()) return false;
		CardPile tmpPile=new CardPile(0, 0);
		tmpPile.addCard(top());
		hintY = y + (size()-1)*ydist;
		return Board.BlackHoleDiscardPile.canTake(tmpPile);
	}
}
