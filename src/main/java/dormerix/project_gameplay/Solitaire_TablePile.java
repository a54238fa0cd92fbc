/*
 * Acts as a Solitaire tableau column. The constructor deals c cards from Board.SolitaireDeckPile,
 * so that pile must exist first, and it needs c of at least one for top(). Face-down cards are
 * counted from the bottom by faceDownCount. Every layout step uses ydist for face-up cards and
 * ydist / 2 for face-down ones: Render, includes, select, makeMove and the hint position in
 * canMakeMove. A tap lifts the touched face-up card and everything above it into Board.handPile,
 * and a double tap on the top card tries a suit pile first.
 */
package dormerix.project_gameplay;

class Solitaire_TablePile extends CardPile {
    /**
     * Face-down cards step half of this, 13 units.
     */
    static final int ydist = 26;

    Solitaire_TablePile(int x, int y, int c) {
        super(x, y);

        for (int i = 0; i < c; i++) {
            addCard(Board.SolitaireDeckPile.popTop());
        }

        // Only the last dealt card is flipped. Its flip value grows with x, so columns further
        // right get a larger value.
        top().flip(150 + x);
    }

    public boolean canTake(CardPile aCardPile) {
        boolean result = false;

        if (isEmpty()) {
            // Only the bottom card of the moving stack is checked. An empty column takes only a
            // king, and otherwise the card must be the opposite colour and one rank below a
            // face-up top.
            result = aCardPile.bottom().isKing();
        } else {
            Card topCard = top();

            if (topCard.faceUp() && (aCardPile.bottom().color() != topCard.color()))
                if (aCardPile.bottom().rank() == (topCard.rank() - 1))
                    result = true;
        }

        return result;
    }

    public boolean includes(int tx, int ty) {
        // The box is 72 units wide. With 4 cards, 2 of them face down, it spans from y - 51 to y +
        // 51 + 78 - 26, that is y + 103.
        return (tx >= this.x - 36 && tx <= this.x + 36 && ty >= this.y - 51
                && ty <= this.y + 51 + (size() - 1) * ydist - faceDownCount() * ydist / 2);
    }

    @Override
    public void select(int tx, int ty) {
        if (!isEmpty()) {
            int index = 0;
            // tmpy starts at the top edge of the first card and advances one band per card. The
            // loop stops at size() - 1, so a touch below every band selects the top card. With 2
            // face-down cards and ty = y - 30, index 0 gives y - 38 and index 1 gives y - 25,
            // which is past ty, so index 1 is chosen.
            int tmpy = this.y - 51;
            // Find the card under the touch point; face-down cards overlap by half the spacing.
            for (; index < this.size() - 1; index++) {
                if (index < faceDownCount()) {
                    tmpy += ydist / 2;
                } else {
                    tmpy += ydist;
                }

                if (tmpy > ty)
                    break;
            }

            // Face-down cards cannot be picked up.
            if (peek(index).faceUp()) {
                if (isDoubleTap() && (index == size() - 1)) {
                    if (makeMove()) {
                        return;
                    }
                }
                // pop(index) is called size() - index times. Each call shifts the later cards
                // down, so the cards reach the hand in their original order.
                for (int i = this.size(); i > index; i--) {
                    Board.handPile.addCard(this.pop(index));
                }

                Board.handPile.setHomePile(this);

                CGSoundSystem.Play(2, false);
            }
        }
    }

    @Override
    public void Render() {
        if (cardList.isEmpty()) {
            Board.RenderEmpty(x, y);
        } else {
            int localy = y;

            for (int i = 0; i < size(); i++) {
                Card c = peek(i);
                c.Render(x, localy, angle[i]);

                if (c.faceup) {
                    localy += ydist;
                } else {
                    localy += ydist / 2;
                }
            }
        }
    }

    /**
     * An uncovered face-down top card is turned over and earns 5 points.
     */
    public void checkFlip() {
        if (!isEmpty()) {
            if (!top().faceUp()) {
                CGLevelStats.m_nScore += 5;
                top().flip(300.0f);
            }
        }
    }

    /**
     * Returns true for an empty column. Otherwise every card must be face up, and each card must
     * differ in colour from the one below it and be exactly one rank lower.
     */
    public boolean checkSorted() {
        boolean result = true;

        if (!isEmpty()) {
            if (faceDownCount() > 0) {
                result = false;
            } else if (size() > 1) {
                for (int i = 0; i < size() - 1; i++) {
                    if (peek(i + 1).color() == peek(i).color() || peek(i + 1).rank() != (peek(i).rank() - 1)) {
                        result = false;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Counting stops at the first face-up card from the bottom, so face-down cards above it are
     * not counted.
     */
    public int faceDownCount() {
        int i = 0;

        while (i < size() && !peek(i).faceUp()) {
            ++i;
        }

        return i;
    }

    /**
     * Only suit piles are tried here. The first pile that accepts the top card receives it.
     */
    public boolean makeMove() {
        boolean result = false;

        if (!isEmpty()) {
            CardPile tmpPile = new CardPile(0, 0);
            tmpPile.addCard(top());

            for (int i = 0; i < Board.solitaire_suit_piles; i++) {
                if (Board.SolitaireSuitPile[i].canTake(tmpPile)) {
                    Board.SaveState();
                    // The animation starts from the top card's position, computed after popTop, so
                    // size() now indexes the removed card's slot; face-down cards take half the spacing.
                    Board.SolitaireSuitPile[i].addCard(popTop(), x, y + size() * ydist - faceDownCount() * ydist / 2);
                    CGSoundSystem.Play(3, false);
                    CGLevelStats.m_nScore += 10;
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public boolean canMakeMove() {
        if (!isEmpty()) {
            // The hint starts at the top card; the table loop below moves it to the card being
            // tested.
            hintY = this.y + (size() - 1) * ydist - faceDownCount() * ydist / 2;
            hintCropped = false;

            CardPile tmpPile = new CardPile(0, 0);
            tmpPile.addCard(top());
            for (int i = 0; i < Board.solitaire_suit_piles; i++) {
                if (Board.SolitaireSuitPile[i].canTake(tmpPile)) {
                    return true;
                }
            }
            // The scratch pile is emptied so that it can be reused for the stack tests.
            tmpPile.popTop();

            // canTake reads only bottom(), and addCardBottom puts card j there. So each pass tests
            // whether face-up card j, taken from the bottom upward, could head a stack moved to
            // another column.
            for (int j = 0; j < size(); j++) {
                if (peek(j).faceUp()) {
                    hintY = this.y + j * ydist - faceDownCount() * ydist / 2;
                    tmpPile.addCardBottom(peek(j));

                    for (int i = 0; i < Board.solitaire_table_piles; i++) {
                        if (Board.SolitaireTablePile[i].canTake(tmpPile)) {
                            // A move of the whole column (j == 0) onto an empty column is not
                            // reported as a move.
                            if (!Board.SolitaireTablePile[i].isEmpty() || j != 0) {
                                // hintCropped is set when the tested card is not the top one, that
                                // is, when a whole stack would move.
                                hintCropped = (j != size() - 1);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
