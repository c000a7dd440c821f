/*
 * Singleton bridge between the game and the billing and statistics libraries. initSDK must run
 * first: it stores the activity that later calls use and routes lifecycle events to
 * IapCountManager. initOnActivity then starts IapSDkManager and records the returned sdkid, which
 * names the payment platform for statistics, order ids and pay logs. Results go back to the game
 * through U8SDK.onResult with numeric codes from 100 to 108, or through onPayResult. Replies from
 * IapCountManager arrive in the shared callback field.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Base64;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.chinaMobile.MobileAgent;
import com.docfproduct.sdk.OnResultListener;
import com.docfproduct.sdk.ProductSDK;
import com.hs.dt.tj.IapCountManager;
import com.hs.dt.tj.http.CallBack;
import com.u8.sdk.iapmanager.tools.Tools;
import com.ralsavex.api.IapSDkManager;
import com.ralsavex.interfaces.OnIapInitListener;
import com.ralsavex.interfaces.OnIapPurchaseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class IAPManagerSDK {
	private static IAPManagerSDK instance;
	/**
	 * Static and set only in initSDK. initOnActivity, order ids, pay, pay logs and the exit
	 * dialogs read it instead of any context argument, so they need initSDK to have run.
	 */
	private static Activity mActivity = null;
	private static String TAG = "u8sdk->IAPManagerSDK";
	private String appid;
	private String appchannel;
	private String username;
	private String HSOrderID;
	/**
	 * Holds the platform text reported by the IapSDkManager init listener; until then it is "0",
	 * which parseInt reads as 0.
	 */
	private String sdkid = "0";
	private int clear = 1;
	private int gameVersion = 0;
	private String paylist;
	/**
	 * Sent unchanged as the sid entry of every game-data string.
	 */
	private String sid = "1";
	/**
	 * Shared by toExchange and toBug, with callBackCode telling the replies apart. Non-null data
	 * is Base64-decoded, then exchange results go out as code 107 and complaint results as 108;
	 * other codes are only logged.
	 */
	private CallBack callback = new CallBack() {
		
		@Override
		public void DataCallBack(String data, int intCallBackCode) {
			
			if (intCallBackCode == IapCountManager.CODE_EXCHANGE) // 兑换道具
			{
				if (data != null && data != "")
					data = new String(Base64.decode(data.getBytes(), Base64.DEFAULT));
				mylog("兑换道具：" + data);
				U8SDK.getInstance().onResult(107, data);
			} else if (intCallBackCode == IapCountManager.CODE_BUG) // 投诉
			{
				if (data != null && data != "")
					data = new String(Base64.decode(data.getBytes(), Base64.DEFAULT));
				mylog("投诉成功");
				U8SDK.getInstance().onResult(108, data);
			}
			Log.i(TAG, "type:"+intCallBackCode+",data:"+data);
		}
	};
	
    protected int initCode ;
    
	
	private IAPManagerSDK(){}
	/**
	 * The instance is created on the first call without synchronization; later calls return the
	 * same object.
	 */
	public static IAPManagerSDK getInstance(){
		if (instance == null)
			instance = new IAPManagerSDK();
		return instance;
	}
	
	public static void mylog(String msg) {
		Log.i(TAG, msg);
	}
	
	/**
	 * Returns the first run of digits anywhere in the text, e.g. "MIGU result 5" gives 5 and "0"
	 * gives 0; text with no digit makes m.group() throw IllegalStateException.
	 */
	public static int parseInt(String sdkid) {
		Pattern p = Pattern.compile("\\d+");
		Matcher m = p.matcher(sdkid);
		m.find();
		System.out.println(m.group());
		return Integer.parseInt(m.group());
	}

	
	
	public void initSDK(SDKParams params) {
		mylog("initSDK");
		mActivity = U8SDK.getInstance().getContext();
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onStop() {
				mylog("iapCountManagere->onStop");
				IapCountManager.getInstance().onPause(IAPManagerSDK.mActivity, "");
				super.onStop();
			}
			
			@Override
			public void onDestroy() {
				mylog("iapCountManagere->onDestroy");
				IapCountManager.getInstance().onPause(IAPManagerSDK.mActivity, "");
				super.onDestroy();
			}
			
			@Override
			public void onPause() {
				mylog("iapCountManagere->onPause");
				IapCountManager.getInstance().onPause(IAPManagerSDK.mActivity, "");
				// MobileAgent is paused and resumed only when the number in sdkid is 1.
				if(parseInt(sdkid) == 1)
				{
					try {
						MobileAgent.onPause(U8SDK.getInstance().getContext());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onResume() {
				mylog("iapCountManagere->onResume");
				IapCountManager.getInstance().onResume(IAPManagerSDK.mActivity);
				if(parseInt(sdkid) == 1)
				{
					try {
						MobileAgent.onResume(U8SDK.getInstance().getContext());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	
	public void guideLog(Context context, String status) {
		mylog("guideLog");
		IapCountManager.getInstance().guideLog(context, status);
	}
	
	
	public void joinPass(Context context, String passId, String passName, String levelType) {
		mylog("joinPass");
		IapCountManager.getInstance().joinpass(context, passId, passName, levelType);
	}
	
	
	public void endPass(Context context, String pass, String passname, String level, String status) {
		mylog("endPass");
		IapCountManager.getInstance().endpass(context, pass, passname, level, status);
	}

	
	public void packageLog(Context context, String packTab, String itemId, int level) {
		mylog("packageLog");
		IapCountManager.getInstance().PackageLog(context, packTab, itemId, level);
	}
	
	
	//在兑换道具时调用，activecode：兑换码
	public void toExchange(Context context, String activecode) {
		mylog("toExchange");
		IapCountManager.getInstance().toExchange(context, activecode, callback);
	}
	
	public int getSimType(Context context) {
		mylog("getSimType");
		return Tools.GetOperators(context);
	}
		
	public void toBug(Context context, String msg, String contact) {
		mylog("toBug");
		IapCountManager.getInstance().toBug(context, msg, contact, callback);
	}
	
	public void initProduct(final Context context, String metaName) {

		mylog("initProduct");
		// The meta-data value named by metaName selects the configuration. Only a result with what
		// equal to 0 and a non-empty msg is handled; anything else is ignored.
		ProductSDK.init(context, Tools.getValue(context.getApplicationContext(), metaName),new OnResultListener(){
			@Override
			public void onResult(int what, String msg, int obj) {
				Log.d(TAG, "arg0=" + what + ", arg1=" + msg + ", arg2=" + obj);
				if (what == 0) {
					Log.d(TAG, "config=" + msg);
					if(msg != null && msg != "")
					{
						// With a SIM card, the JSON is read and sends poplist as code 100,
						// payinfo.version as 102 and payinfo.cleartype as 101, e.g.
						// {"version":2,"cleartype":1} yields 102 "2" and 101 "1". A missing key
						// ends the handling at that point, so earlier codes may already have been
						// sent. Without a SIM card, codes 104 and 103 report defaults instead.
						if (Tools.isHaveSIMCard(context)) {
							try {
								JSONObject config = new JSONObject(msg);
								String paylist = config.getString("poplist");
								String versiontype = config.getString("payinfo");
								Log.d(TAG, ",versiontype:" + versiontype);
								Log.d(TAG, "paylist:" + paylist);
								U8SDK.getInstance().onResult(100, paylist);
								JSONObject versiontypeJsonObject = new JSONObject(versiontype);
								int vs = versiontypeJsonObject.getInt("version");
								int ct = versiontypeJsonObject.getInt("cleartype");
								Log.d(TAG, "version:" + vs);
								Log.d(TAG, "cleartype:" + ct);
								U8SDK.getInstance().onResult(102, String.valueOf(vs));
								U8SDK.getInstance().onResult(101, String.valueOf(ct));
							} catch (Exception ex) {
								Log.i(TAG, "异常：" + ex.getMessage());
							}
							
						}else {
							U8SDK.getInstance().onResult(104, "default version");
							U8SDK.getInstance().onResult(103, "default clear");
						}
					}
				}
			}
		});
	}
	
	public int getClear()
	{
		return clear;
	}
	
	public int getGameVersion()
	{
		return gameVersion;
	}
	
	public String getPaylist()
	{
		return paylist;
	}
	
	public void initOnAtachContext(Application application, Context context) {
		mylog("initOnAtachContext");
	};

	public void initOnAppCreate(Application application) {
		mylog("initOnAppCreate");

	};
	
	public void initOnActivity(Context context) {
		mylog("initOnActivity");
		// The ids are read from the stored activity, not from the context argument.
		appid = Tools.getValue(mActivity, "LY_APPID");
		appchannel = Tools.getValue(mActivity, "LY_CHANNEL");
		username = Tools.GetImei(mActivity);
		if(username == "")
		{
			username = Tools.GetImsi(mActivity);
		}
		mylog("appid = "+appid);
		mylog("appchannel = "+appchannel);
		mylog("username = "+username);
		// The listener stores the init code and sdkid, then reports sdkid to the game as code 105.
		IapSDkManager.getInstance().initFromActivity(mActivity,appid,"",new OnIapInitListener() {
			@Override
			public void setOnListener(int flag, String flagMsg) {
				Log.i(TAG,"initCode:" + flag);
				Log.i(TAG, "sdkid:" + flagMsg);
		        initCode = flag;
		        sdkid = flagMsg;
		        U8SDK.getInstance().onResult(105, sdkid);
				
			}
		});
		// Receives sdkid as it is when this line runs; it holds the platform text only if the
		// listener above has already fired.
		IapCountManager.getInstance().init(mActivity,sdkid);
		
	};
	
	public void setPayCodes(HashMap egPayCodes, HashMap cuPayCodes, HashMap mgPayCodes, HashMap mmPayCodes,HashMap productIds,HashMap priceMap,HashMap nameMap) {
		mylog("setPayCodes");
		IapSDkManager.getInstance().setPayCodes(egPayCodes, cuPayCodes, mgPayCodes, mmPayCodes, productIds, priceMap, nameMap);
	};

	/**
	 * Builds the order id from the platform, the pay point and the URL-encoded game data, and
	 * keeps it in HSOrderID, which pay sends with the next order, so call this before pay.
	 */
	public String getOrderId(String pointid, String price) {
		HSOrderID = IapCountManager.getInstance().CreateOrderID(mActivity, sdkid, pointid, getGameData(pointid, price));
		return HSOrderID;
	}

	
	/**
	 * The order is placed on the UI thread. Status 1 counts as success and any other value as
	 * failure; each outcome is logged through payLog and reported to the game via onPayResult.
	 */
	public void pay(final String payId) {

		mylog("pay");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				IapSDkManager.getInstance().order(mActivity, payId, HSOrderID, new OnIapPurchaseListener() {
					@Override
					public void setOnListener(int status, String orderInfo) {
						Log.i(TAG, "status = " + status);
						PayResult result = new PayResult();
						result.setProductID(payId);
						if (status == 1) {
							result.setPayResult(true);
						} else {
							result.setPayResult(false);
						}
						IapCountManager.getInstance().payLog(mActivity, sdkid, payId, status);
						U8SDK.getInstance().onPayResult(result);
					}
				});
				
			}
		});
		
	}
	
	
	public void payLog(String payid, int state) {
		mylog("payLogpayid = "+payid+"  status = "+state);
		IapCountManager.getInstance().payLog(mActivity, sdkid, payid, state);
	}
	
	public String getGameData(String pointid, String price) {
		mylog("getGameData");
		// HashMap iteration order is unspecified, so the order of the key:value pairs in the
		// result is not fixed.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("user_name", username);
		paramsMap.put("sid", sid);
		paramsMap.put("channel_id", appchannel);
		paramsMap.put("paying_point", pointid);
		paramsMap.put("imei", Tools.GetImei(mActivity));
		paramsMap.put("mobile_category_id", Tools.GetMobileModel());
		paramsMap.put("gold", price);
		paramsMap.put("plat_source", sdkid);
		String gameData = "";
		Iterator it = paramsMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Each pair gets a leading comma, and substring(1) then drops the first one, e.g.
			// sid=1 and gold=6 give "sid:1,gold:6", which is encoded as "sid%3A1%2Cgold%3A6". A
			// null value appears as the text null.
			gameData += "," + entry.getKey() + ":" + entry.getValue();
		}
		gameData = gameData.substring(1);
		mylog("gamedata = "+gameData);
		try {
			gameData = URLEncoder.encode(gameData, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
        return gameData;
	}
	
	
	/**
	 * Shows the carrier exit dialog on the UI thread; only a confirmed exit reports code 106 and
	 * pauses statistics, and a cancel does nothing.
	 */
	public void exit_migu() {
		mylog("exit_migu");
		mActivity.runOnUiThread(new Runnable(){
			
			@Override
			public void run() {
		
				GameInterface.exit(mActivity, new GameInterface.GameExitCallback() {
					@Override
					public void onConfirmExit() {
						U8SDK.getInstance().onResult(106, "migu exit");
						mylog("iapCountManagere->onPause");
						IapCountManager.getInstance().onPause(mActivity,"");
					}
					@Override
					public void onCancelExit() {
					}
				});
				
			}
		});
		
		
	}
	
	/**
	 * Same contract as exit_migu, but with a plain confirm dialog: OK reports 106 "default exit"
	 * and pauses statistics, while Cancel only dismisses the dialog.
	 */
	public void exit_default() {
		mylog("exit_defalut");
		mActivity.runOnUiThread(new Runnable(){
			
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle("提示");
				builder.setMessage("确定退出吗");
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						U8SDK.getInstance().onResult(106, "default exit");
						mylog("iapCountManagere->onPause");
						IapCountManager.getInstance().onPause(mActivity,"");
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
			
			}});
	}
	
	
	public boolean isMiguInit()
	{
		mylog("isMiguInit");
		// True only on operator 1 with sdkid exactly "MIGU result 5", the text the init listener
		// must have reported.
		if(Tools.GetOperators(IAPManagerSDK.mActivity) == 1 && sdkid.equals("MIGU result 5"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void moreGame() {
		mylog("moreGame");
	     
	}

	public void aboutUs() {
		mylog("aoutUs");
	    
	}
	
	public static void requestinfo() {
		mylog("requestinfo");
	};
	
	
}
