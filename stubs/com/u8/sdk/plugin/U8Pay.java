// Stands in for the U8 channel framework's plugin.U8Pay: creates the pay plugin that the settings
// name and forwards each call to it.
package com.u8.sdk.plugin;

import com.u8.sdk.Constants;
import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

public class U8Pay {

	private static U8Pay instance;

	private IPay payPlugin;

	private U8Pay() {
	}

	public static U8Pay getInstance() {
		if (instance == null) {
			instance = new U8Pay();
		}
		return instance;
	}

	public void init() {
		payPlugin = (IPay) U8SDK.getInstance().initPlugin(Constants.PLUGIN_TYPE_PAY);
	}

	public boolean isSupport(String method) {
		return payPlugin != null && payPlugin.isSupportMethod(method);
	}

	public void pay(PayParams data) {
		if (payPlugin != null) {
			payPlugin.pay(data);
		}
	}
}
