/*
 * Holds one card's suit, rank and facing, plus static textures shared by all cards. Initialize
 * must load those textures before any Render. The back texture follows the card-back choice in
 * CGUserCareer at the moment Initialize runs.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

/**
 * Suits 0..3 (0 and 2 black, 1 and 3 red), ranks 0..12 (0 Ace, 12 King). A flip turns the card at
 * once; only the drawing keeps the old side until flipDelay has run out.
 */
class Card
{
	static CGTexture[][] faceTextures;
	static CGTexture backTexture;
	static CGTexture shadowTexture;

	int rank, suit;
	boolean faceup;
	float flipDelay;

	Card(int suit, int rank)
	{
		this.suit = suit;
		this.rank = rank;
		faceup = false;
		flipDelay = 0.0f;
	}

	static void Initialize()
	{
		faceTextures = new CGTexture[4][13];
		for (int s = 0; s < 4; s++)
		{
			for (int r = 0; r <= 12; r++)
				faceTextures[s][r] = TextureManager.CreateFilteredTexture("/cards/card_" + s + "_" + r + ".png");
		}
		backTexture = TextureManager.CreateFilteredTexture("/cards/back_" + CGUserCareer.m_nCurrentCardBack + ".png");
		shadowTexture = TextureManager.CreateFilteredTexture("/cards/shadow.png");
	}

	int rank()
	{
		return rank;
	}

	int suit()
	{
		return suit;
	}

	/**
	 * suit % 2 gives 0 for suits 0 and 2 and 1 for suits 1 and 3, so cards of the same colour
	 * compare equal.
	 */
	int color()
	{
		return suit % 2;
	}

	boolean isAce()
	{
		return rank == 0;
	}

	boolean isKing()
	{
		return rank == 12;
	}

	boolean faceUp()
	{
		return faceup;
	}

	/**
	 * faceup changes at once, so rules see the new side while flipDelay only holds back the
	 * drawing.
	 */
	void flip(float delayMs)
	{
		faceup = !faceup;
		flipDelay = delayMs;
	}

	/**
	 * The delay counts down by frame time and is clamped at zero, never negative.
	 */
	void UpdateAnims(int nDeltaTimeInMs)
	{
		if (flipDelay > 0)
		{
			flipDelay -= nDeltaTimeInMs;
			if (flipDelay < 0)
				flipDelay = 0;
		}
	}

	void Render(float x, float y)
	{
		Render(x, y, 0.0f);
	}

	void Render(float x, float y, float angle)
	{
		// Example: flip(300) on a face-down card makes faceup true, but the back is drawn until
		// 300 ms of UpdateAnims have passed.
		boolean shown = (flipDelay > 0) ? !faceup : faceup;
		// Every card is drawn 72 by 102 board units, centred on (x, y).
		CGEngineRenderer.RenderTexture(shown ? faceTextures[suit][rank] : backTexture, x, y, 72.0f, 102.0f, angle, 1.0f);
	}

	static void RenderShadow(float x1, float y1, float x2, float y2)
	{
		// The shadow texture is stretched to fill the rectangle from (x1, y1) to (x2, y2).
		CGEngineRenderer.RenderTexture(shadowTexture, (x1 + x2) / 2, (y1 + y2) / 2, x2 - x1, y2 - y1);
	}
}
