// Stands in for the product config SDK's result listener.
package com.docfproduct.sdk;

public interface OnResultListener {

	void onResult(int what, String msg, int obj);
}
