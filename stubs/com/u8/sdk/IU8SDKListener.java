// Stands in for the U8 channel framework's IU8SDKListener: the game's listener for the results
// that U8SDK hands on.
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {

	void onResult(int code, String msg);

	void onInitResult(InitResult result);

	void onLoginResult(String data);

	void onSwitchAccount();

	void onLogout();

	void onAuthResult(UToken token);

	void onPayResult(PayResult result);
}
