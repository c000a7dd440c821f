// Stands in for the China Unicom operator (not rebuilt): init is only logged, pay answers through
// PayHelper.answer.
package com.ralsavex.operatorsdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.ralsavex.interfaces.OnIapPurchaseListener;

public class CuOperator {

	public static void init() {
		Log.i("CuOperator", "init");
	}

	public static void pay(Activity activity, String payCode, Handler handler,
			boolean inPayCodeList, OnIapPurchaseListener listener) {
		PayHelper.answer("CU", payCode, listener);
	}
}
