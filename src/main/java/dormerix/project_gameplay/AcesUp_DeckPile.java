/*
 * Holds the Aces Up stock. The constructor fills it with a shuffled 52-card deck, and each tap
 * saves the board state and then deals one card from it onto every table pile.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

class AcesUp_DeckPile extends CardPile {
	AcesUp_DeckPile(int x, int y) {
		super(x, y);
		LoadRandom();
	}
	
	//Fill the deck with a shuffled full set of 52 cards
	void LoadRandom() {
		CardPile pileOne = new CardPile(0,0);
		for (int i=0; i<4; i++) for (int j=0; j<=12; j++) {
			pileOne.addCard(new Card(i, j));
		}
		
		while (!pileOne.isEmpty()) {
			// Taking a random index from the shrinking ordered pile on each step shuffles the
			// deck, and nextInt(size()) keeps the index valid down to the last card.
			addCard(pileOne.pop(RandSync.nextInt(pileOne.size())));
		}
	}
	
	//Deal one card onto every table pile
	public void select(int tx,int ty){
		if (isEmpty()) return;
		Board.SaveState();
		for (int i=0; i<Board.acesUp_table_piles; i++) {
			if (!isEmpty()) {
				top().flip(350.f);
				Board.AcesUpTablePile[i].addCard(popTop(),x,y);
				CGSoundSystem.Play(3, false);
			}
		}
	}
	
	public boolean canMakeMove() {
		return !isEmpty();
	};
	
	public void Render() {
		if (cardList.isEmpty()) Board.RenderEmpty(x, y);
		else
		{
			for (int i=size()-1; i >= 0; i--)
				top().Render(x - i*3.0f, y);
		}
	}
}
