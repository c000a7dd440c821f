// Stands in for the library's fallback billing helper and answers for every carrier operator
// stand-in here (billing is not rebuilt): each pay answers unpaid (2) unless a test's own call to
// setPaid(true) made it answer paid (1).
package com.ralsavex.operatorsdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.ralsavex.interfaces.OnIapPurchaseListener;

public class PayHelper {

	private static final String TAG = "PayHelper";

	private static boolean paid;

	/**
	 * Only for tests.
	 */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	static void answer(String operator, String payCode, OnIapPurchaseListener listener) {
		Log.i(TAG, operator + " pay " + payCode + (paid ? " paid" : " unpaid"));
		listener.setOnListener(paid ? 1 : 2, operator + (paid ? " paid" : " unpaid"));
	}

	public static void init(Activity activity, String channelId, String appId, int resultCode,
			boolean fallback) {
		Log.i(TAG, "init resultCode = " + resultCode + ", fallback = " + fallback);
	}

	public static void pay(Activity activity, String payCode, String orderId, String cpOrderId,
			Handler handler, OnIapPurchaseListener listener) {
		answer("PayHelper", payCode, listener);
	}
}
