// Stands in for the Alipay operator (not rebuilt): pay answers through PayHelper.answer.
package com.ralsavex.operatorsdk;

import android.app.Activity;
import android.os.Handler;

import com.ralsavex.interfaces.OnIapPurchaseListener;

public class AlipayOperator {

	public AlipayOperator(String partner, String seller, String rsaPrivate, String rsaPublic,
			String notifyUrl) {
	}

	public void pay(Activity activity, String price, String productName, String payCode,
			String orderId, Handler handler, OnIapPurchaseListener listener) {
		PayHelper.answer("Alipay", payCode, listener);
	}
}
