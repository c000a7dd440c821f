// Stands in for the U8 channel framework's plugin.U8User: creates the user plugin that the
// settings name and forwards each call to it.
package com.u8.sdk.plugin;

import com.u8.sdk.Constants;
import com.u8.sdk.U8SDK;
import com.u8.sdk.U8UserAdapter;

public class U8User {

	private static U8User instance;

	private U8UserAdapter userPlugin;

	private U8User() {
	}

	public static U8User getInstance() {
		if (instance == null) {
			instance = new U8User();
		}
		return instance;
	}

	public void init() {
		userPlugin = (U8UserAdapter) U8SDK.getInstance().initPlugin(Constants.PLUGIN_TYPE_USER);
	}

	public boolean isSupport(String method) {
		return userPlugin != null && userPlugin.isSupportMethod(method);
	}

	public void login() {
		if (userPlugin != null) {
			userPlugin.login();
		}
	}

	public void exit() {
		if (userPlugin != null) {
			userPlugin.exit();
		}
	}

	public void showAccountCenter() {
		if (userPlugin != null) {
			userPlugin.showAccountCenter();
		}
	}
}
