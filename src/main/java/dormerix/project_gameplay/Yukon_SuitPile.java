/*
 * Acts as a Yukon foundation pile. It accepts one card at a time: an ace when empty, then the same
 * suit one rank higher. A tap lifts the top card into Board.handPile with this pile as its home.
 * canMakeMove checks whether the top card fits any Yukon table pile. Render draws the card beneath
 * in place and the top card blended between (x, y) and (prevX, prevY).
 */
package dormerix.project_gameplay;

class Yukon_SuitPile extends CardPile {
    Yukon_SuitPile(int x, int y) {
        super(x, y);
    }

    public boolean canTake(CardPile aCardPile) {
        boolean result = false;

        // A stack of more than one card is always refused.
        if (aCardPile.size() == 1) {
            if (this.isEmpty()) {
                result = aCardPile.bottom().isAce();
            } else {
                Card topCard = top();

                if (aCardPile.bottom().suit() == topCard.suit()) {
                    if (aCardPile.bottom().rank() == (topCard.rank() + 1)) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public void select(int tx, int ty) {
        if (!isEmpty()) {
            Board.handPile.addCard(popTop());
            Board.handPile.setHomePile(this);
            CGSoundSystem.Play(2, false);
        }
    }

    @Override
    public boolean canMakeMove() {
        if (!isEmpty()) {
            CardPile topCard = new CardPile(0, 0);
            topCard.addCard(top());

            for (int i = 0; i < Board.yukon_table_piles; i++) {
                if (Board.YukonTablePile[i].canTake(topCard)) {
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
            // The card beneath is drawn so that it shows while the top card is away from (x, y).
            // With one card, the empty slot is drawn instead.
            if (size() > 1) {
                peek(size() - 2).Render(x, y);
            } else {
                Board.RenderEmpty(x, y);
            }

            // The weight is animTime / 150. At 0 the card sits at (x, y), at 150 it sits at
            // (prevX, prevY), and at 75 it sits halfway between.
            top().Render(x * (1.0f - animTime / 150.0f) + prevX * animTime / 150.0f, y
                    * (1.0f - animTime / 150.0f) + prevY * animTime / 150.0f, 0);
        }
    }
}
