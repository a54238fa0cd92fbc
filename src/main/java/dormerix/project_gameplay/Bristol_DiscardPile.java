/*
 * A Bristol reserve pile that the deck deals onto, and both addCard overloads turn an incoming
 * card face up. A double tap sends the top card to the first suit pile that accepts it. Otherwise
 * the top card is lifted into the hand pile with this pile as its home.
 */
package dormerix.project_gameplay;

class Bristol_DiscardPile extends CardPile {
	Bristol_DiscardPile(int x, int y) { super(x, y); }
	
	public void addCard(Card aCard) {
		if (!aCard.faceUp()) aCard.flip(300.0f);
		super.addCard(aCard);
	}
	
	public void addCard(Card aCard, int prevX, int prevY) {
		if (!aCard.faceUp()) aCard.flip(300.0f);
		super.addCard(aCard, prevX, prevY);
	}
	
	public void select(int tx,int ty) {
		if (isEmpty()) return;
		//Can be directly placed in suit pile?
		if (isDoubleTap()) {
			CardPile tmpPile = new CardPile(0, 0);
			tmpPile.addCard(top());
			for (int i=0; i<Board.bristol_suit_piles; i++)
				if (Board.BristolSuitPile[i].canTake(tmpPile)) {
					Board.SaveState();
					Board.BristolSuitPile[i].addCard(popTop(), x, y);
					CGSoundSystem.Play(3, false);//game sound
					return;
				}
		}
		Board.handPile.addCard(popTop());
		Board.handPile.setHomePile(this);
		CGSoundSystem.Play(2, false);//game sound
	}
	
	public boolean canMakeMove() {
		if (isEmpty()) return false;
		CardPile tmpPile=new CardPile(0, 0);
		tmpPile.addCard(top());
		// Used for hints: returns true when the top card could go onto any suit pile or any table
		// pile.
		for (int i=0; i<Board.bristol_suit_piles; i++) if (Board.BristolSuitPile[i].canTake(tmpPile)) return true;
		for (int i=0; i<Board.bristol_table_piles; i++) if (Board.BristolTablePile[i].canTake(tmpPile)) return true;
		return false;
	}
}
