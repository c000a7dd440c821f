/*
 * Connects the ZQSDK JiayiImpl callbacks to the U8 SDK plugins for menu actions, analytics events,
 * purchases and exit. A purchase runs buyItem → hs_order. hs_order takes the static isPaying lock,
 * gets an order id and picks one route: carrier billing through U8IAPManager.pay, a U8Pay payment
 * built by pay_sdk, or an immediate failed PayResult. payresult reports the outcome to ZQSDK,
 * records analytics on success, releases the lock and shows a toast. Exit goes through exit_game,
 * which chooses between the SDK's exit, the IAP manager's dialogs and exit_default's confirmation
 * dialog.
 */
package com.ixvivex.sehyzzy.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8IAPManager;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.dalvorio.jiayi.JiayiImpl;
import com.dalvorio.sdk.ZQSDK;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Jiayi implements JiayiImpl{
	
	public static String TAG = "u8sdk -> Jiayi";
	/**
	 * Static purchase lock: hs_order sets it and payresult clears it, so every pay path must end
	 * in payresult or later purchases are refused; a refused request keeps it set.
	 */
	private static boolean isPaying = false;
	/**
	 * Shared activity used for toasts, dialogs, the telephony service and SDK calls; this class
	 * never assigns it, so it must be set before any purchase, SIM check or exit method runs.
	 */
	public static Activity mActivity;
	/**
	 * Gates the debug toasts that echo each callback's arguments; nothing in this class sets it to
	 * true.
	 */
	private boolean enable = false;
	/**
	 * Route selector set by hs_order: the number parsed from GameActivity.sdkid when the IAP
	 * manager supports "pay", otherwise 9999. Carrier billing needs a value of 1000 or less plus a
	 * SIM card.
	 */
	private static int sdkid_int = 0;

	@Override
	public void onExit() {
		Log.i(TAG, "onExit >>> ");
		if(enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "onExit", Toast.LENGTH_SHORT).show();
		}
		exit_game();
	}

	@Override
	public void toBug(String msg, String contact) {
		Log.i(TAG, "toBug >>> msg:" + msg + ", contact:" + contact);
		if(enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "toBug msg:" + msg + ", contact:" + contact, Toast.LENGTH_SHORT).show();
		}
		U8IAPManager.getInstance().toBug(mActivity, msg, contact);
	}

	@Override
	public void toExchangeCode(String code) {
		Log.i(TAG, "toExchangeCode >>> code:" + code);
		if(enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "toExchangeCode code:" + code, Toast.LENGTH_SHORT).show();
		}
		if(code == null || code.equals("")){//code为null或""时按"error"处理
			code = "error";
		}
		//只有网络可用时才去兑换，否则直接返回失败结果
		if(SDKTools.isNetworkAvailable(mActivity)){
			U8IAPManager.getInstance().toExchange(mActivity, code);
		}else{
			// Offline result {"succ":"5","goods":{}} is sent with code 5, so the caller gets an
			// answer without the exchange request ever being made.
			JSONObject json = new JSONObject();
			try {
				json.put("succ", "5");
				json.put("goods", new JSONObject());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ZQSDK.getInstance().exchangeResult(json.toString(), 5);
		}
	}

	@Override
	public void aboutUs() {
		Log.i(TAG, "aboutUs >>>");
		if(enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "aboutUs", Toast.LENGTH_SHORT).show();
		}
		U8IAPManager.getInstance().aboutUs();
	}

	@Override
	public void moreGame() {
		Log.i(TAG, "moreGame >>> ");
		if(enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "moreGame", Toast.LENGTH_SHORT).show();
		}
		U8User.getInstance().showAccountCenter();
	}

	@Override
	public void buyItem(String productID) {
		Log.i(TAG, "buyItem >>> productId:" + productID);
		if(enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "buyItem productId:" + productID, Toast.LENGTH_SHORT).show();
		}
		hs_order(productID);
	}

	//记录用户确认或取消购买的状态
	@Override
	public void buyHandle(int status, String productID) {
		Log.i(TAG, "buyHandle >>> status:" + status + ", productId:" + productID);
		if(enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "buyHandle status:" + status + ", productId:" + productID, Toast.LENGTH_SHORT).show();
		}
		//奖励名传""，计费点和状态照实传入
		U8IAPManager.getInstance().packageLog(mActivity, "", String.valueOf(productID), status);
		//当前执行handle的支付计费点名称
		String payPoint = PayCodeOperator.SubjectPayCodes.get(productID);
		//当前执行handle的支付计费点状态参数值
		String result = status == 2 ? "确认购买" : "取消购买";
		//定义参数对象并填入计费点和状态参数值
		HashMap<String,String> map = new HashMap<String,String>();
		// payPoint is null when productID has no entry in SubjectPayCodes, and HashMap keeps that
		// null value.
		map.put("计费点", payPoint);
		// Only status 2 is logged as a confirmed purchase; any other value, such as 0 or 1, counts
		// as a cancel.
		map.put("用户行为", result);
		//调用统计（事件)，其中pay_status为事件ID
		U8Analytics.getInstance().onEvent("pay_status",map);
	}

	@Override
	public void guideLog(String guideId, int stepId, int status) {
		Log.i(TAG, "guideLog >>> guideId:" + guideId + ", guideStep:" + stepId + ", status:" + status);
		if(enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "guideLog guideId:" + guideId + ", guideStep:" + stepId + ", status:" + status, Toast.LENGTH_SHORT).show();
		}
		// Only status goes to the IAP guide log; guideId goes only to analytics, and stepId is
		// only written to the log.
		U8IAPManager.getInstance().guideLog(mActivity, String.valueOf(status));
		//当前执行的引导
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("引导事件", guideId);
		//调用统计
		U8Analytics.getInstance().onEvent("guide",map);
	}

	@Override
	public void fightLog(int handleId, int sceneId, String name, int result, int type) {
		Log.i(TAG, "fightLog >>> hanleId:" + handleId + ", sceneId:" + sceneId + " sceneName:" + name + ", status:" + result + ", level:" + type);
		if(enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "fightLog hanleId:" + handleId + ", sceneId:" + sceneId + ", sceneName:" + name + ", status:" + result + ", level:" + type, Toast.LENGTH_SHORT).show();
		}
		// handleId 1 starts a level and 2 settles it; any other handleId is only logged.
		if(handleId == 1){//开始关卡
			U8IAPManager.getInstance().joinPass(mActivity,String.valueOf(sceneId),String.valueOf(sceneId),"");
			//记录游戏关卡开始
			U8Analytics.getInstance().startLevel(String.valueOf(sceneId));
		}else if(handleId == 2){//结算关卡
	        //sceneId(关卡id),name(名字),type(难度),result(1表示通过)
			U8IAPManager.getInstance().endPass(mActivity,String.valueOf(sceneId), name, String.valueOf(type), String.valueOf(result));
			// result 1 means the level was passed; the player level is set to the scene id, so
			// clearing scene 12 sets level 12.
			if(result == 1){
				//通关关卡
				U8Analytics.getInstance().finishLevel(String.valueOf(sceneId));
				//玩家等级变更
				U8Analytics.getInstance().setPlayerLevel(sceneId);
			}else{
				U8Analytics.getInstance().failLevel(String.valueOf(sceneId));
			}
		}
	}
	
	/**
	 * Builds a U8Pay order for payId from the PayCodeOperator tables; price must be an integer
	 * string because it is parsed here, and payresult later divides it by 100.
	 */
	public void pay_sdk(String payId, String orderId) {
    	mylog("pay_SDK");
		String price = PayCodeOperator.priceHashMap.get(payId);
		String subjectName = PayCodeOperator.SubjectPayCodes.get(payId);
		String BodyName = PayCodeOperator.BodyPayCodes.get(payId);
		String extension = getExtension(payId);
		mylog("extension = " + extension);
		// When the user plugin supports login but the game is not logged in, the purchase fails at
		// once through payresult, which also releases the lock, and login is started on the main
		// thread.
		if(U8User.getInstance().isSupport("login") && !GameActivity.isLogin){
			Toast.makeText(mActivity, "请先登陆后,在进行支付操作!", Toast.LENGTH_SHORT).show();
			Jiayi.payresult(payId, 2);
			U8SDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					U8User.getInstance().login();
				}
			});
		}else{
			final PayParams payParams = new PayParams();
	        payParams.setProductId(payId); 
	        payParams.setProductName(subjectName);
	        payParams.setProductDesc(BodyName);
	        payParams.setPrice(Integer.parseInt(price));
	        payParams.setRatio(1);
	        payParams.setBuyNum(1);
	        payParams.setCoinNum(0);//虚拟币个数
	        payParams.setServerId("001");
	        payParams.setServerName("服务器001");
	        payParams.setRoleId("001");
	        payParams.setRoleName("角色001");
	        payParams.setRoleLevel(1);
	        payParams.setVip("1");
	        payParams.setPayNotifyUrl("");
	        payParams.setOrderID(orderId);
	        payParams.setExtension(extension);
	        // The payment is posted to the main thread, so this method returns before the payment
	        // finishes.
	        U8SDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					U8Pay.getInstance().pay(payParams);
				}
			});
		}
	}

	/**
	 * Entry point for every purchase; the pay_start event is sent before the lock check, so
	 * refused attempts are counted as well.
	 */
	public void hs_order(final String payId) {
		mylog("hs_order");
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("发起支付", PayCodeOperator.SubjectPayCodes.get(payId));
		U8Analytics.getInstance().onEvent("pay_start",map);
		if (isPaying) {
			myToast("正在支付中...");
			Jiayi.payresult(payId, 2);
			// The refused request fails, and the running payment keeps its lock.
			isPaying = true;
		}else{
			isPaying = true;
			// The order id is only used if the pay_sdk route is taken.
			String orderId = U8IAPManager.getInstance().getOrderId(payId, PayCodeOperator.priceHashMap.get(payId));
			if(U8IAPManager.getInstance().isSupport("pay")){
				// Only the first run of digits in sdkid counts, so "sdk1002" gives 1002 and rules
				// out carrier billing.
				sdkid_int = parseInt(GameActivity.sdkid);
			}else{
				sdkid_int = 9999;//当前是单机版，不走sdk_pay
			}
			mylog("OrderId = " + orderId);
			mylog("sdkid = " + sdkid_int);
			//有sim卡且sdkid <= 1000时走运营商支付，否则走第三方SDK
			if (Jiayi.hasSimCard() && sdkid_int <= 1000) {
				U8IAPManager.getInstance().pay(payId);
			}else {
				Log.i(TAG, "弹出无卡toast或者调用第三方SDK");
				if (U8Pay.getInstance().isSupport("pay")) {
					pay_sdk(payId, orderId);//调用sdk_payApi
				} else {
					myToast("请检查SIM卡");
					// With no SIM route and no U8Pay support, a failed PayResult is sent to U8SDK
					// after payLog records code 1.
					PayResult payResult = new PayResult();
					payResult.setProductID(payId);
					payResult.setPayResult(false);
					U8IAPManager.getInstance().payLog(payId, 1);
					U8SDK.getInstance().onPayResult(payResult);
				}
			}
		}
	}
	
	//判断是否有sim卡
	public static boolean hasSimCard() {
		TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = tm.getSimState();
		// Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as no card; every other state, such as
		// locked or not ready, counts as having one.
		boolean result = true;
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			result = false; // 没有SIM卡
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			result = false;
			break;
		}
		Log.i(TAG, result ? "有SIM卡" : "无SIM卡");
		return result;
	}
	
	/**
	 * Single place where a purchase outcome is applied: 1 is success, and 2 or any other value is
	 * failure. Each path reports to ZQSDK and then clears isPaying.
	 */
	public static void payresult(String payId, int payresult) {
		String subjectName = PayCodeOperator.SubjectPayCodes.get(payId);
		String BodyName = PayCodeOperator.BodyPayCodes.get(payId);
		String price = PayCodeOperator.priceHashMap.get(payId);
		String resultString = "";
		switch (payresult) {
		case 1://支付成功
			// With subject "X" and body "Y" the message reads "购买道具：[X] 成功！获得 Y"; the suffix is
			// left out when the body is null or empty.
			resultString = "购买道具：" + "[" + subjectName + "]" + " 成功！";
			if (BodyName != null && !BodyName.equals("")) {
				resultString = resultString + "获得 " + BodyName;
			}
			mylog("购买成功, payid = " + payId);
			ZQSDK.getInstance().payResult(payId, 1);
			// Prices are stored in hundredths, so "600" is reported as 6.0; price must parse as a
			// number here.
			U8Analytics.getInstance().pay(Double.parseDouble(price)/100,subjectName,1,0.00,21);
			break;
		case 2://支付失败
			resultString = "购买道具：" + "[" + subjectName + "]" + " 失败！";
			ZQSDK.getInstance().payResult(payId, 2);
			break;
		default:
			resultString = "购买道具：" + "[" + subjectName + "]" + " 失败！";
			ZQSDK.getInstance().payResult(payId, 2);
			break;
		}
    	isPaying = false;
    	final String result = resultString;
    	// The toast is posted with runOnUiThread, so callers do not have to be on the UI thread.
    	mActivity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
    		}
		});
	}
	
	public void myToast(final String text) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Builds the JSON extension for pay_sdk. sms_code comes from the table that matches the SIM
	 * type: 1, 2 or 3 pick JD, WO or Egame. Type 0 or any other value leaves sms_code empty.
	 */
	public String getExtension(String payId){
		String sms_code = "";
		switch (U8IAPManager.getInstance().getSimType(mActivity)) {//获取上网卡的运营商类型
		case 0://无卡
			mylog("无卡");
			sms_code = "";
			break;
		case 1://移动
			mylog("移动");
			sms_code = PayCodeOperator.JDHashMap.get(payId);
			break;
		case 2://联通
			mylog("联通");
			sms_code = PayCodeOperator.WOHashMap.get(payId);
			break;
		case 3://电信ID
			mylog("电信");
			sms_code = PayCodeOperator.EgameHashMap.get(payId);
			break;
		}
		// All carrier codes are included whatever the SIM type; org.json drops a key whose value
		// is null, so payIds missing from a table leave that key out.
		JSONObject json = new JSONObject();
		try {
			json.put("sms_code", sms_code);//计费点短代码
			json.put("kp_payid", PayCodeOperator.KPPayCodes.get(payId));//kp支付ID
			json.put("mi_payid", PayCodeOperator.MiPayCodes.get(payId));//小米支付ID
			json.put("dx_code", PayCodeOperator.EgameHashMap.get(payId));//电信短代码
			json.put("lt_code", PayCodeOperator.WOHashMap.get(payId));//联通短代码
			json.put("mm_code", PayCodeOperator.MMHashMap.get(payId));//移动sdk的短代码
			json.put("mg_code", PayCodeOperator.JDHashMap.get(payId));//移动新MM短代码
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	/**
	 * Analytics is told first; then the activity is finished and System.exit ends the process, so
	 * nothing after it runs.
	 */
	public static void kill_game() {
		mylog("kill_game");
		U8Analytics.getInstance().onKillProcess();
		mActivity.finish();
		System.exit(0);
	}
	
	public void exit_game() {
		mylog("exit_game");
		// Without "pay" support the game is treated as standalone and exits through
		// exit_game_single.
		if (!U8IAPManager.getInstance().isSupport("pay")) {// 单机版
			exit_game_single();
		} else {// 联网版
			// The Migu flag is read again on every exit and stored on GameActivity before the exit
			// route is chosen.
			GameActivity.isMigu = U8IAPManager.getInstance().isMiguInit();
			mylog("isMigu = " + GameActivity.isMigu);//是否走过咪咕初始化
			if(U8User.getInstance().isSupport("exit")){
				mylog("sdk support exit!!");
				U8SDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						U8User.getInstance().exit();
					}
				});				
			}else{
				mylog("sdk not support exit!!");
				if (GameActivity.isMigu) {//咪咕
					U8IAPManager.getInstance().exit_migu();
				} else {// 正常退出弹框
					U8IAPManager.getInstance().exit_default();
				}
			}
		}
	}
	
	public void exit_game_single() {
		mylog("exit_game_singel");
		// Unlike exit_game, this path calls exit directly instead of posting it to the main
		// thread.
		if(U8User.getInstance().isSupport("exit")){
			U8User.getInstance().exit();			
		}else{
			exit_default();
		}
	}
	
	/**
	 * Shows a confirmation dialog on the UI thread; confirming sends result 106 to U8SDK, and
	 * cancelling only dismisses the dialog.
	 */
	public void exit_default() {//默认退出接口实现
		mylog("exit_default");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle("提示");
				builder.setMessage("确定退出吗");
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								U8SDK.getInstance().onResult(106,"default exit");
							}
						});
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
							}
						}).show();
			}
		});
	}
	
	public static void mylog(String text) {
		Log.i(TAG, text);
	}
	
	//从一段sdkid中提取int    
    public int parseInt(String s) {        
            // Returns the first run of digits, so "a12b34" gives 12; a string with no digits makes
            // m.group() throw IllegalStateException.
            Pattern p = Pattern.compile("\\d+");               
            Matcher m = p.matcher(s);              
            m.find();             
            System.out.println(m.group());       
            return Integer.parseInt(m.group());     
            } 
}
