package com.baltoro.solitaire11in1;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.MyGame;

/**
 * The host of the engine: starts it, shows its canvas, runs one frame every 16 ms on the main
 * thread and hands it the touches, keys and life-cycle events.
 */
public class MainActivity extends Activity
{
	/**
	 * Frames run on the main thread, the same thread that delivers touches, keys and life-cycle
	 * calls to this Activity.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable()
	{
		@Override
		public void run()
		{
			ApplicationData.Step();
			// Posting again after each step gives at least 16 ms between frame starts; the step's
			// own time adds to that, so the rate is at most about 60 a second.
			handler.postDelayed(this, 16);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// AppCanvas and CGFont take their context from this field, so it is set before the engine
		// starts.
		ApplicationData.m_AppActivity = this;
		CGSoundSystem.m_AppActivity = this;
		ApplicationData.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		ApplicationData.game = new MyGame();
		CGSoundSystem.Init();
		ApplicationData.startApp();
		// The canvas is made once a process: an Activity started again in the same process (after
		// an exit) takes its view over from the window of the finished one.
		View view = ApplicationData.gameCanvas.view;
		// A view can have only one parent; setContentView would throw if the old window still held
		// it.
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		setContentView(view);
		handler.post(frame);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		// The codes are those TouchCommand reads: 1 press, 2 drag, 0 release. ACTION_CANCEL and
		// extra pointers are not queued.
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			MsgManager.addTouchCommand(1, x, y);
			return true;
		case MotionEvent.ACTION_MOVE:
			MsgManager.addTouchCommand(2, x, y);
			return true;
		case MotionEvent.ACTION_UP:
			MsgManager.addTouchCommand(0, x, y);
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		MsgManager.addKeyCommand(keyCode, true);
		// The key is queued and still passed on, so the platform keeps its own handling of it.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		MsgManager.addKeyCommand(keyCode, false);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onBackPressed()
	{
		// The default is not called, so Back never finishes the Activity by itself; the engine
		// decides.
		ApplicationData.backPressed();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ApplicationData.pauseApp();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ApplicationData.resumeApp();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			ApplicationData.checkMusic();
	}

	@Override
	protected void onDestroy()
	{
		// The frame loop is stopped before the engine is torn down, so no Step runs after
		// destroyApp.
		handler.removeCallbacks(frame);
		// This skips a second destroy when the engine has already closed itself.
		if (!ApplicationData.m_bDestroyApp)
			ApplicationData.destroyApp(true);
		super.onDestroy();
	}
}
