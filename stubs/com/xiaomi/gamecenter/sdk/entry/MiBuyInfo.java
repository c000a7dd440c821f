// Stands in for the Xiaomi game center SDK's purchase request.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {

	private String cpOrderId;
	private int count;
	private String productCode;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	@Override
	public String toString() {
		return "MiBuyInfo[cpOrderId=" + cpOrderId + ", count=" + count + ", productCode=" + productCode + "]";
	}
}
