/*
 * Holds an SDK's id, type and class name, with one factory for each type from 1 to 10. Each
 * factory sets sdkType to its number and sdkId to 1000 plus that number, so ofType7 yields id 1007
 * and type 7; the class name is stored as given.
 */
package com.dalvorio.sdk;

/**
 * The fields are public and mutable; a plain new SDKConfig() leaves both numbers at 0 and the
 * class null.
 */
public class SDKConfig {
	public int sdkId;
	public int sdkType;
	public String sdkClass;
	public static SDKConfig ofType1(String sdk_class){
		SDKConfig data = new SDKConfig();
		data.sdkId = 1001;
		data.sdkType = 1;
		data.sdkClass = sdk_class;
		return data;
	}
	public static SDKConfig ofType2(String sdk_class){
		SDKConfig data = new SDKConfig();
		data.sdkId = 1002;
		data.sdkType = 2;
		data.sdkClass = sdk_class;
		return data;
	}
	public static SDKConfig ofType3(String sdk_class){
		SDKConfig data = new SDKConfig();
		data.sdkId = 1003;
		data.sdkType = 3;
		data.sdkClass = sdk_class;
		return data;
	}
	public static SDKConfig ofType4(String sdk_class){
		SDKConfig data = new SDKConfig();
		data.sdkId = 1004;
		data.sdkType = 4;
		data.sdkClass = sdk_class;
		return data;
	}
	public static SDKConfig ofType5(String sdk_class){
		SDKConfig data = new SDKConfig();
		data.sdkId = 1005;
		data.sdkType = 5;
		data.sdkClass = sdk_class;
		return data;
	}
	public static SDKConfig ofType6(String sdk_class){
		SDKConfig data = new SDKConfig();
		data.sdkId = 1006;
		data.sdkType = 6;
		data.sdkClass = sdk_class;
		return data;
	}
	public static SDKConfig ofType7(String sdk_class){
		SDKConfig data = new SDKConfig();
		data.sdkId = 1007;
		data.sdkType = 7;
		data.sdkClass = sdk_class;
		return data;
	}
	public static SDKConfig ofType8(String sdk_class){
		SDKConfig data = new SDKConfig();
		data.sdkId = 1008;
		data.sdkType = 8;
		data.sdkClass = sdk_class;
		return data;
	}
	public static SDKConfig ofType9(String sdk_class){
		SDKConfig data = new SDKConfig();
		data.sdkId = 1009;
		data.sdkType = 9;
		data.sdkClass = sdk_class;
		return data;
	}
	public static SDKConfig ofType10(String sdk_class){
		SDKConfig data = new SDKConfig();
		data.sdkId = 1010;
		data.sdkType = 10;
		data.sdkClass = sdk_class;
		return data;
	}

	@Override
	public String toString(){
		// The labels use snake_case names such as sdk_id, although the fields are camelCase.
		return "SDKConfig [sdk_id="+sdkId+", sdk_type="+sdkType+", sdk_class="+ sdkClass +"]";
	}
}
