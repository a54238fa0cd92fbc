/*
 * A Baker's Game free cell that holds at most one card, since canTake accepts a single card only
 * while the cell is empty. A double tap sends its card to the first suit pile that accepts it. If
 * there is no double tap, or no suit pile accepts the card, the card is lifted into the hand pile
 * with this cell as its home.
 */
package dormerix.project_gameplay;

class BakersGame_CellPile extends CardPile {
	BakersGame_CellPile(int x, int y) { super(x, y); }
	
	public boolean canTake(CardPile aCardPile) {
		if (aCardPile.size() != 1) return false;
		return isEmpty();
	}
	
	public void select(int tx,int ty) {
		if (isEmpty()) return;
		//Can be directly placed in suit pile?
		if (isDoubleTap()) {
			CardPile tmpPile=new CardPile(0, 0);
			tmpPile.addCard(top());
			for (int i=0; i<Board.bakers_suit_piles; i++)
				if (Board.BakersSuitPile[i].canTake(tmpPile)) {
					Board.SaveState();
					Board.BakersSuitPile[i].addCard(popTop(), x, y);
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
		CardPile topCard=new CardPile(0, 0);
		topCard.addCard(top());
		for (int i=0; i<Board.bakers_suit_piles; i++) if (Board.BakersSuitPile[i].canTake(topCard)) return true;
		for (int i=0; i<Board.bakers_table_piles; i++) if (Board.BakersTablePile[i].canTake(topCard)) return true;
		return false;
	}
}
