/*
 * Acts as the Solitaire waste pile that receives cards from the stock. Both addCard overloads turn
 * a card that is not face up with flip(300.0f) before storing it. A double tap sends the top card
 * to the first suit pile that accepts it, for 10 points. Any other tap lifts the top card into
 * Board.handPile with this pile as its home. canMakeMove reports whether the top card fits any
 * suit or table pile.
 */
package dormerix.project_gameplay;

class Solitaire_DiscardPile extends CardPile {
    Solitaire_DiscardPile(int x, int y) {
        super(x, y);
    }

    public void addCard(Card aCard) {
        if (!aCard.faceUp())
            aCard.flip(300.0f);
        super.addCard(aCard);
    }

    public void addCard(Card aCard, int x, int y) {
        if (!aCard.faceUp())
            aCard.flip(300.0f);
        super.addCard(aCard, x, y);
    }

    @Override
    public void select(int tx, int ty) {
        if (!isEmpty()) {
            // Suit piles are scanned in index order and the first one that accepts the card wins.
            // The state is saved before the card leaves this pile.
            if (isDoubleTap()) {
                CardPile tmpPile = new CardPile(0, 0);
                tmpPile.addCard(top());

                for (int i = 0; i < Board.solitaire_suit_piles; i++) {
                    if (Board.SolitaireSuitPile[i].canTake(tmpPile)) {
                        Board.SaveState();
                        Board.SolitaireSuitPile[i].addCard(popTop(), this.x, this.y);
                        CGSoundSystem.Play(3, false);
                        CGLevelStats.m_nScore += 10;
                        return;
                    }
                }

            }
            // This line is reached on a single tap, or on a double tap that no suit pile could
            // take.
            Board.handPile.addCard(popTop());
            Board.handPile.setHomePile(this);
            CGSoundSystem.Play(2, false);
        }
    }

    @Override
    public boolean canMakeMove() {
        if (!isEmpty()) {
            // The top card is wrapped in a scratch pile because canTake expects a pile.
            CardPile topCard = new CardPile(0, 0);
            topCard.addCard(top());

            for (int i = 0; i < Board.solitaire_suit_piles; i++) {
                if (Board.SolitaireSuitPile[i].canTake(topCard)) {
                    return true;
                }
            }
            for (int i = 0; i < Board.solitaire_table_piles; i++) {
                if (Board.SolitaireTablePile[i].canTake(topCard)) {
                    return true;
                }
            }
        }
        return false;
    }
}
