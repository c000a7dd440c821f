// Stands in for the Xiaomi game center SDK's MiCommplatform (not rebuilt): login answers success
// with an account, exit answers the exit code, and a purchase answers unpaid unless a test has
// called setPaid(true).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {

	private static final String TAG = "MiCommplatform";
	private static final int LOGIN_SUCCESS = 0;
	private static final int PAY_FAILURE = -18003;
	private static final int PAY_SUCCESS = 0;
	private static final int EXIT = 10001;

	private static MiCommplatform instance = new MiCommplatform();
	private static boolean paid = false;

	private boolean login = false;

	public static void Init(Context context, MiAppInfo appInfo) {
		Log.i(TAG, "Init appId = " + appInfo.getAppId());
		instance = new MiCommplatform();
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	/**
	 * Only for tests: lets the next purchases answer paid.
	 */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		Log.i(TAG, "miLogin");
		login = true;
		listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo("stand-in-uid"));
	}

	public boolean isMiAccountLogin() {
		return login;
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "miAppExit");
		listener.onExit(EXIT);
	}

	/**
	 * Unlike the Xiaomi SDK, which shows its pay screen first, this answers at once.
	 */
	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + buyInfo);
		listener.finishPayProcess(paid ? PAY_SUCCESS : PAY_FAILURE);
	}
}
