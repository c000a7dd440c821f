/*
 * Adapts the IApManager interface to the IAPManagerSDK singleton: every method fetches
 * IAPManagerSDK.getInstance() and passes its arguments on unchanged, returning that call's result
 * where there is one. Apart from the name list, this class keeps no state, so any required order
 * between the init and lifecycle calls is decided by IAPManagerSDK. Construction starts the SDK
 * with the parameters held by U8SDK.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.u8.sdk.utils.Arrays;

import java.util.HashMap;

public class MyIAPManager implements IApManager{
	
	/**
	 * Method names that isSupportMethod tests through Arrays.contain. The list is kept apart from
	 * the method declarations below, so adding or renaming a method does not change what
	 * isSupportMethod reports until this array is edited too.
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
	 * The Activity argument is neither stored nor used; initSDK takes its settings from U8SDK's
	 * SDK params instead.
	 */
	public MyIAPManager(Activity context){
	   IAPManagerSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}
	
	public boolean isSupportMethod(String method){
	    return Arrays.contain(supportedMethods, method);
	}
	
	public void guideLog(Context context, String status){
	    IAPManagerSDK.getInstance().guideLog(context, status);
	}

	public void packageLog(Context context,String packTab,String itemId,int level){
		IAPManagerSDK.getInstance().packageLog(context,packTab,itemId,level);
	}
	
	public void toExchange(Context context, String code){
	    IAPManagerSDK.getInstance().toExchange(context, code);
	}
	
	public void toBug(Context context, String content, String email){
	    IAPManagerSDK.getInstance().toBug(context, content, email);
	}

	public void initProduct(Context context,String metaName){
	    IAPManagerSDK.getInstance().initProduct(context, metaName);
	}

	public void initOnAtachContext(Application appContext,Context context){
	    IAPManagerSDK.getInstance().initOnAtachContext(appContext,context);
	}

	public void initOnAppCreate(Application application){
	    IAPManagerSDK.getInstance().initOnAppCreate(application);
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

	/**
	 * The order id is built entirely by IAPManagerSDK from the pay id and price string; this
	 * method adds nothing.
	 */
	public String getOrderId(String payId,String price) {
		return IAPManagerSDK.getInstance().getOrderId(payId,price);
	}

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
	 * The maps are raw HashMaps, so no key or value types are checked here; all seven go on in the
	 * same positions.
	 */
	@Override
	public void setPayCodes(HashMap egPayCodes, HashMap cuPayCodes, HashMap mgPayCodes, HashMap mmPayCodes, HashMap productIds, HashMap priceMap,HashMap nameMap) {
		IAPManagerSDK.getInstance().setPayCodes(egPayCodes,cuPayCodes,mgPayCodes,mmPayCodes,productIds,priceMap,nameMap);
	}

	@Override
	public void joinPass(Context context, String passId, String passName, String levelType) {
		IAPManagerSDK.getInstance().joinPass(context, passId, passName, levelType);
	}

	@Override
	public void endPass(Context context, String passId, String passName, String level, String status) {
		IAPManagerSDK.getInstance().endPass(context, passId, passName, level, status);
	}

	@Override
	public void payLog(String payId,int status) {
		IAPManagerSDK.getInstance().payLog(payId,status);
	}
}
