// Stands in for the MM (China Mobile) operator (not rebuilt): init reports success, pay answers
// through PayHelper.answer.
package com.ralsavex.operatorsdk;

import android.app.Activity;
import android.os.Handler;

import com.ralsavex.interfaces.OnIapInitListener;
import com.ralsavex.interfaces.OnIapPurchaseListener;

public class MmOperator {

	public void initFromActivity(Activity activity, String appId, String key,
			OnIapInitListener listener) {
		listener.setOnListener(1, "MM result 4");
	}

	public void pay(Activity activity, String payCode, String orderId, Handler handler,
			boolean inPayCodeList, OnIapPurchaseListener listener) {
		PayHelper.answer("MM", payCode, listener);
	}
}
