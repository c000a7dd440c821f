package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class SplashActivity extends Activity {

	// 闪屏显示的时长(毫秒)
	private static final int SPLASH_TIME = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getResources().getIdentifier("splash", "layout", getPackageName()));
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Finishes after starting the game, so Back does not return to the splash.
				startActivity(new Intent(SplashActivity.this, AppActivity.class));
				finish();
			}
		}, SPLASH_TIME);
	}

}
