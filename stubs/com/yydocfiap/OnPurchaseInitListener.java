// Stands in for the carrier purchase SDK's init listener (not rebuilt).
package com.yydocfiap;

import java.util.HashMap;

public interface OnPurchaseInitListener {
	void onInitFinish(int code, HashMap map);
}
