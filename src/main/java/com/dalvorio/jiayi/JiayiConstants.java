/*
 * Integer codes for two handle actions and two payment results, success and failure.
 */
package com.dalvorio.jiayi;

public class JiayiConstants {

	public static final int HANDLE_CLOSE = 1;
	public static final int HANDLE_PAY = 2;

	// 支付结果
	public static final int PAY_STATUS_SUCCESS = 1; // 支付成功
	public static final int PAY_STATUS_FAILED = 2; // 支付失败
}
