package dormerix.project_gameplay;

import dormerix.core.RandSync;

/**
 * Stock that only deals: the columns take all 52 cards from it when they are built.
 */
class Yukon_DeckPile extends CardPile {
	Yukon_DeckPile(int _x, int _y) {
		super(_x, _y);
		LoadRandom();
	}

	void LoadRandom() {
		CardPile apileOne = new CardPile(0, 0);
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j <= 12; j++) {
				apileOne.addCard(new Card(i, j));
			}
		}
		while (!apileOne.isEmpty()) {
			addCard(apileOne.pop(RandSync.nextInt(apileOne.size())));
		}
	}

	@Override
	public boolean canMakeMove() {
		return !isEmpty();
	}
}
