/*
 * Adapts XiaomiSDK to U8UserAdapter: the constructor initializes the SDK with U8SDK's params, and
 * only login and exit are reported as supported.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class XiaomiUser extends U8UserAdapter {
	private String[] supportedMethods = new String[]{"login","exit"};
	private Activity context = null;

	public XiaomiUser(Activity activity) {
		context = activity;
		XiaomiSDK.getInstance().initSDK(context,U8SDK.getInstance().getSDKParams());
	}
	@Override
	public void login() {
		XiaomiSDK.getInstance().login(context);
	}
	
	@Override
	public void exit() {
		XiaomiSDK.getInstance().exit(context);
	}
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

}
