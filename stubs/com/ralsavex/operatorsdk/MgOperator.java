// Stands in for the Migu (China Mobile) operator (not rebuilt): pay answers through PayHelper.answer.
package com.ralsavex.operatorsdk;

import android.app.Activity;
import android.os.Handler;

import com.ralsavex.interfaces.OnIapPurchaseListener;

public class MgOperator {

	public void pay(Activity activity, String payCode, String orderId, Handler handler,
			boolean inPayCodeList, OnIapPurchaseListener listener) {
		PayHelper.answer("MG", payCode, listener);
	}

	public void cancelOrder(Activity activity, String orderId, Handler handler,
			OnIapPurchaseListener listener) {
		listener.setOnListener(2, "MG cancel " + orderId);
	}
}
