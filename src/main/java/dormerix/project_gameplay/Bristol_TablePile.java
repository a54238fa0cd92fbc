/*
 * A Bristol table column dealt c cards from the deck, with kings pushed to the bottom. Only the
 * top card is ever removed: a double tap on it tries makeMove to a suit pile, and otherwise the
 * card is lifted into the hand pile. canTake accepts a card one rank below a face-up top card in
 * any suit. canMakeMove checks the suit piles first and then the table piles.
 */
package dormerix.project_gameplay;

class Bristol_TablePile extends CardPile {
	static final int ydist=18; 

	Bristol_TablePile(int x, int y, int c) {
		super(x, y);
		//Kings go to the bottom of the pile
		for (int i=0; i<c; i++) {	
			Card aCard = Board.BristolDeckPile.popTop();
			if (aCard.isKing()) addCardBottom(aCard);
			else addCard(aCard);
		}
		for (int i=0; i<c; i++) peek(i).flip(300.0f+50.0f*i);
	}

	public boolean includes(int tx, int ty) {
		return tx>=x-36 && tx<=x+36 && ty>=y-51 && ty<=y+51 + (size()-1)*ydist;
	}	
	
	public void select(int tx,int ty) {
		if (isEmpty()) return;
		//Which card chosen?
		int index=0;
		int tmpy = y - 51;
		// Finds the tapped card. With ydist 18 and ty = y, tmpy becomes y-33, then y-15, then y+3,
		// so index stops at 2 in a pile of at least 3 cards.
		for (; index < size()-1; index++) {
			tmpy += ydist;
			if (tmpy>ty) break;
		}
		if (!peek(index).faceUp()) return;
		if ((isDoubleTap())&&(index==size()-1)&&(makeMove())) return;
		Board.handPile.addCard(popTop());
		Board.handPile.setHomePile(this);
		CGSoundSystem.Play(2, false);//game sound
	}

	public void Render() {
		if (cardList.isEmpty()) Board.RenderEmpty(x, y);
		else
		{
			int localy = y;
			for (int i=0; i < size(); i++) {
				Card c = peek(i);
				c.Render(x, localy, angle[i]);
				localy += ydist;
			}
		}
	}
	
	public boolean checkSorted() {
		if (isEmpty() || (size() <= 1)) return true;
		for (int i=0; i < size()-1; i++) {
			if(peek(i+1).rank() != peek(i).rank()-1) return false;
		}
		return true;
	}

	public boolean makeMove() {
		if (isEmpty()) return false;
		CardPile tmpPile=new CardPile(0, 0);
		tmpPile.addCard(top());
		for (int i=0; i<Board.bristol_suit_piles; i++) if (Board.BristolSuitPile[i].canTake(tmpPile)) {
			Board.SaveState();
			// The card animates from the spot it held, which after the pop is size()*ydist below
			// y.
			Board.BristolSuitPile[i].addCard(popTop(), x, y + size()*ydist);
			CGSoundSystem.Play(3, false);//game sound
			return true;
		}
		return false;
	}
				
	public boolean canMakeMove() {
		if (isEmpty()) return false;
		hintY = y + (size()-1)*ydist;
		//Can retrieve 1 card into suit pile?
		CardPile tmpPile=new CardPile(0, 0);
		tmpPile.addCard(top());
		for (int i=0; i<Board.bristol_suit_piles; i++) if (Board.BristolSuitPile[i].canTake(tmpPile)) return true;
		//Can we pop a bit and retrieve?
		tmpPile.popTop();
		for (int j=0; j < size(); j++) {
			tmpPile.addCardBottom(top());
			for (int i=0; i<Board.bristol_table_piles; i++)
				//Ignore empty pile if we pop(0)
				if ((Board.BristolTablePile[i].canTake(tmpPile))&&((!Board.BristolTablePile[i].isEmpty())||(j!=0))) return true;
		}
		return false;
	}
	
	public boolean canTake(CardPile aCardPile) {
		if (isEmpty()) return false;
		Card topCard=top();
		// Rank only, with no suit test: on a face-up nine, any eight is accepted.
		return ((topCard.faceUp())&&(aCardPile.bottom().rank() == topCard.rank()-1));
	}
}
