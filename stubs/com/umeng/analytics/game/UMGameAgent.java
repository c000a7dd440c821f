// Stands in for the UMeng game analytics agent (not rebuilt): logs each call with its values.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Unlike the UMeng agent, which records and sends these events, each call here only writes a log
 * line.
 */
public class UMGameAgent {

	private static final String TAG = "UMGameAgent";

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void startLevel(String level) {
		Log.i(TAG, "startLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.i(TAG, "finishLevel " + level);
	}

	public static void failLevel(String level) {
		Log.i(TAG, "failLevel " + level);
	}

	public static void pay(double cash, String coin, int number, double price, int source) {
		Log.i(TAG, "pay cash=" + cash + " coin=" + coin + " number=" + number + " price=" + price + " source=" + source);
	}

	public static void buy(String item, int number, double price) {
		Log.i(TAG, "buy item=" + item + " number=" + number + " price=" + price);
	}

	public static void use(String item, int number, double price) {
		Log.i(TAG, "use item=" + item + " number=" + number + " price=" + price);
	}

	public static void bonus(String item, int number, double price, int source) {
		Log.i(TAG, "bonus item=" + item + " number=" + number + " price=" + price + " source=" + source);
	}

	public static void onProfileSignIn(String provider, String id) {
		Log.i(TAG, "onProfileSignIn " + provider + " " + id);
	}

	public static void onProfileSignOff() {
		Log.i(TAG, "onProfileSignOff");
	}

	public static void setPlayerLevel(int level) {
		Log.i(TAG, "setPlayerLevel " + level);
	}

	public static void onEvent(Context context, String event, Map<String, String> map) {
		Log.i(TAG, "onEvent " + event + " " + map);
	}

	public static void onEventValue(Context context, String event, Map<String, String> map, int value) {
		Log.i(TAG, "onEventValue " + event + " " + map + " " + value);
	}

	public static void onKillProcess(Context context) {
		Log.i(TAG, "onKillProcess");
	}

	public static void setDebugMode(boolean mode) {
		Log.i(TAG, "setDebugMode " + mode);
	}
}
