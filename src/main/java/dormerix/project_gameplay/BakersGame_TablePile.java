package dormerix.project_gameplay;

class BakersGame_TablePile extends CardPile {
	static final int ydist = 22;

	public boolean includes(int tx, int ty) {
		return tx>=x-36 && tx<=x+36 && ty>=y-51 && ty<=y+51 + (size()-1)*ydist;
	}	
	
	BakersGame_TablePile(int x, int y, int c) {
		super(x, y);
		for (int i=0; i<c; i++) {	
			addCard(Board.BakersDeckPile.popTop());
			top().flip(300.0f+50.0f*i);
		}
	}
	
	public void select(int tx,int ty) {
		if (isEmpty()) return;
		//Count how many cards can be moved at once (free cells + 1)
		int free=1;
		for (int i=0; i<Board.bakers_cell_piles; i++) if (Board.BakersCellPile[i].isEmpty()) free++;
		//Which card chosen?
		int index=0;
		int tmpy = y - 51;
		// Walks down the card offsets until the tap lies above the next card; a tap below the last
		// card picks the top card.
		for (; index < size()-1; index++) {
			tmpy += ydist;
			if (tmpy>ty) break;
		}
		if ((size() - index) <= free) {
			// A double tap on the top card tries the suit piles first.
			if ((isDoubleTap())&&(index==size()-1)&&(makeMove())) return;
			for (int i=index; i < size()-1; i++) {
				// The picked cards must fall by one rank in the same suit, otherwise nothing is
				// picked up.
				if ((peek(i).suit() != peek(i+1).suit())||(peek(i).rank() != peek(i+1).rank()+1)) return;
			}
			// pop(index) is called size()-index times, which moves the run into the hand in pile
			// order.
			for (int i=size();i>index;i--)
				Board.handPile.addCard(pop(index));
			Board.handPile.setHomePile(this);
			CGSoundSystem.Play(2, false);//game sound
		}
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
	
	public boolean canTake(CardPile aCardPile) {
		// An empty table pile takes any run.
		if (isEmpty()) return true;
		else {
			Card topCard=top();
			return ((aCardPile.bottom().suit() == topCard.suit())&&(aCardPile.bottom().rank() == topCard.rank()-1));
		}
	}
	
	public boolean checkSorted() {
		if (isEmpty() || (size() <= 1)) return true;
		for (int i=0; i < size()-1; i++) {
			if((peek(i+1).suit() != peek(i).suit())||(peek(i+1).rank() != peek(i).rank()-1)) return false;
		}
		return true;
	}
	
	public boolean makeMove() {
		if (isEmpty()) return false;
		CardPile tmpPile=new CardPile(0, 0);
		tmpPile.addCard(top());
		for (int i=0; i<Board.bakers_suit_piles; i++) if (Board.BakersSuitPile[i].canTake(tmpPile)) {
			Board.SaveState();
			Board.BakersSuitPile[i].addCard(popTop(), x, y + size()*ydist);
			CGSoundSystem.Play(3, false);//game sound
			return true;
		}
		return false;
	}
	
	public boolean canMakeMove() {
		if (isEmpty()) return false;
		hintY = y + (size()-1)*ydist;
		CardPile tmpPile=new CardPile(0, 0);
		//Count how many cards can be moved at once (free cells + 1)
		int free=1;
		for (int i=0; i<Board.bakers_cell_piles; i++) if (Board.BakersCellPile[i].isEmpty()) free++;
		//Can take directly more than 1 card anywhere?
		if ((free>1)&&(free>size())) return true;
		//Can retrieve at least 1 card into suit pile?
		if (free>size()) free=size();
		// Tries the top 1, 2, ... free cards as a run against every suit and table pile, as long as
		// they fall by one rank in the same suit.
		for (int j=1; j<=free; j++) {
			if ((j>1)&&((peek(size()-j).suit() != peek(size()-j+1).suit())||(peek(size()-j).rank() != peek(size()-j+1).rank()+1))) break;
			tmpPile.addCardBottom(peek(size()-j));
			for (int i=0; i<Board.bakers_suit_piles; i++) {
				if (Board.BakersSuitPile[i].canTake(tmpPile)) return true;
			}
			for (int i=0; i<Board.bakers_table_piles; i++) {
				if (Board.BakersTablePile[i].canTake(tmpPile)) return true;
			}
		}
		return false;
	}
}
