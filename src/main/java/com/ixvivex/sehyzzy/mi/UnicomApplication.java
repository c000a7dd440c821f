/*
 * Application class built on the Unicom wrapper that forwards attach, configuration-change and
 * create events to U8SDK after the wrapper's own handling.
 */
package com.ixvivex.sehyzzy.mi;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.U8SDK;
import com.unicom.shield.UnicomApplicationWrapper;

public class UnicomApplication extends UnicomApplicationWrapper{
	@Override
	protected void attachBaseContext(Context base) {
		// super runs first, so the base context is attached before U8SDK receives it.
		super.attachBaseContext(base);
		U8SDK.getInstance().onAppAttachBaseContext(this, base);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		U8SDK.getInstance().onAppCreate(this);
	}
}
