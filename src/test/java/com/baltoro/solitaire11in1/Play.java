package com.baltoro.solitaire11in1;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.system.Platform;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric, runs it to the main menu and saves the screen to
 * target/play-0.png; -Dtaps="x,y;x,y" then taps there, one screenshot (play-N.png) a tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class Play
{
	private String screen = "";

	@Test
	public void play() throws Exception
	{
		Platform.STEP_DELTA_TIME_IN_MS = 16;
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.windowFocusChanged(true);
		for (int i = 0; i < 3000 && !(UIScreen.GetCurrentScreen() instanceof MainMenuScreen); i++)
			frame();
		for (int i = 0; i < 30; i++)
			frame();
		save(0);
		String taps = System.getProperty("taps", "");
		int n = 0;
		for (String tap : taps.split(";"))
		{
			if (tap.trim().isEmpty())
				continue;
			String[] xy = tap.split(",");
			float x = Float.parseFloat(xy[0].trim());
			float y = Float.parseFloat(xy[1].trim());
			touch(controller.get(), MotionEvent.ACTION_DOWN, x, y);
			frame();
			touch(controller.get(), MotionEvent.ACTION_UP, x, y);
			for (int i = 0; i < 60; i++)
				frame();
			save(++n);
		}
	}

	private void frame()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		UIScreen current = UIScreen.GetCurrentScreen();
		String name = current == null ? "none" : current.getClass().getSimpleName();
		if (!name.equals(screen))
			System.out.println("screen: " + name);
		screen = name;
	}

	private static void touch(MainActivity activity, int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	private void save(int n) throws Exception
	{
		FileOutputStream out = new FileOutputStream("target/play-" + n + ".png");
		ApplicationData.gameCanvas.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved target/play-" + n + ".png (" + screen + ")");
	}
}
