// Stands in for the U8 channel framework's U8SDK (not rebuilt): reads the channel settings from
// the assets file u8_developer_config.properties, hands application events to the application
// listeners named there, creates the plugins on init and hands activity events and results on.
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8IAPManager;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class U8SDK {

	private static final String TAG = "U8SDK";
	private static final String CONFIG_FILE = "u8_developer_config.properties";

	private static U8SDK instance;

	private Application application;
	private Activity context;
	private SDKParams developInfo;
	private IU8SDKListener listener;
	private List<IApplicationListener> applicationListeners = new ArrayList<IApplicationListener>();
	private List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<ActivityCallbackAdapter>();

	private U8SDK() {
	}

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		this.application = application;
		this.developInfo = readParams(base);
		this.applicationListeners = new ArrayList<IApplicationListener>();
		String names = developInfo.getString("U8_APPLICATION_PROXY_NAME");
		if (names != null) {
			for (String name : names.split(",")) {
				try {
					applicationListeners.add((IApplicationListener) Class.forName(name.trim()).newInstance());
				} catch (Exception e) {
					Log.e(TAG, "application listener " + name + " not created", e);
				}
			}
		}
		for (IApplicationListener lis : applicationListeners) {
			lis.onProxyAttachBaseContext(base);
		}
	}

	public void onAppCreate(Application application) {
		this.application = application;
		for (IApplicationListener lis : applicationListeners) {
			lis.onProxyCreate();
		}
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		for (IApplicationListener lis : applicationListeners) {
			lis.onProxyConfigurationChanged(newConfig);
		}
	}

	private SDKParams readParams(Context context) {
		Properties props = new Properties();
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			props.load(in);
			in.close();
		} catch (Exception e) {
			Log.e(TAG, CONFIG_FILE + " not read", e);
		}
		return new SDKParams(props);
	}

	public Application getApplication() {
		return application;
	}

	public SDKParams getSDKParams() {
		return developInfo;
	}

	public int getCurrChannel() {
		String channel = developInfo.getString("U8_Channel");
		return channel == null ? 0 : Integer.parseInt(channel.trim());
	}

	/**
	 * The plugin class that the settings name for a Constants.PLUGIN_TYPE_*, created with the
	 * game's activity (or without arguments when it has no such constructor); null when the
	 * settings name none.
	 */
	public Object initPlugin(int type) {
		String name = developInfo.getString("U8_PLUGIN_" + type);
		if (name == null) {
			Log.i(TAG, "no plugin of type " + type);
			return null;
		}
		try {
			Class<?> cls = Class.forName(name.trim());
			try {
				return cls.getConstructor(Activity.class).newInstance(context);
			} catch (NoSuchMethodException e) {
				return cls.newInstance();
			}
		} catch (Exception e) {
			Log.e(TAG, "plugin " + name + " not created", e);
			return null;
		}
	}

	public void init(Activity context) {
		this.context = context;
		this.activityCallbacks = new ArrayList<ActivityCallbackAdapter>();
		U8User.getInstance().init();
		U8Pay.getInstance().init();
		U8IAPManager.getInstance().init();
		U8Analytics.getInstance().init();
	}

	public Activity getContext() {
		return context;
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		activityCallbacks.add(callback);
	}

	public void onResult(int code, String msg) {
		Log.d(TAG, "onResult code = " + code + ", msg = " + msg);
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	public void onPayResult(PayResult result) {
		Log.d(TAG, "onPayResult " + result);
		if (listener != null) {
			listener.onPayResult(result);
		}
	}

	public void onLogout() {
		Log.d(TAG, "onLogout");
		if (listener != null) {
			listener.onLogout();
		}
	}

	public void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onCreate() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onCreate();
		}
	}

	public void onStart() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onStart();
		}
	}

	public void onRestart() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onRestart();
		}
	}

	public void onResume() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onResume();
		}
	}

	public void onPause() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onPause();
		}
	}

	public void onStop() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onStop();
		}
	}

	public void onDestroy() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onNewIntent(intent);
		}
	}
}
