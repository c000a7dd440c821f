// Stands in for the aggregation SDK's init callback (not rebuilt).
package com.yydocfsdkmanager.sdk;

public interface InitCallback {
	void onInitFinish(int result);
}
