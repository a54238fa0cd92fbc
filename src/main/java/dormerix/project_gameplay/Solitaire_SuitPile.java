package dormerix.project_gameplay;

/**
 * Foundation pile built up from Ace in one suit; it accepts only single cards. Kept apart from
 * Yukon_SuitPile because HandPile.Score tells the games apart by class.
 */
class Solitaire_SuitPile extends CardPile {
	Solitaire_SuitPile(int x, int y) {
		super(x, y);
	}

	public boolean canTake(CardPile aCardPile) {
		if (aCardPile.size() != 1)
			return false;
		if (isEmpty())
			return aCardPile.bottom().isAce();
		Card topCard = top();
		// Takes only the next rank up in the same suit.
		return (aCardPile.bottom().suit() == topCard.suit()) && (aCardPile.bottom().rank() == topCard.rank() + 1);
	}

	@Override
	public void select(int tx, int ty) {
		if (!isEmpty()) {
			// The top card can be taken back into the hand to be played onto a column.
			Board.handPile.addCard(popTop());
			Board.handPile.setHomePile(this);
			CGSoundSystem.Play(2, false);
		}
	}

	@Override
	public boolean canMakeMove() {
		if (!isEmpty()) {
			// The top card is tried as a one-card pile against each table column.
			CardPile topCard = new CardPile(0, 0);
			topCard.addCard(top());

			for (int i = 0; i < Board.solitaire_table_piles; i++) {
				if (Board.SolitaireTablePile[i].canTake(topCard)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void Render() {
		if (cardList.isEmpty()) {
			Board.RenderSuit(x, y);
		} else {
			if (size() > 1) {
				// The card under the top one is drawn first, so the slot does not look empty while
				// the top card moves.
				peek(size() - 2).Render(x, y);
			} else {
				Board.RenderEmpty(x, y);
			}

			// animTime / 150 blends from (x, y) to (prevX, prevY): 0 draws the card at home, 75
			// halfway, 150 at the previous spot.
			top().Render(x * (1.0f - animTime / 150.0f) + prevX * animTime / 150.0f, y
					* (1.0f - animTime / 150.0f) + prevY * animTime / 150.0f, 0);
		}
	}
}
