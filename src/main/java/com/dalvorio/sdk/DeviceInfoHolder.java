package com.dalvorio.sdk;

/**
 * 
 * device basic info holder
 */
public class DeviceInfoHolder {
	/**
	 * phone type
	 */
	public String phoneType;
	/**
	 * versionCode
	 */
	public String versionCode;
	/**
	 * versionName
	 */
	public String versionName;
	/**
	 * packageName
	 */
	public String packageName;
	/**
	 * simNumber
	 */
	public String simNumber;
	/**
	 * imei
	 */
	public String imei;
}
