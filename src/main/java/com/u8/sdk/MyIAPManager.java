package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.u8.sdk.utils.Arrays;

import java.util.HashMap;

/**
 * Thin adapter that forwards every call unchanged to the IAPManagerSDK singleton and keeps no
 * state of its own.
 */
public class MyIAPManager implements IApManager{
	
	/**
	 * Only names in this list make isSupportMethod return true. A method defined below but missing
	 * here, such as getOrderId, is reported as unsupported.
	 */
	private String supportedMethods[] = {"guideLog", "packageLog","toExchange",
			"toBug",
			"initProduct",
			"initOnAtachContext",
			"initOnAppCreate",
			"initOnActivity",
			"onPause",
			"onResume",
			"pay",
			"exit",
			"moreGame",
			"aboutUs",
			"getSwitchInfo",
			"getGameVersion",
			"getGameClear"
	};
	
	/**
	 * The context argument is not used. Each new instance calls initSDK again with the current
	 * U8SDK parameters.
	 */
	public MyIAPManager(Activity context){
	   IAPManagerSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}
	
	public boolean isSupportMethod(String method){
	    return Arrays.contain(supportedMethods, method);
	}
	
	public void guideLog(Context context, String newpay){
	    IAPManagerSDK.getInstance().guideLog(context, newpay);
	}

	public void packageLog(Context context,String hidePay,String prompt,int sCount){
		IAPManagerSDK.getInstance().packageLog(context,hidePay,prompt,sCount);
	}
	
	public void toExchange(Context context, String orderid){
	    IAPManagerSDK.getInstance().toExchange(context, orderid);
	}
	
	public void toBug(Context context, String content, String email){
	    IAPManagerSDK.getInstance().toBug(context, content, email);
	}

	public void initProduct(Context activity,String productCode){
	    IAPManagerSDK.getInstance().initProduct(activity, productCode);
	}

	public void initOnAtachContext(Application appContext,Context context){
	    IAPManagerSDK.getInstance().initOnAtachContext(appContext,context);
	}

	public void initOnAppCreate(Application activity){
	    IAPManagerSDK.getInstance().initOnAppCreate(activity);
	}

	public void initOnActivity(Context activity){
	    IAPManagerSDK.getInstance().initOnActivity(activity);
	}

	public void pay(String payId){
	    IAPManagerSDK.getInstance().pay(payId);
	}

	public void moreGame(){
	    IAPManagerSDK.getInstance().moreGame();
	}

	public void aboutUs(){
	    IAPManagerSDK.getInstance().aboutUs();
	}

	public String getOrderId(String gameOrder,String amount) {
		return IAPManagerSDK.getInstance().getOrderId(gameOrder,amount);
	}

	/**
	 * The two exit variants are forwarded separately, and the caller decides which one applies.
	 */
	public void exit_default() {
		IAPManagerSDK.getInstance().exit_default();
	}

	public void exit_migu() {
		IAPManagerSDK.getInstance().exit_migu();
	}

	public boolean isMiguInit() {
		return IAPManagerSDK.getInstance().isMiguInit();
	}

	public int getSimType(Context context) {
		return IAPManagerSDK.getInstance().getSimType(context);
	}

	/**
	 * The seven maps are raw HashMaps passed in this exact order, so swapping two arguments still
	 * compiles.
	 */
	@Override
	public void setPayCodes(HashMap payMoneyMap, HashMap costMap, HashMap goodsMap, HashMap orderMap, HashMap tipMap, HashMap startMap,HashMap nameMap) {
		IAPManagerSDK.getInstance().setPayCodes(payMoneyMap,costMap,goodsMap,orderMap,tipMap,startMap,nameMap);
	}

	@Override
	public void joinPass(Context context, String name, String join, String pay) {
		IAPManagerSDK.getInstance().joinPass(context, name, join, pay);
	}

	@Override
	public void endPass(Context context, String name, String join, String pay, String past) {
		IAPManagerSDK.getInstance().endPass(context, name, join, pay, past);
	}

	@Override
	public void payLog(String gameOrder,int amount) {
		IAPManagerSDK.getInstance().payLog(gameOrder,amount);
	}
}
