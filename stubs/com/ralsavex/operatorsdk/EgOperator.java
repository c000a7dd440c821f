// Stands in for the China Telecom operator (not rebuilt): init reports success, pay answers
// through PayHelper.answer.
package com.ralsavex.operatorsdk;

import android.app.Activity;
import android.os.Handler;

import com.ralsavex.interfaces.OnIapInitListener;
import com.ralsavex.interfaces.OnIapPurchaseListener;

public class EgOperator {

	public static void init(Activity activity, OnIapInitListener listener) {
		listener.setOnListener(1, "EG result 6");
	}

	public static void pay(Activity activity, String payCode, Handler handler,
			boolean inPayCodeList, OnIapPurchaseListener listener) {
		PayHelper.answer("EG", payCode, listener);
	}
}
