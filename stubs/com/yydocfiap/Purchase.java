// Stands in for the carrier purchase SDK (not rebuilt): init reports the MM route (4) as ready.
package com.yydocfiap;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class Purchase {

	private static final String TAG = "Purchase";

	private static Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void init(Activity activity, String channelId, String appId, String location,
			OnPurchaseInitListener listener) {
		Log.i(TAG, "init channelId = " + channelId + ", appId = " + appId);
		listener.onInitFinish(4, new HashMap());
	}
}
