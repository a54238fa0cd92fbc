/*
 * Drives the real app one frame at a time through AppDriver and writes what it shows as PNG files,
 * for looking at screens by hand rather than asserting anything. frame() advances one frame and
 * prints the current screen's class name only when it differs from the name stored in the screen
 * field. save() compresses the shared game canvas bitmap into target. play() waits for the main
 * menu, saves it, then replays the taps from the taps property in order and saves after each one.
 */
package com.baltoro.solitaire11in1;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.MainMenuScreen;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, runs it to the main menu and saves the screen to
 * target/play-0.png; -Dtaps="x,y;x,y" then taps there, one screenshot (play-N.png) a tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class Play
{
	/**
	 * Name of the last screen printed, so frame() prints only on a change; "none" stands for no
	 * current screen.
	 */
	private String screen = "";

	@Test
	public void play() throws Exception
	{
		AppDriver app = new AppDriver().start();
		// Gives up after 3000 frames without failing, so the first screenshot may show an earlier
		// screen.
		for (int i = 0; i < 3000 && !(app.screen() instanceof MainMenuScreen); i++)
			frame(app);
		for (int i = 0; i < 30; i++)
			frame(app);
		save(0);
		String taps = System.getProperty("taps", "");
		int n = 0;
		// With no property, split yields a single empty entry, which the trim check below skips.
		for (String tap : taps.split(";"))
		{
			if (tap.trim().isEmpty())
				continue;
			// Each entry must hold both coordinates; a missing y makes xy[1] throw.
			String[] xy = tap.split(",");
			float x = Float.parseFloat(xy[0].trim());
			float y = Float.parseFloat(xy[1].trim());
			// Press and release are handled in separate frames, as a real tap would be.
			app.touch(MotionEvent.ACTION_DOWN, x, y);
			frame(app);
			app.touch(MotionEvent.ACTION_UP, x, y);
			for (int i = 0; i < 60; i++)
				frame(app);
			save(++n);
		}
	}

	private void frame(AppDriver app)
	{
		app.frame();
		UIScreen current = app.screen();
		String name = current == null ? "none" : current.getClass().getSimpleName();
		if (!name.equals(screen))
			System.out.println("screen: " + name);
		screen = name;
	}

	private void save(int n) throws Exception
	{
		// The path is relative to the working directory, so the target folder must already exist.
		FileOutputStream out = new FileOutputStream("target/play-" + n + ".png");
		ApplicationData.gameCanvas.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved target/play-" + n + ".png (" + screen + ")");
	}
}
