// Stands in for the product config SDK (not rebuilt): keeps the listener of init and answers only
// when a test or run hands it the server's answer through answer(...).
package com.docfproduct.sdk;

import android.content.Context;
import android.util.Log;

public class ProductSDK {

	private static final String TAG = "ProductSDK";

	private static OnResultListener listener;

	public static void init(Context context, String appId, OnResultListener resultListener) {
		Log.i(TAG, "init appId = " + appId);
		listener = resultListener;
	}

	/**
	 * Only for tests and runs: hands the server's answer to the listener kept by init.
	 */
	public static void answer(int what, String msg, int obj) {
		if (listener != null) {
			listener.onResult(what, msg, obj);
		}
	}
}
