package com.baltoro.solitaire11in1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.system.Platform;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs MainActivity as a device would: frames of 16 ms on the main looper, touches through the
 * Activity. The engine keeps its state in statics, so start() clears those a new process would.
 */
public class AppDriver
{
	public ActivityController<MainActivity> controller;

	public AppDriver start() throws Exception
	{
		// firstTimeInit is private, so reflection sets it back to true before the next setup.
		Field first = ApplicationData.class.getDeclaredField("firstTimeInit");
		first.setAccessible(true);
		first.setBoolean(null, true);
		ApplicationData.m_bDestroyApp = false;
		ApplicationData.modeFirstFrame = true;
		// Otherwise screens left by an earlier test would stay current.
		UIScreen.SetCurrentScreen(null);
		UIScreen.SetNextScreen(null);
		MainMenuScreen.currItem = 0;
		// Fixed 16 ms steps match frame(), so every run steps the game the same way.
		Platform.STEP_DELTA_TIME_IN_MS = 16;
		// A long track: a short one that loops keeps scheduling events and fills the heap.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.windowFocusChanged(true);
		return this;
	}

	/** Starts and runs until the main menu is current and settled. */
	public AppDriver toMainMenu() throws Exception
	{
		start();
		// Runs up to 3000 frames (about 48 s of clock), then 30 more so the menu can settle.
		for (int i = 0; i < 3000 && !(screen() instanceof MainMenuScreen); i++)
			frame();
		frames(30);
		return this;
	}

	public MainActivity activity()
	{
		return controller.get();
	}

	public UIScreen screen()
	{
		return UIScreen.GetCurrentScreen();
	}

	public void frame()
	{
		// Advances the looper clock by 16 ms and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	public void frames(int n)
	{
		for (int i = 0; i < n; i++)
			frame();
	}

	public void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; metaState is 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A press and a release at screen pixels, then about a second of frames. */
	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		// One frame passes between the press and the release.
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frames(60);
	}

	/** Press at one point, drag to another, release there. */
	public void drag(float x1, float y1, float x2, float y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		frame();
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(20);
	}
}
