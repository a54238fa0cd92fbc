/*
 * Models one Aces Up table column, which starts with one face-up card taken from the deck pile. A
 * tap on a column first tries to discard its top card when another column's top card is higher in
 * the same suit or is that suit's ace, which scores 100. Failing that, the tap moves the top card
 * into an empty column. canMakeMove applies the same tests without changing anything and sets
 * hintY to the top card.
 */
package dormerix.project_gameplay;

import dormerix.particles.CGDynamicObj;

class AcesUp_TablePile extends CardPile {
	static final int ydist = 26;
	
	AcesUp_TablePile(int x, int y) {
		super(x, y);
		addCard(Board.AcesUpDeckPile.popTop());
		top().flip(150.0f + x);
	}

	public void addCard(Card aCard, int prevX, int prevY) {
		if (!aCard.faceUp()) aCard.flip(300.0f);
		super.addCard(aCard, prevX, prevY);
	}
	
	public boolean includes(int tx, int ty) {
		// The hit box grows by ydist for each card below the first, so a column of 3 cards reaches
		// 51 + 2*26 = 103 pixels below y.
		return tx>=x-36 && tx<=x+36 && ty>=y-51 && ty<=y+51 + (size()-1)*ydist;
	}
	
	public boolean checkPair(Card aCard) {
		// An ace on top outranks every other card of its suit.
		return (!isEmpty())&&(aCard.suit==top().suit)&&((aCard.rank < top().rank)||(top().isAce()));
	}
	
	public void select(int tx,int ty) {
		if (isEmpty()) return;
		//Ace?
		int i;
		if (!top().isAce()) {
			//Pair in table available?
			for (i=0; i<Board.acesUp_table_piles; i++)
				if ((Board.AcesUpTablePile[i] != this)&&(Board.AcesUpTablePile[i].checkPair(top()))) {
					Board.SaveState();
					CGDynamicObj.AddToCurrentDynamics("card_pop.do", x, y+(size()-1)*ydist, 0, 0);
					popTop();
					CGLevelStats.m_nScore += 100;
					CGSoundSystem.Play(2, false);//game sound
					return;
				}
		}
		//Move onto an empty pile?
		for (i=0; i<Board.acesUp_table_piles; i++)
			if ((Board.AcesUpTablePile[i] != this)&&(Board.AcesUpTablePile[i].isEmpty())) {
				Board.SaveState();
				Card aCard = popTop();
				Board.AcesUpTablePile[i].addCard(aCard, x, y+size()*ydist);
				return;
			}
	}
	
	public void Render() {
		if (cardList.isEmpty()) { Board.RenderEmpty(x, y);
		} else {
			//Draw all but last card
			int localy = y;
			if (size() > 1) {
				for (int i=0; i<size()-1; i++) {
					Card c = peek(i);
					c.Render(x, localy, angle[i]);
					localy += ydist;
				}
			} else {
				Board.RenderEmpty(x, y);
			}
			localy = y + (size()-1)*ydist;
			top().Render(x*(1.0f-animTime/150.0f)+prevX*animTime/150.0f, localy*(1.0f-animTime/150.0f)+prevY*animTime/150.0f, angle[size()-1]);
		}
	}
	
	public boolean canMakeMove() {
		if (isEmpty()) return false;
		int i;
		hintY = y + (size()-1)*ydist;
		//Ace?
		if (!top().isAce()) {
			//Pair in table available?
			for (i=0; i<Board.acesUp_table_piles; i++)
				if ((Board.AcesUpTablePile[i] != this)&&(Board.AcesUpTablePile[i].checkPair(top())))	return true;
		}
		//Move onto an empty pile?
		if (size()==1) return false;
		for (i=0; i<Board.acesUp_table_piles; i++)
			if ((Board.AcesUpTablePile[i] != this)&&(Board.AcesUpTablePile[i].isEmpty())) return true;
		return false;
	}
}
