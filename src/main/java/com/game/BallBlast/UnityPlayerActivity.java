/*
 * Hosts a Unity player as the full-screen content view and forwards lifecycle, configuration,
 * focus, key and motion events to it, keeping background music in step with pause, resume and
 * destroy. onCreate builds the player, attaches a splash whose hide callback starts the music, and
 * finds two player methods by name through reflection. onStart and onStop call those methods when
 * they were found and otherwise fall back to resume and pause. Back presses go through
 * AD_QuitGame, which finishes the activity only on a second press within two seconds.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.gameld.escdh.mi.StringFog;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener,IUnityPlayerLifecycleEvents {
	// Setup activity layout
	@Override public void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		// The extra is passed through updateUnityCommandLineArguments and written back before the
		// UnityPlayer is built, so the player sees the adjusted value.
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{})));
		getIntent().putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), cmdLine);
		mUnityPlayer = new UnityPlayer(this, this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// Registering this as the listener makes onSplashHide run when the splash goes away.
		SplashScreen.attach(this).setSplashListener(this);
		// Look up the player's start/stop methods by name
		for(Method method :UnityPlayer.class.getDeclaredMethods()){
			// Each declared method name is compared against two names; a name that never matches
			// leaves its field null, which selects the fallback in onStart or onStop.
			if(method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
				startMethod = method;
			}else if(method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
				stopMethod = method;
			}
			// The loop stops as soon as both methods are found.
			if(startMethod!=null&&stopMethod!=null){break;}
		}
	}

	// Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
	// UnityPlayerActivity calls this from 'onCreate'
	// @param cmdLine the current command line arguments, may be null
	// @return the modified command line string or null
	public String updateUnityCommandLineArguments(String cmdLine)
	{
		// The default passes the value through unchanged, so null stays null.
		return cmdLine;
	}

	public void onSplashHide()
	{
		// Music starts only after the splash hides, not during onCreate.
		BackgroundMusic.getInstance(this).play();
	}

	@Override public void startActivity(Intent intent)
	{
		if (intent.getAction() != null)
		{
			StringFog.decrypt(new byte[]{}, new byte[]{});
			StringFog.decrypt(new byte[]{}, new byte[]{});
		}
		else
		{
			StringFog.decrypt(new byte[]{}, new byte[]{});
			StringFog.decrypt(new byte[]{}, new byte[]{});
		}
		// The intent is forwarded to super on both branches.
		super.startActivity(intent);
	}

	private long exitTime=0;
	/**
	 * Returns true only within 2000 ms of the last call that returned false. For example, a press
	 * at 10000 ms stores 10000 and returns false; a press at 11500 ms gives 1500 and returns true,
	 * while one at 13000 ms gives 3000, stores 13000 and starts a new window.
	 */
	private boolean doubleClickExit(Activity activity) {
		long now = SystemClock.elapsedRealtime();
		if (now - exitTime > 2000) {
			exitTime = SystemClock.elapsedRealtime();
			return false;
		}
		return true;
	}

	public void AD_QuitGame() {

		try {
			// Finishing the activity and showing a Toast need the UI thread, so the check runs
			// there even when AD_QuitGame is called from another thread.
			UnityPlayerActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (doubleClickExit(UnityPlayerActivity.this)) {
						finish();
					} else {
						// The first press only shows a short message.
						Toast.makeText(UnityPlayerActivity.this, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Throwable e) { }
	}

	/**
	 * These stay null until the reflection loop in onCreate finds the matching methods.
	 */
	private Method startMethod;
	private Method stopMethod;
	@Override public void onUnityPlayerQuitted() { }
	/**
	 * Storing the new intent makes later getIntent calls return it.
	 */
	@Override public void onNewIntent(Intent intent) { setIntent(intent); }
	@Override public void onDestroy() { BackgroundMusic.getInstance(this).end(); mUnityPlayer.destroy(); super.onDestroy(); }
	@Override public void onPause() { BackgroundMusic.getInstance(this).pauseBackgroundMusic(); mUnityPlayer.pause(); super.onPause(); }
	@Override public void onResume() { BackgroundMusic.getInstance(this).resumeBackgroundMusic(); mUnityPlayer.resume(); super.onResume(); }
	@Override public void onStart()
	{
		// An invoke failure is swallowed, and in that case no fallback resume is made.
		if(startMethod!=null){
			try {
				startMethod.invoke(mUnityPlayer);
			}catch (Throwable e){}
		}else {
			mUnityPlayer.resume();
		}
		super.onStart();
	}

	@Override public void onStop()
	{
		if(stopMethod!=null){
			try {
				stopMethod.invoke(mUnityPlayer);
			}catch (Throwable e){}
		}else {
			mUnityPlayer.pause();
		}
		super.onStop();
	}

	@Override public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only the critical running level is forwarded to the player.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	@Override public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); mUnityPlayer.configurationChanged(newConfig); }
	@Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); mUnityPlayer.windowFocusChanged(hasFocus); }
	/**
	 * ACTION_MULTIPLE events go straight to the player. Any back-key action other than UP triggers
	 * AD_QuitGame and returns false without normal dispatch, and all other events dispatch as
	 * usual.
	 */
	@Override public boolean dispatchKeyEvent(KeyEvent event) { if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event); else { if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction()!=KeyEvent.ACTION_UP) {AD_QuitGame();return false;} return super.dispatchKeyEvent(event); }}
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) { if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event); return mUnityPlayer.injectEvent(event); }
	/**
	 * Back keys use the Activity's default handling, and every other key is injected into the
	 * player.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event); return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	@Override
	public void onBackPressed() {
		// The superclass handling runs first, then the double-press exit check.
		super.onBackPressed();
		AD_QuitGame();
	}

	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	@Override public void onUnityPlayerUnloaded()
	{
		// When Unity unloads, the task is moved to the background instead of being finished.
		moveTaskToBack(true);
	}

	//we use this to call the Unity engine
	public UnityPlayer mUnityPlayer;
}
