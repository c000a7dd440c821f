// Stands in for the U8 channel framework's plugin.U8Analytics: creates the analytics plugin that
// the settings name, runs its initSDK and forwards each call to it.
package com.u8.sdk.plugin;

import com.u8.sdk.Constants;
import com.u8.sdk.IAnalytics;
import com.u8.sdk.U8SDK;

import java.util.HashMap;

public class U8Analytics {

	private static U8Analytics instance;

	private IAnalytics analyticsPlugin;

	private U8Analytics() {
	}

	public static U8Analytics getInstance() {
		if (instance == null) {
			instance = new U8Analytics();
		}
		return instance;
	}

	public void init() {
		analyticsPlugin = (IAnalytics) U8SDK.getInstance().initPlugin(Constants.PLUGIN_TYPE_ANALYTICS);
		if (analyticsPlugin != null) {
			analyticsPlugin.initSDK(U8SDK.getInstance().getSDKParams());
		}
	}

	public void startLevel(String level) {
		if (analyticsPlugin != null) {
			analyticsPlugin.startLevel(level);
		}
	}

	public void finishLevel(String level) {
		if (analyticsPlugin != null) {
			analyticsPlugin.finishLevel(level);
		}
	}

	public void failLevel(String level) {
		if (analyticsPlugin != null) {
			analyticsPlugin.failLevel(level);
		}
	}

	public void pay(double cash, String coin, int number, double money, int source) {
		if (analyticsPlugin != null) {
			analyticsPlugin.pay(cash, coin, number, money, source);
		}
	}

	public void setPlayerLevel(int level) {
		if (analyticsPlugin != null) {
			analyticsPlugin.setPlayerLevel(level);
		}
	}

	public void onEvent(String event, HashMap<String, String> map) {
		if (analyticsPlugin != null) {
			analyticsPlugin.onEvent(event, map);
		}
	}

	public void onKillProcess() {
		if (analyticsPlugin != null) {
			analyticsPlugin.onKillProcess();
		}
	}

	public void setDebugMode(boolean mode) {
		if (analyticsPlugin != null) {
			analyticsPlugin.setDebugMode(mode);
		}
	}
}
