/*
 * A Black Hole fan of cards spread to the right by xdist. Only its rightmost top card can be
 * tapped, and when the central pile's canTake allows it, that card moves there after the board
 * state is saved.
 */
package dormerix.project_gameplay;

class BlackHole_TablePile extends CardPile {
	static final int xdist=12; 

	BlackHole_TablePile(int x, int y, int c) {
		super(x, y);
		for (int i=0; i<c; i++) {	
			addCard(Board.BlackHoleDeckPile.popTop());
			top().flip((i==2)?(150.0f + (x+y)/2):0.0f);
		}
	}

	public boolean includes(int tx, int ty) {
		// The hit box covers only the rightmost card: with 3 cards it spans x-12 to x+60.
		return tx>=x-36 + (size()-1)*xdist && tx<=x+36 + (size()-1)*xdist && ty>=y-51 && ty<=y+51;
	}

	public void select(int tx,int ty) {
		if ((!isEmpty())&&(canMakeMove())) {
			Board.SaveState();
			Board.BlackHoleDiscardPile.addCard (popTop());
			CGSoundSystem.Play(3, false);//game sound
		}
	}
		
	public void Render() {
		if (cardList.isEmpty()) return;
		int localx = x;
		for (int i=0; i < size(); i++) {
			Card c = peek(i);
			c.Render(localx, y, angle[i]);
			localx += xdist;
		}
	}
	
	public boolean canMakeMove() {
		if (isEmpty()) return false;
		CardPile tmpPile=new CardPile(0, 0);
		tmpPile.addCard(top());
		hintX = x + (size()-1)*xdist;
		return Board.BlackHoleDiscardPile.canTake(tmpPile);
	}
}
