// Stands in for the U8 channel framework's U8UserAdapter: the user plugin type
// (Constants.PLUGIN_TYPE_USER); a plugin overrides what its channel supports.
package com.u8.sdk;

public abstract class U8UserAdapter {

	public void login() {
	}

	public void exit() {
	}

	public void showAccountCenter() {
	}

	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
