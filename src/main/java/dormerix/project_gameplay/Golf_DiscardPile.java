package dormerix.project_gameplay;

/**
 * Takes one card a rank above or below its top card, in any suit; Ace and King do not wrap.
 */
class Golf_DiscardPile extends CardPile
{
	Golf_DiscardPile(int x, int y)
	{
		super(x, y);
		// super.addCard is used because this class's addCard animates from the touch point.
		super.addCard(Board.GolfDeckPile.popTop());
		// Board.GolfDeckPile must exist before this pile. The first card turns up at once but
		// shows its back for 300 ms.
		top().flip(300.0f);
	}
	
	public void addCard(Card aCard)
	{
		if (!aCard.faceUp())
			aCard.flip(300.0f);
		super.addCard(aCard, Board.handPile.x, Board.handPile.y);
	}
	
	public boolean canTake(CardPile aCardPile)
	{
		if ((aCardPile.size() != 1) || isEmpty())
			return false;
		// Only a rank one apart plays: a 2 goes on an Ace or a 3, and only a Queen goes on a King.
		return (aCardPile.top().rank == top().rank - 1) || (aCardPile.top().rank == top().rank + 1);
	}
}
