/*
 * Acts as the Solitaire stock pile. On construction it fills itself with a randomly ordered
 * 52-card deck. Each tap deals its top card to Board.SolitaireDiscardPile, or, once it is empty,
 * takes the whole discard pile back for a 100-point penalty. Both branches call Board.SaveState
 * before any pile changes. canMakeMove tests single cards from this pile and from the discard pile
 * against every suit and table pile, and sets hintY for the hint.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

class Solitaire_DeckPile extends CardPile {
    Solitaire_DeckPile(int x, int y) {
        super(x, y);
        LoadRandom();
    }

    /**
     * Four suits of 13 ranks go into a scratch pile first. Each pass then moves one card from a
     * random index into this pile, and size() drops by one per pop, so the loop ends after exactly
     * 52 moves.
     */
    void LoadRandom() {
        CardPile pileOne = new CardPile(0, 0);
        // Create a deck of 52 cards.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j <= 12; j++) {
                pileOne.addCard(new Card(i, j));
            }
        }
        // Fisher-Yates Shuffle
        while (!pileOne.isEmpty()) {
            addCard(pileOne.pop(RandSync.nextInt(pileOne.size())));
        }
    }

    @Override
    public void select(int tx, int ty) {
        // The deck is recycled only when this pile is empty and the discard pile is not. The score
        // is clamped at zero, so 60 becomes -40 and then 0.
        if (isEmpty() && !Board.SolitaireDiscardPile.isEmpty()) {
            Board.SaveState();
            CGLevelStats.m_nScore -= 100;
            if (CGLevelStats.m_nScore < 0) {
                CGLevelStats.m_nScore = 0;
            }
            // The discard pile is popped from its top and each card is added here, which reverses
            // the order. The card dealt first ends up on top and is dealt first again.
            while (!Board.SolitaireDiscardPile.isEmpty()) {
                addCard(Board.SolitaireDiscardPile.popTop());
                top().flip(0);
            }
            CGSoundSystem.Play(4, false);
        } else if (!isEmpty()) {
            Board.SaveState();
            Board.SolitaireDiscardPile.addCard(popTop(), this.x, this.y);
            CGSoundSystem.Play(3, false);
        }
    }

    @Override
    public boolean canMakeMove() {
        int i, j;
        int csize = size();
        // The hint offset uses the same 2-unit step and the same five-card cap as Render, so nine
        // cards give y + 8.
        if (csize > 5) {
            csize = 5;
        }
        hintY = this.y + (csize - 1) * 2;
        CardPile tmpPile = new CardPile(0, 0);

        // The scratch pile holds one card per pass: card j is pushed, tested against every suit
        // and table pile, then popped again.
        for (j = 0; j < size(); j++) {
            tmpPile.addCard(peek(j));
            for (i = 0; i < Board.solitaire_suit_piles; i++) {
                if (Board.SolitaireSuitPile[i].canTake(tmpPile)) {
                    return true;
                }
            }

            for (i = 0; i < Board.solitaire_table_piles; i++) {
                if (Board.SolitaireTablePile[i].canTake(tmpPile)) {
                    return true;
                }
            }
            tmpPile.popTop();
        }
        // The bound stops at size() - 2, so the top discard card is left out here. An empty or
        // one-card discard pile skips the loop.
        for (j = 0; j < Board.SolitaireDiscardPile.size() - 1; j++) {
            tmpPile.addCard(Board.SolitaireDiscardPile.peek(j));

            for (i = 0; i < Board.solitaire_suit_piles; i++) {
                if (Board.SolitaireSuitPile[i].canTake(tmpPile)) {
                    return true;
                }
            }

            for (i = 0; i < Board.solitaire_table_piles; i++) {
                if (Board.SolitaireTablePile[i].canTake(tmpPile)) {
                    return true;
                }
            }
            tmpPile.popTop();
        }
        return false;
    }

    @Override
    public void Render() {
        if (cardList.isEmpty()) {
            Board.RenderShuffle(x, y);
        } else {
            // The same top card is drawn up to five times, each 2 units lower, so the pile looks
            // stacked.
            int csize = size();
            if (csize > 5) {
                csize = 5;
            }

            for (int i = 0; i < csize; i++) {
                top().Render(x, y + i * 2.0f);
            }
        }
    }
}
