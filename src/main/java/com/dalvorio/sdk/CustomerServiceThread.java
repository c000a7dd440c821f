/*
 * Calls ServerApi.getTestInfo with the SDK's device info off the UI thread and parses the result
 * into the shared item map. It then sends message 103 so the UI handler opens the list dialog. Any
 * failure, including bad JSON, is only printed, and no message is sent.
 */
package com.dalvorio.sdk;

import android.os.Message;

import com.dalvorio.api.ServerApi;

import org.json.JSONObject;

class CustomerServiceThread extends Thread {
	final FloatMenuView menu;

	CustomerServiceThread(FloatMenuView menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void run() {
		try {
			ServerApi serverApi = ServerApi.getInstance(ZQSDK.getInstance()
					.getActivity());
			String result = serverApi.getTestInfo(ZQSDK.getInstance()
					.getDeviceInfo());
			FloatMenuView.parseMenuItems(new JSONObject(result));
			Message msg = new Message();
			msg.what = 103;
			FloatMenuView.uiHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
