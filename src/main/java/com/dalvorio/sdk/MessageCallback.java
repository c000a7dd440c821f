/*
 * Opens a ListDialog on the SDK activity when message 103 arrives. Returning false lets the
 * handler's own handleMessage run as well.
 */
package com.dalvorio.sdk;

import android.os.Handler;
import android.os.Message;

final class MessageCallback implements Handler.Callback {
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 103:
			new ListDialog(ZQSDK.getInstance()
					.getActivity()).show();
			break;
		}
		return false;
	}
}
