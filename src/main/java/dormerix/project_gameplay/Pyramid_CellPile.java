package dormerix.project_gameplay;

// Pyramid free cell: takes any single card while empty, otherwise pairs like a discard pile

class Pyramid_CellPile extends Pyramid_DiscardPile
{
	Pyramid_CellPile (int x, int y)
	{
		super (x, y);
	}
	
	
	
	public boolean canTake (CardPile aCardPile)
	{
		// When empty it takes any single card; otherwise only a card that makes 11 with its top.
		if (isEmpty ())
			return aCardPile.size () == 1;
		
		return super.canTake (aCardPile);
	}
}
