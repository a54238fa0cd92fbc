package dormerix.project_gameplay;

import dormerix.core.RandSync;

// Stock that only deals: the table piles and then the discard pile take all 52 cards from it.
class BlackHole_DeckPile extends CardPile {
	BlackHole_DeckPile(int x, int y) {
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
			addCard(pileOne.pop(RandSync.nextInt(pileOne.size())));
		}
	}
}
