/*
 * Plugin type ids, numbered 1 to 9 with no gaps or duplicates, so a plugin kind can be compared or
 * switched on as a plain int.
 */
package com.u8.sdk;

public class Constants {
	
	public static final int PLUGIN_TYPE_USER = 1;
	public static final int PLUGIN_TYPE_PAY = 2;
	public static final int PLUGIN_TYPE_PUSH = 3;
	public static final int PLUGIN_TYPE_SHARE = 4;
	public static final int PLUGIN_TYPE_ANALYTICS = 5;
	public static final int PLUGIN_TYPE_DOWNLOAD = 6;
	// 中国移动内购计费SDK
	public static final int PLUGIN_TYPE_IAPMANAGER = 7;
	// 支付宝SDK
	public static final int PLUGIN_TYPE_ALIPAY = 8;
	// 微信SDK
	public static final int PLUGIN_TYPE_WECHAT= 9;
}
