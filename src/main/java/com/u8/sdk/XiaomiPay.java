/*
 * Implements IPay for one operation, pay, by handing the Activity captured at construction and the
 * PayParams to the XiaomiSDK singleton.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class XiaomiPay implements IPay {
	
	private Activity context = null;
	
	private String supportedMethods[] = {"pay"};
	
	public XiaomiPay(Activity context){
		this.context = context;
	}
	
	public boolean isSupportMethod(String method){
		return Arrays.contain(supportedMethods, method);
	}

	public void pay(PayParams data) {
		XiaomiSDK.getInstance().pay(context, data);
	}

}
