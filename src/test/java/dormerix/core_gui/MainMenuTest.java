/*
 * Checks the menu as a user would reach it: the start sequence, stepping through the eleven modes
 * with the arrows, the help and about screens, and the exit question. The inherited helpers send
 * touches and run frames until a screen appears. Assertions read the controls of the current
 * screen by id, and the static MainMenuScreen.currItem gives the selected mode. Some tests seed
 * saved preferences, or tear down and rebuild the activity, to check what survives.
 */
package dormerix.core_gui;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.KeyEvent;

import com.baltoro.solitaire11in1.MainActivity;

import dormerix.graphic2d.CGTexture;
import dormerix.project_gui.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class MainMenuTest extends ScreenTest
{
	@Test
	public void startShowsLogosSplashThenTranslatedMenu() throws Exception
	{
		app.start();
		// Entry 0, the first screen recorded after the first frame, is not checked; only the three
		// screens after it are.
		assertEquals(Arrays.asList(Logo2Screen.class, SplashScreen.class, MainMenuScreen.class),
			until(MainMenuScreen.class).subList(1, 4));
		assertEquals("Klondike", text(1105));
	}

	@Test
	public void arrowsBrowseModesAndStoredBestsShowByKind() throws Exception
	{
		// Written before the menu is built, so it loads them: levelScore0 shows as a score, and
		// levelScore1 (125 seconds) as the time 02:05.
		RuntimeEnvironment.getApplication().getSharedPreferences("solitaire", Context.MODE_PRIVATE).edit()
			.putInt("levelScore0", 1234).putInt("levelScore1", 125).commit();
		app.toMainMenu();
		assertEquals("1234", text(1108));
		assertEquals("02:05", text(1118));
		assertEquals("-", text(1128));
		// Control 3100 is hidden while the first mode is selected, and 3101 while the last one is.
		assertFalse(c(3100).visible);
		app.tap(745, 235);
		assertEquals(1, MainMenuScreen.currItem);
		// After one step right the menu panel is offset by 800 (one page on the 800-wide screen),
		// within 1.
		assertEquals(800, ((UIPanel) c(1000)).offsetX, 1);
		// Controls of the selected item and of its neighbour are active, while those of items
		// further away are not.
		assertTrue(c(3100).visible && c(1111).active && c(1119).active);
		assertFalse(c(1101).active || c(1109).active);
		// Nine more steps reach item 10, the last of the eleven modes.
		for (int i = 0; i < 9; i++)
			click(745, 235);
		assertEquals(10, MainMenuScreen.currItem);
		assertFalse(c(3101).visible);
		app.tap(55, 235);
		assertEquals(9, MainMenuScreen.currItem);
		assertTrue(c(3101).visible && c(1191).active && !c(1201).active);
	}

	/** Touches are handled in the order they came: two taps queued in one frame are two taps. */
	@Test
	public void touchesQueuedInOneFrameRunInOrder() throws Exception
	{
		app.toMainMenu();
		for (int i = 0; i < 2; i++)
		{
			// Both press and release pairs are queued before a single frame runs, and each still
			// counts as a tap.
			app.touch(android.view.MotionEvent.ACTION_DOWN, 745, 235);
			app.touch(android.view.MotionEvent.ACTION_UP, 745, 235);
		}
		app.frame();
		assertEquals(2, MainMenuScreen.currItem);
	}

	@Test
	public void helpPagesThenBackToMenuAndYukonHelp() throws Exception
	{
		app.toMainMenu();
		tapUntil(400, 307, Solitaire_HelpScreen.class);
		assertEquals("Klondike", text(101));
		assertTrue(text(1108).startsWith("Move all 52 cards"));
		CGTexture on = ((UIImage) c(3200)).texture;
		// Control 70 stays hidden on the first help page and shows once the pages have moved.
		assertFalse(c(70).visible);
		app.tap(764, 230);
		// One step right moves the help panel by 650, and the highlighted texture moves from image
		// 3200 to image 3201.
		assertEquals(650, ((UIPanel) c(1000)).offsetX, 1);
		assertSame(on, ((UIImage) c(3201)).texture);
		assertNotSame(on, ((UIImage) c(3200)).texture);
		assertTrue(c(70).visible);
		app.tap(35, 230);
		assertEquals(0, ((UIPanel) c(1000)).offsetX, 1);
		assertSame(on, ((UIImage) c(3200)).texture);
		tapUntil(400, 444, MainMenuScreen.class);
		// Six steps select mode 6; the 30 frames let the slide finish before the middle of the
		// menu is tapped.
		for (int i = 0; i < 6; i++)
			click(745, 235);
		app.frames(30);
		tapUntil(400, 307, Yukon_HelpScreen.class);
		assertEquals("Yukon", text(101));
		assertTrue(text(1118).startsWith("Build the columns down in alternating colours."));
		// Three steps right reach the last Yukon help page, where control 71 is hidden.
		for (int i = 0; i < 3; i++)
			click(764, 230);
		assertFalse(c(71).visible);
		tapUntil(400, 444, MainMenuScreen.class);
		assertEquals(6, MainMenuScreen.currItem);
	}

	@Test
	public void aboutScrollsCreditsAndBackLeavesMenuWorking() throws Exception
	{
		app.toMainMenu();
		UIScreen menu = s();
		tapUntil(400, 435, AboutScreen.class);
		assertTrue(text(100).startsWith("Solitaire Collection: 11 games"));
		UIStaticText credits = (UIStaticText) c(100);
		float pos = credits.scrollPos;
		app.frames(30);
		// The expected value assumes 30 frames of 0.016 s at a scroll speed of 30 per second: 30 ×
		// 0.016 × 30 = 14.4, give or take 0.5.
		assertEquals(pos + 30 * 0.016f * 30, credits.scrollPos, 0.5f);
		click(400, 430);
		// The about screen is still current just after the click, because closing it takes several
		// frames.
		assertTrue(s() instanceof AboutScreen);
		until(MainMenuScreen.class);
		// The menu object from before the about screen is reused rather than rebuilt.
		assertSame(menu, s());
		click(745, 235);
		assertEquals(1, MainMenuScreen.currItem);
	}

	/**
	 * The device Back key closes the about screen; the exit button asks first (no stays, yes ends
	 * the app), and the app starts again in the same process (its statics kept, as Android keeps a finished app's process).
	 */
	@Test
	public void backKeyClosesAboutExitAsksAndAppStartsAgain() throws Exception
	{
		app.toMainMenu();
		tapUntil(400, 435, AboutScreen.class);
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
			app.activity().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		until(MainMenuScreen.class);
		tapUntil(80, 435, AbortAppScreen.class);
		// "No" on the exit question returns to the menu and leaves the activity running.
		tapUntil(515, 335, MainMenuScreen.class);
		assertFalse(app.activity().isFinishing());
		tapUntil(80, 435, AbortAppScreen.class);
		app.tap(285, 335);
		assertTrue(app.activity().isFinishing());
		// The finished activity is destroyed and a new one is built in the same JVM, so the app's
		// statics carry over into the second start.
		app.controller.pause().stop().destroy();
		app.controller = Robolectric.buildActivity(MainActivity.class).setup();
		until(MainMenuScreen.class);
		// The menu of the new activity must still react to the arrow.
		click(745, 235);
		assertEquals(1, MainMenuScreen.currItem);
	}
}
