package dormerix.core_gui;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.baltoro.solitaire11in1.AppDriver;

import dormerix.project_gui.HudScreen;
import dormerix.project_gui.MainMenuScreen;

import java.util.ArrayList;
import java.util.List;

/** What the screen tests share: the driver, reading controls, and taps that wait for a screen. */
abstract class ScreenTest
{
	/**
	 * Not started here: each test starts the app itself, or goes through the menu.
	 */
	final AppDriver app = new AppDriver();

	UIScreen s()
	{
		return app.screen();
	}

	UIControl c(int id)
	{
		// Needs a current screen; with none, this throws.
		return s().findByID(id);
	}

	String text(int id)
	{
		return ((UIStaticText) c(id)).text;
	}

	/** A press and a release handled in the same frame. */
	void click(float x, float y)
	{
		app.touch(MotionEvent.ACTION_DOWN, x, y);
		app.touch(MotionEvent.ACTION_UP, x, y);
		app.frame();
	}

	/** Taps, then runs frames until a screen of that class is current; the classes on the way. */
	List<Class<?>> tapUntil(float x, float y, Class<?> end)
	{
		// Unlike click, press and release fall in different frames.
		app.touch(MotionEvent.ACTION_DOWN, x, y);
		app.frame();
		app.touch(MotionEvent.ACTION_UP, x, y);
		return until(end);
	}

	List<Class<?>> until(Class<?> end)
	{
		List<Class<?>> seen = new ArrayList<>();
		// At most 800 frames. A class is added only when it changes, so a screen that lasts many
		// frames appears once; null stands for no screen.
		for (int i = 0; i < 800 && !end.isInstance(s()); i++)
		{
			app.frame();
			Class<?> k = s() == null ? null : s().getClass();
			if (seen.isEmpty() || seen.get(seen.size() - 1) != k)
				seen.add(k);
		}
		assertTrue(end.getSimpleName() + " not reached: " + seen, end.isInstance(s()));
		// Two more frames, so the reached screen has updated before it is read.
		app.frames(2);
		return seen;
	}

	/** From the start to a deal of the given mode, chosen with the menu's right arrow. */
	void play(int mode) throws Exception
	{
		app.toMainMenu();
		for (int i = 0; i < mode; i++)
			click(745, 235);
		// Lets the menu slide finish before play at 400,230 is tapped.
		app.frames(30);
		tapUntil(400, 230, HudScreen.class);
	}

	static boolean menu(UIScreen s)
	{
		return s instanceof MainMenuScreen;
	}
}
