/*
 * String command names for application and main-activity lifecycle events, SDK calls and exit,
 * followed by string status codes for exit and billing, log type codes and int pay type ids 1 to
 * 10.
 */
package com.dalvorio.sdk;

/**
 * SDK常量类
 */
public class Constants {

	/**********************SDK命令*********************/
	public static final String onApplicationCreate = "onApplicationCreate";
	/**
	 * Each command constant's value is identical to its identifier, e.g. onSplsahActCreate holds
	 * the text "onSplsahActCreate".
	 */
	public static final String onSplsahActCreate = "onSplsahActCreate";

	public static final String onMainActCreate = "onMainActCreate";
	public static final String onMainActPause = "onMainActPause";
	public static final String onMainActReStart = "onMainActReStart";
	public static final String onMainActResume = "onMainActResume";
	public static final String onMainActStart = "onMainActStart";
	public static final String onMainActStop = "onMainActStop";
	public static final String onMainActDestory = "onMainActDestory";
	
	public static final String onMainActResult = "onMainActResult";
	public static final String onMainNewIntent = "onMainNewIntent";

	public static final String onSdkCall = "onSdkCall";
	
	public static final String onMainActExit = "onMainActExit";
	
	
	/**
	 * Exit codes are the strings "1", "0" and "2", so compare them with equals, not ==.
	 */
	public static final String EXIT_CODE = "1";
	public static final String EXIT_CODE_BY_GAME = "0";
	public static final String EXIT_CODE_BY_SDK = "2";
	/**
	 * 计费状态，取消
	 */
	public static final String DALVORIO_CANCEL = "0";
	/**
	 * 计费状态，成功
	 */
	public static final String DALVORIO_SUCCESS = "1";
	/**
	 * 计费状态，失败
	 */
	public static final String DALVORIO_FAILED = "2";
	/**
	 * 计费状态，不存在
	 */
	public static final String DALVORIO_NO_EXIST = "3";
	
	/**
	 * Log type codes are "1" to "3"; the third one is named with the prefix LOD_ rather than LOG_.
	 */
	public static final String LOG_TYPE_JUNGLE_SIGN = "1";
	/**
	 * 弹出窗口
	 */
	public static final String LOG_TYPE_EJECT_WINDOW = "2";
	
	/**
	 * 下载类型,点击download下载
	 */
	public static final String LOD_TYPE_CLICK_DOWNBTN = "3";
	
	/**
	 * Pay type ids are consecutive ints from 1 to 10; DeviceInfoModule's default payType of 9
	 * equals PAY_TYPE_OTHER.
	 */
	public static final int  PAY_TYPE_MIGU = 1;
	public static final int  PAY_TYPE_MIGU_CRACKED = 2;
	public static final int  PAY_TYPE_UNIPAY = 3;
	public static final int  PAY_TYPE_UNIPAY_CRACKED = 4;
	public static final int  PAY_TYPE_TELECOM = 5;
	public static final int  PAY_TYPE_TELECOM_CRACKED = 6;
	public static final int  PAY_TYPE_MM = 7;
	public static final int  PAY_TYPE_MM_CRACKED = 8;
	public static final int  PAY_TYPE_OTHER = 9;
	public static final int  PAY_TYPE_OTHER_TWO = 10;
	
	
}
