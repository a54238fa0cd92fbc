package dormerix.project_gameplay;

import dormerix.core.RandSync;

class Bristol_DeckPile extends CardPile {
	Bristol_DeckPile(int x, int y) {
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
			// Draws from a random index so every order of the 52 cards can come out.
			addCard(pileOne.pop(RandSync.nextInt(pileOne.size())));
		}
	}
	
	//Deal one card onto every discard pile
	public void select(int tx,int ty) {
		if (isEmpty()) return;
		Board.SaveState();
		// With fewer cards than discard piles, the later piles get none on the last deal.
		for (int i=0; i<Board.bristol_discard_piles; i++) {
			if (!isEmpty())
				Board.BristolDiscardPile[i].addCard(popTop(), x, y);
		}
		CGSoundSystem.Play(3, false);//game sound
	}
	
	public boolean canMakeMove() {
		return !isEmpty();
	};

	public void Render() {
		if (cardList.isEmpty()) Board.RenderEmpty(x, y);
		else
		{
			// Each card is offset 2 px left per card below it so the deck shows as a fanned stack.
			for (int i=size()-1; i >= 0; i--)
				top().Render(x - i*2.0f, y);
		}
	}
}
