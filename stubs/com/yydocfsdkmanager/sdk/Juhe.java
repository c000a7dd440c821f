// Stands in for the aggregation SDK (not rebuilt): init answers the platform of the SIM's carrier
// (China Mobile: the one setDefaultPlatform was given, Unicom 7, Telecom 6, any other 0), no share
// of orders falls back, and it holds no Alipay keys.
package com.yydocfsdkmanager.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.hs.dt.tj.util.IMSInfo;

public class Juhe {

	private static final String TAG = "Juhe";

	private static int defaultPlatform;

	public static void setIsNeedLac(boolean needLac) {
		Log.i(TAG, "setIsNeedLac " + needLac);
	}

	public static void initFormApplication(Application application) {
		Log.i(TAG, "initFormApplication");
	}

	public static void setDefaultPlatform(int platform) {
		defaultPlatform = platform;
	}

	public static void init(Activity activity, String channelId, String appId, boolean debug,
			InitCallback callback) {
		int operator = new IMSInfo(activity).getOperatorsId();
		int platform = operator == 1 ? defaultPlatform : operator == 2 ? 7 : operator == 3 ? 6 : 0;
		Log.i(TAG, "init channelId = " + channelId + ", appId = " + appId + ", platform = " + platform);
		callback.onInitFinish(platform);
	}

	/**
	 * Share of orders (of 10000) that falls back; the draw is never below 0.
	 */
	public static int getProbability() {
		return -1;
	}

	public static String getAlipayString() {
		return "{}";
	}

	public static String getBaiduLocation() {
		return "";
	}

	public static void OrderNotice(Activity activity, String appId, String channelId, String cpId,
			String cpOrderId, String customPayStatus, String customName, String customState) {
		Log.i(TAG, "OrderNotice cpOrderId = " + cpOrderId + ", status = " + customPayStatus);
	}
}
