/*
 * Changes settings through the menu, then ends the activity and starts a new one to check that the
 * choices were stored, not just kept in statics. restart() destroys the activity and resets the
 * settings statics before the next start, so any value seen afterwards has to come from storage.
 * The same reset runs after each test, so later tests start from sound on and look 0.
 */
package dormerix.core_gui;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SelectLookScreen;
import dormerix.system.Options;

import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Choices made in the menus survive the end of the app: a new start reads what the last one wrote. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class SettingsKeptTest extends ScreenTest
{
	/** Ends the app and clears what a new process would not have; the next start loads the rest. */
	void restart() throws Exception
	{
		app.controller.pause().stop().destroy();
		// Without this, the statics set earlier would still hold the values and the test would
		// pass even if nothing had been stored.
		reset();
		app.toMainMenu();
	}

	@After
	public void reset()
	{
		Options.MusicOnOff = Options.SoundOnOff = true;
		CGUserCareer.m_nCurrentBoard = CGUserCareer.m_nCurrentCardBack = 0;
	}

	boolean muted(int id)
	{
		// A checked button means muted, so both start unchecked while music and sound are on.
		return ((UICheckButton) c(id)).getCheck();
	}

	@Test
	public void musicAndSoundSwitchesKeptAcrossRestart() throws Exception
	{
		app.toMainMenu();
		assertFalse(muted(3501) || muted(3502));
		// The buttons at 560 and 720 switch music and sound respectively.
		app.tap(560, 435);
		app.tap(720, 435);
		assertFalse(Options.MusicOnOff || Options.SoundOnOff);
		restart();
		assertFalse(Options.MusicOnOff || Options.SoundOnOff);
		assertTrue(muted(3501) && muted(3502));
		// Turning only music back on must also survive a restart: music on, sound off.
		app.tap(560, 435);
		restart();
		assertTrue(Options.MusicOnOff && !Options.SoundOnOff);
		assertTrue(!muted(3501) && muted(3502));
	}

	@Test
	public void lookChoiceKeptAndUsedInNextDeal() throws Exception
	{
		app.toMainMenu();
		tapUntil(240, 435, SelectLookScreen.class);
		app.tap(600, 135);
		app.tap(400, 321);
		// The taps check button 72 and leave button 70 unchecked.
		assertTrue(((UICheckButton) c(72)).getCheck() && !((UICheckButton) c(70)).getCheck());
		tapUntil(400, 435, MainMenuScreen.class);
		restart();
		assertEquals(2, CGUserCareer.m_nCurrentBoard);
		assertEquals(1, CGUserCareer.m_nCurrentCardBack);
		tapUntil(400, 230, dormerix.project_gui.HudScreen.class);
		app.frames(30);
		Bitmap screen = ApplicationData.gameCanvas.bitmap;
		// Each screen point is expected to show exactly the middle pixel of the chosen background
		// and card-back assets.
		assertEquals(centre("gameplay/background_2.png"), screen.getPixel(712, 300));
		assertEquals(centre("cards/back_1.png"), screen.getPixel(760, 63));
	}

	int centre(String asset) throws Exception
	{
		try (InputStream in = app.activity().getAssets().open(asset))
		{
			Bitmap b = BitmapFactory.decodeStream(in);
			// The middle pixel of the asset, e.g. (50, 50) for a 100 × 100 image.
			return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		}
	}
}
