// Stands in for the U8 channel framework's IPay: the pay plugin type (Constants.PLUGIN_TYPE_PAY).
package com.u8.sdk;

public interface IPay {

	boolean isSupportMethod(String methodName);

	void pay(PayParams data);
}
