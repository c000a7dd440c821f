package com.ralsavex.interfaces;

/**
 * 支付结果监听，status 为 1 表示支付成功，其余为失败
 */
public interface OnIapPurchaseListener {
	void setOnListener(int status, String orderInfo);
}
