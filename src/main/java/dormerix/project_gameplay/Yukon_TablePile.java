/*
 * Acts as a Yukon tableau column. The constructor deals c cards from Board.YukonDeckPile, so that
 * pile must exist first, and turns up to the top five. Face-down cards are counted from the bottom
 * by faceDownCount. Layout uses ydist per face-up card and half that per face-down card, and the
 * same rule feeds hit tests, animation start points and hints. A tap lifts the touched face-up
 * card with everything above it into Board.handPile, and a double tap on the top card tries a suit
 * pile first. canMakeMove checks the top card against suit piles, then each face-up card as the
 * base of a stack for another column.
 */
package dormerix.project_gameplay;

class Yukon_TablePile extends CardPile {
    /**
     * Face-down cards step 10 units.
     */
    static final int ydist = 20;

    Yukon_TablePile(int x, int y, int c) {
        super(x, y);

        int i;
        for (i = 0; i < c; i++) {
            addCard(Board.YukonDeckPile.popTop());
        }

        // Flips peek(size() - i) for i = 1 to 5, with values 350 to 550, and skips any i larger
        // than size(). A 3-card column therefore turns all three cards.
        for (i = 1; i < 6; i++) {
            if (i <= size()) {
                peek(size() - i).flip(300 + 50 * i);
            }
        }
    }

    /**
     * An empty column takes only a king. Otherwise the bottom card of the moving stack must be the
     * opposite colour and one rank below a face-up top.
     */
    public boolean canTake(CardPile aCardPile) {
        boolean result = false;

        if (isEmpty()) {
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
        // With 6 cards, 1 of them face down, the lower edge is y + 51 + 100 - 10, that is y + 141.
        return (tx >= this.x - 36 && tx <= this.x + 36 && ty >= this.y - 51
                && ty <= this.y + 51 + (size() - 1) * ydist - faceDownCount() * ydist / 2);
    }

    @Override
    public void select(int tx, int ty) {
        if (!isEmpty()) {
            int index = 0;
            // tmpy starts at the top edge of the first card and advances 10 or 20 units per card.
            // A touch below every band selects the top card, because the loop stops at size() - 1.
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

            // Face-down cards cannot be picked up. Any face-up card can be lifted together with
            // everything above it.
            if (peek(index).faceUp()) {
                if (isDoubleTap() && (index == size() - 1)) {
                    if (makeMove()) {
                        return;
                    }
                }

                // pop(index) is repeated size() - index times, and the remaining cards shift down
                // each time, so the lifted order is kept.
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
                top().flip(300);
            }
        }
    }

    /**
     * Returns true for an empty column. Otherwise every card must be face up, alternate colour and
     * drop by exactly one rank going up.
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
     * Counts only the face-down cards before the first face-up card.
     */
    public int faceDownCount() {
        int i = 0;

        while (i < size() && !peek(i).faceUp()) {
            ++i;
        }

        return i;
    }

    /**
     * The first Yukon suit pile that accepts the top card receives it, and the move scores 10
     * points.
     */
    public boolean makeMove() {
        boolean result = false;

        if (!isEmpty()) {
            CardPile tmpPile = new CardPile(0, 0);
            tmpPile.addCard(top());

            for (int i = 0; i < Board.yukon_suit_piles; i++) {
                if (Board.YukonSuitPile[i].canTake(tmpPile)) {
                    Board.SaveState();
                    // The start position uses size() after popTop, which is the removed card's
                    // slot index; face-down cards below it take half the spacing.
                    Board.YukonSuitPile[i].addCard(popTop(), x, y + size() * ydist - faceDownCount() * ydist / 2);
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
            hintY = this.y + (size() - 1) * ydist - faceDownCount() * ydist / 2;
            hintCropped = false;

            CardPile tmpPile = new CardPile(0, 0);
            tmpPile.addCard(top());
            for (int i = 0; i < Board.yukon_suit_piles; i++) {
                if (Board.YukonSuitPile[i].canTake(tmpPile)) {
                    return true;
                }
            }
            tmpPile.popTop();

            // Walks from the top card down to the lowest face-up card. With 5 cards, 2 of them
            // face down, j takes the values 4, 3 and 2. addCardBottom leaves card j as bottom(),
            // which is the only card canTake reads.
            for (int j = size() - 1; j > faceDownCount() - 1; j--) {
                hintY = this.y + j * ydist - faceDownCount() * ydist / 2;
                tmpPile.addCardBottom(peek(j));

                for (int i = 0; i < Board.yukon_table_piles; i++) {
                    // This pile is skipped, so a stack is never tested against its own column.
                    if (Board.YukonTablePile[i] != this && Board.YukonTablePile[i].canTake(tmpPile)) {
                        // Moving the whole column (j == 0) onto an empty column is not counted.
                        if (!Board.YukonTablePile[i].isEmpty() || j != 0) {
                            // hintCropped marks a hint for a multi-card stack rather than the top
                            // card alone.
                            hintCropped = (j != size() - 1);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
