/*
 * Wraps the Xiaomi game-center SDK in a singleton created on first use that reports to U8SDK.
 * initSDK(Activity, SDKParams) stores xiaomi_appid and xiaomi_appkey, then calls
 * MiCommplatform.Init and reports code 1. login, exit and pay call into MiCommplatform and send
 * their outcomes back through U8SDK.onResult, onLogout and onPayResult.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiSDK {
	
	private static XiaomiSDK instance;
	private String TAG="mchyd.java";
	private String appID;
	private String appKey;
	
	private SDKParams sdk_info;

	private XiaomiSDK(){
		
	}
	public static XiaomiSDK getInstance() {
		if(instance==null){
			instance = new XiaomiSDK();
		}
		return instance;
	}
	
	public void initSDK(final Activity context,SDKParams params) {
		parseSDKParams (params);
		initSDK (context);
	}
	
	/**
	 * Uses the stored appID and appKey, which stay null unless parseSDKParams ran first; code 1 is
	 * reported as soon as Init returns.
	 */
	public void initSDK(final Activity context) {
		Log.i(TAG,"initSdk");
		Log.i(TAG,"xiaomi_appid = "+appID);
		Log.i(TAG,"xiaomi_appkey set = "+(appKey != null));
		
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(appID);
		appInfo.setAppKey(appKey);
		
		MiCommplatform.Init(context,appInfo);
		
		U8SDK.getInstance().onResult(1, "init success");
		Log.i(TAG,"init send msg!");
	}
	
	private void parseSDKParams(final SDKParams params) {
		sdk_info =  params;
		appID = params.getString("xiaomi_appid");
		appKey = params.getString("xiaomi_appkey"); 
	}
	
	public void login(final Activity context) {
		Log.i(TAG,"login");
		// Login starts on the UI thread; code 0 maps to U8 result 4 and any other code to 5.
		context.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				MiCommplatform.getInstance().miLogin(context,new OnLoginProcessListener() {
                	      
		            @Override
		            public void finishLoginProcess(int code, MiAccountInfo account) {
		      
		                if (code == 0) {
		                        Log.i(TAG,"登录成功！");
		                        U8SDK.getInstance().onResult(4, "success");
		                } else {
		                        Log.i(TAG,"登录失败 ！"+account);
		                        U8SDK.getInstance().onResult(5, "login fail");
		                }
		            }

		        });
			}});
		
	}
	
	public void switchLogin() {
	}
	
	public void logout() {
	}
	
	public void showUserCenter() {
	}
	
	public void submitGameData(UserExtraData data) {
	}
	
	public void exit(final Activity context) {
		Log.d(TAG,"exit");
		// The SDK's own exit flow is used only when logged in and online; otherwise a local
		// confirm dialog is shown. In the SDK flow, only exit code 10001 calls onLogout.
		boolean isLogin = MiCommplatform.getInstance().isMiAccountLogin();
		boolean isnetworkok =  SDKTools.isNetworkAvailable (context);
		if(isLogin && isnetworkok ){
			Log.i(TAG,"is login && net wrok is  ok");
			MiCommplatform.getInstance().miAppExit(context,new OnExitListner() {

	            @Override
	            public void onExit(int code) {
	            	if(code == 10001)
	            	{
	            		U8SDK.getInstance().onLogout();
	            	}
	           }
	        });
			
		}
		else
		{
			Log.i(TAG,"is login = "+ isLogin);
			Log.i(TAG,"is networkok = "+isnetworkok);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("提示");
			builder.setMessage("确定退出吗");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {
					U8SDK.getInstance().onLogout();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override  
				public void onClick(DialogInterface dialog,int which) {
					dialog.dismiss(); 
				}
			}).show();
		}
	}
	/**
	 * Copies product id, name and extension from the request and adds the success flag.
	 */
	public PayResult getResult(PayParams data,boolean res) {

		PayResult result = new PayResult();
		result.setProductID(data.getProductId());
    result.setProductName(data.getProductName());
    result.setExtension(data.getExtension());
    result.setPayResult(res);

		return result;
	}
	public void pay(final Activity context,final PayParams data) {
		Log.d(TAG,"pay");
		
		// When offline it reports code 0 and a failed pay result without contacting the SDK.
		if(!SDKTools.isNetworkAvailable(context))
		{
			U8SDK.getInstance().onResult(0, "The network now is unavailable");    	
			U8SDK.getInstance().onPayResult(getResult(data,false));
			return;
    }
		
		// The product code comes from mi_payid in the extension JSON; invalid JSON or a missing
		// key leaves "0".
		String payCode = "0";
		try {
			JSONObject extJson = new JSONObject(data.getExtension());
			payCode = extJson.getString("mi_payid");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Log.i(TAG,"payCode = "+payCode);
		MiBuyInfo miBuyInfo = new MiBuyInfo();

		// The U8 order id is used as the CP order id, and quantity is always 1.
		miBuyInfo.setCpOrderId(data.getOrderID());
		miBuyInfo.setCount(1);
		miBuyInfo.setProductCode(payCode);
		
		MiCommplatform.getInstance().miUniPay(context,miBuyInfo,new OnPayProcessListener() {

			@Override
			public void finishPayProcess(int code) {
				// Code 0 is success; any other code is logged and reported as a failed payment.
				if (code == 0) {
				    	U8SDK.getInstance().onPayResult(getResult(data,true));
				} else {
				    	Log.i(TAG,"fail code = "+code);
				    	U8SDK.getInstance().onPayResult(getResult(data,false));
				}
			}
		});
	}
}
