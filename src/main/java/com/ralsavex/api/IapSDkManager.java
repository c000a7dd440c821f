/*
 * Routes in-app purchases to one of several billing back ends, chosen at run time, through one
 * process-wide instance. initFromAppliction should run first: it reads a config file that switches
 * back ends on or off, and it sets channelType from LSDKApplication.operatorType. initFromActivity
 * then starts FusionManager, whose callback picks resultCode, sets up the matching operator and
 * marks initDone. setPayCodes must supply the product-to-code maps before order, which builds an
 * order id and dispatches on resultCode to the chosen operator. These calls and the callbacks
 * share the fields without locking.
 */
package com.ralsavex.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.ralsavex.common.ConfigReader;
import com.ralsavex.common.LogUtils;
import com.ralsavex.common.SdkInitializer;
import com.ralsavex.fusion.FusionManager;
import com.ralsavex.fusion.OnFusionInitListener;
import com.ralsavex.interfaces.OnIapInitListener;
import com.ralsavex.interfaces.OnIapPurchaseListener;
import com.ralsavex.operatorsdk.AlipayOperator;
import com.ralsavex.operatorsdk.CuOperator;
import com.ralsavex.operatorsdk.EgOperator;
import com.ralsavex.operatorsdk.MgOperator;
import com.ralsavex.operatorsdk.MmOperator;
import com.ralsavex.operatorsdk.PayHelper;
import com.yydocfsdkmanager.sdk.Juhe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class IapSDkManager {
	/**
	 * Created in initFromActivity and handed to operators in their pay calls, so it is null until
	 * that method has run; message 10 sets initDone, message 11 is only logged.
	 */
	Handler mHandler;
	private static IapSDkManager instance = new IapSDkManager();
	static String TAG = "IapSDkManager";
	/**
	 * Copied from LSDKApplication.operatorType in initFromAppliction; while it is still 0,
	 * initFromActivity starts nothing.
	 */
	private int channelType;
	private boolean mgEnabled = true;
	private boolean mmEnabled = true;
	String mmAppId = "00000000";

	/**
	 * Maps from the caller's product id to each back end's code, set only through setPayCodes;
	 * order looks up the map for the chosen back end.
	 */
	private HashMap mmPayCodes;
	private HashMap egPayCodes;
	private HashMap cuPayCodes;
	private HashMap mgPayCodes;
	private HashMap productIds;
	private HashMap priceMap;// 支付宝支付的金额
	private HashMap nameMap;// 支付宝支付的名称
	
	private MgOperator mgOperator;
	MmOperator mmOperator;
	AlipayOperator alipayOperator;

	boolean woEnabled = true;
	boolean egEnabled = true;

	private boolean needLac = true;

	/**
	 * Back end used by order, which handles 1, 4, 5, 6, 7, 14 and 16; any other value makes order
	 * report code 2.
	 */
	int resultCode;
	/**
	 * True when the config's PFM value is 4; the case-4 init path then skips sending message 10.
	 */
	private boolean platformFour;
	/**
	 * Set when the random draw in the fusion callback is within Juhe.getProbability(); it forces
	 * resultCode to 1, so order pays through PayHelper.
	 */
	boolean fallbackEnabled;

	/**
	 * order answers 109 until this is true; the fusion callback, message 10 and initOprator set
	 * it.
	 */
	boolean initDone;

	String appId, channelId;
	Activity activity;
	OnIapInitListener initListener;

	/**
	 * order tells operators whether productId is in this list; it is null before the fusion
	 * callback runs.
	 */
	ArrayList payCodeList;
	String orderId;
	String cpOrderId,productCode,payCode;

	public static IapSDkManager getInstance() {
		return instance;
	}

	/**
	 * 初始化参数，渠道号从 meta-data 的 LY_CHANNEL 读取
	 * 
	 * @param activity
	 *            :activity
	 * @param appId
	 *            : 用来区分游戏的id
	 * @param key
	 *            : 秘钥
	 * @param listener
	 *            : 监听
	 */
	public void initFromActivity(Activity activity, String appId, String key,
			OnIapInitListener listener) {
		// getInt returns 0 for an absent LY_CHANNEL, giving channel "0"; if the package lookup
		// fails nothing is initialized and the listener is not called.
		try {
			ApplicationInfo appInfo = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			String channel_id = String.valueOf(appInfo.metaData
					.getInt("LY_CHANNEL"));

			initFromActivity(activity, channel_id, appId, key, listener);
		} catch (PackageManager.NameNotFoundException e) {
		}

	}

	/**
	 * 初始化参数
	 * @param activity
	 * @param channelId
	 *            : 渠道号
	 * @param appId
	 *            : 用来区分游戏的id
	 * @param key
	 *            : 秘钥
	 * @param listener
	 *            : 监听
	 */
	public void initFromActivity(final Activity activity, final String channelId,
			final String appId, final String key, final OnIapInitListener listener) {

		Log.i(TAG, channelType + "");
		LogUtils.e("cz", channelType + "");

		this.initListener = listener;
		// A new handler replaces any earlier one, and operators receive this one in later pay
		// calls.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10:
					initDone = true;
					break;
				case 11:
					LogUtils.e("cz", msg.what + "");
					break;

				}
			}
		};

		this.activity = activity;
		this.channelId = channelId;
		this.appId = appId;
		LogUtils.e("cz", "appid:" + appId);
		// With channelType 0, no SDK starts and the listener is never called.
		if (channelType != 0) {
			//初始化融合的SDK
			FusionManager.getInstance().init(activity, channelId, appId, false,
					new OnFusionInitListener() {
						@Override
						public void setOnListener(int resultCode, HashMap map) {
							Log.i(TAG, "result:" + resultCode);
							LogUtils.e("cz", String.valueOf(resultCode));
							// The draw is 0 to 9999 and is compared below with
							// Juhe.getProbability(); if that returned 500, draws 0 to 500 (501 of
							// 10000) would select the fallback.
							Random r = new Random();
							int randomPositive = r.nextInt(10000);

							payCodeList = new ArrayList();
							// initDone is set before the switch, so order can proceed even after
							// the default failure case.
							IapSDkManager.this.initDone = true;

							// resultCode here is the callback parameter; it shadows the field
							// until it is copied at the end.
							switch (resultCode) {
							case 1:
								PayHelper.init(activity, channelId, appId,
										resultCode, false);
								initListener.setOnListener(1, "resultCode:"
										+ resultCode);
								break;
							case 4:
								mmOperator = new MmOperator();
								mmOperator.initFromActivity(activity, mmAppId,
										key, initListener);

								// Under PFM 4 no message 10 is sent here, but initDone is already
								// true from above, so order still runs.
								if (!platformFour) {
									mHandler.sendEmptyMessage(10);
								}

								break;

							case 5:
								GameInterface.initializeApp(activity);
								initListener.setOnListener(1, "MIGU result " + 5);
								mHandler.sendEmptyMessage(10);
								break;
							case 6:
								if (egEnabled) {
									EgOperator.init(activity, initListener);
									mHandler.sendEmptyMessage(10);
								}
								break;

							case 7:
								if (woEnabled) {
									mHandler.sendEmptyMessage(10);
								}

								break;

							// Cases 14 and 16 both read Alipay settings from
							// Juhe.getAlipayString(); all four credentials must be present, while
							// notify_url may be null. Missing credentials report code 2 and then
							// code 1; a JSON parse error creates no AlipayOperator, yet code 1 is
							// still reported.
							case 14:
							case 16:
								try {
									JSONObject object = new JSONObject(
											Juhe.getAlipayString());

									String apartner = object
											.optString("alipay_partner", null);
									String aseller = object
											.optString("alipay_seller", null);
									String arsaprivate = object
											.optString("alipay_rsa_private",
													null);
									String arsapublic = object
											.optString("alipay_rsa_public",
													null);
									//支付宝的初始化
									if (null != apartner && null != aseller
											&& null != arsaprivate
											&& null != arsapublic) {

										String notify_url = object.optString(
												"alipay_notify_url", null);
										alipayOperator = new AlipayOperator(
												apartner, aseller, arsaprivate,
												arsapublic, notify_url);
									} else {
										initListener.setOnListener(2, " 信息错误");
									}

								} catch (JSONException e) {

								}
								initListener.setOnListener(1, " result " + 14);
								mHandler.sendEmptyMessage(10);
								break;

							default:
								initListener.setOnListener(2, "resultCode:"
										+ resultCode);
								mHandler.sendEmptyMessage(10);
								break;
							}

							// When the draw matches, it overrides whatever the switch chose.
							if (randomPositive <= Juhe
									.getProbability()) {
								IapSDkManager.this.fallbackEnabled = true;
								resultCode = 1;
							}
							// Stores the possibly overridden code in the field that order reads.
							IapSDkManager.this.resultCode = resultCode;
							if (IapSDkManager.this.fallbackEnabled) {
								PayHelper.init(activity, channelId, appId,
										resultCode, fallbackEnabled);
								initListener.setOnListener(1, "resultCode:1");
							}

						}
					});

			// A channelType outside 1 to 4 reports 未知卡 with code 2, whatever the fusion callback
			// reports.
			switch (channelType) {
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			default:
				listener.setOnListener(2, "未知卡");
				break;
			}
		}
	}

	/**
	 * 把一些全局变量在application中就初始化，其中的一些参数从配置文件中读取
	 * 
	 * @param application
	 */
	public void initFromAppliction(Application application) {
		// Must run before initFromActivity, since it sets channelType, the enable flags and
		// platformFour.
		if (needLac) {
			Juhe.setIsNeedLac(needLac);
			Juhe.initFormApplication(application);
		}
		int pid = android.os.Process.myPid();
		String processName = "";
		ActivityManager manager = (ActivityManager) application
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Finds this process's name by pid; the name stays empty if no entry matches.
		for (RunningAppProcessInfo process : manager
				.getRunningAppProcesses()) {
			if (process.pid == pid) {
				processName = process.processName;
				break;
			}

		}
		String packageName = application.getPackageName();
		// The main process, named exactly after the package, passes; a sub-process such as
		// pkg:remote starts with the package but doesn't end with it, so it is skipped. An empty
		// name also passes.
		if (!processName.startsWith(packageName)
				|| processName.endsWith(packageName)) {

			SdkInitializer.getInstance().init(application);

			HashMap hashmap = ConfigReader.readConfig(
					application.getApplicationContext(),
					"loction_Configuration.png");
			// Each flag is true only for an exact "1" after trimming; a missing key throws
			// NullPointerException here.
			egEnabled = "1".equals(((String) hashmap.get("EG")).trim());
			woEnabled = "1".equals(((String) hashmap.get("WO")).trim());
			mmEnabled = "1".equals(((String) hashmap.get("MM")).trim());
			mgEnabled = "1".equals(((String) hashmap.get("MG")).trim());
			int platformType;
			// A missing PFM defaults to 5; a non-numeric value throws NumberFormatException.
			if ((String) hashmap.get("PFM") == null) {
				platformType = 5;
			} else {
				platformType = Integer.valueOf(((String) hashmap.get("PFM"))
						.trim());
			}
			platformFour = (4 == platformType);
			Juhe.setDefaultPlatform(platformType);

			// channelType 1 creates MgOperator if MG is enabled, and 2 calls CuOperator.init if WO
			// is enabled; other types set nothing up here.
			channelType = LSDKApplication.operatorType;
			LogUtils.e("cz", channelType + "");
			switch (channelType) {
			case 1:
				if (mgEnabled) {
					mgOperator = new MgOperator();
					LogUtils.e("cz", "");
				}
				break;
			case 2:
				if (woEnabled) {
					CuOperator.init();
				}
				break;
			case 3:
				break;
			case 4:

				break;
			}
		}
	}

	/**
	 * 初始化计费相关信息
	 * @param activity
	 */
	public void initOprator(Activity activity) {

		// Sets up billing from channelType directly, mapping 1, 2 and 3 to resultCode 5, 7 and 6.
		// It needs initListener and mHandler from initFromActivity. A disabled back end leaves
		// resultCode unchanged.
		switch (channelType) {
		case 1:
			//初始化咪咕的SDK
			GameInterface.initializeApp(activity);
			initListener.setOnListener(1, "MIGU result " + 5);
			resultCode = 5;
			mHandler.sendEmptyMessage(10);
			break;
		case 2:
			if (woEnabled) {
				resultCode = 7;
				mHandler.sendEmptyMessage(10);
			}
			break;
		case 3:
			if (egEnabled) {
				resultCode = 6;
				//电信初始化
				EgOperator.init(activity, initListener);
				mHandler.sendEmptyMessage(10);
			}
			break;
		case 4:
			initListener.setOnListener(2, "未知卡");
			break;
		}

		// Set for every channelType, including 4 and disabled back ends.
		initDone = true;
	}
	
	  /**
     * 创建订单
     * @param activity
     * @param productId :计费点对应的id
     * @param orderId ：长度为16时直接使用，否则自动生成
     * @param listener :支付监听
     */
	public void order(final Activity activity, final String productId,
			final String orderId, final OnIapPurchaseListener listener) {
		LogUtils.e("cz", productId);
		LogUtils.e("cz", resultCode + "");

		// The id is 8 hex characters from a random UUID plus the current millis without its first
		// 5 digits; a 13-digit millis value leaves 8 digits, so 16 characters in all. start is 0
		// to 24, so start 24 takes characters 24 to 31, the last of the 32.
		String timestamp = String.valueOf(System.currentTimeMillis())
				.substring(5);

		String uuid = UUID.randomUUID().toString().replace("-", "");

		int precision = 1000000000;
		double randomValue = Math.random() * precision;
		int start = (int) (randomValue % 25);
		String newOrderId = uuid.substring(start, start + 8) + timestamp;

		// A caller id of exactly 16 characters is kept; null or any other length is replaced.
		if (orderId == null || orderId.length() != 16) {
			cpOrderId = newOrderId;
		} else {
			cpOrderId = orderId;
		}

		final String orderid = cpOrderId;
		this.orderId = orderid;

		// productIds must already be set by setPayCodes, or this throws NullPointerException;
		// payCode is read only by case 16.
		this.payCode = (String) productIds.get(productId);

		if (!initDone) {
			listener.setOnListener(109, null);
		} else {
			boolean inPayCodeList = false;

			if (null != payCodeList) {
				inPayCodeList = payCodeList.contains(productId);
			}

			switch (resultCode) {
			// This path returns early, so message 11 is not sent.
			case 1:
				LogUtils.e("cz", productId);
				productCode = (String) mmPayCodes.get(productId);
				PayHelper.pay(activity, productCode, orderid, cpOrderId, mHandler, listener);
				return;
			// Cases 4 to 7 report code 2 when their back end is disabled; a product id missing
			// from the map passes a null code.
			case 4:
				if (!mmEnabled) {
					listener.setOnListener(2, "MM_closed");
					return;
				}

				productCode = (String) mmPayCodes.get(productId);

				mmOperator.pay(activity, productCode, orderid, mHandler,
						inPayCodeList, listener);
				break;
			case 5:
				if (!mgEnabled) {
					listener.setOnListener(2, "MG_closed");
					return;
				}

				productCode = (String) mgPayCodes.get(productId);

				mgOperator.pay(activity, productCode, orderid, mHandler,
						inPayCodeList, listener);
				break;
			case 6:
				if (!egEnabled) {
					listener.setOnListener(2, "EG_closed");
					return;
				}

				productCode = (String)egPayCodes.get(productId);
				EgOperator.pay(activity, productCode, mHandler,
						inPayCodeList, listener);
				break;
			case 7:
				if (!woEnabled) {
					listener.setOnListener(2, "CU_closed");
					return;
				}
				productCode = (String) cuPayCodes.get(productId);

				CuOperator.pay(activity, productCode, mHandler,
						inPayCodeList, listener);
				break;
			// Starts no payment; only productCode is recorded before message 11.
			case 14:
				productCode = productId;
				break;
			case 16:
				if (priceMap == null || nameMap == null) {
					listener.setOnListener(2, "params error");
					return;
				}

				String price = (String) priceMap.get(productId);
				String productName = (String) nameMap.get(productId);

				productCode = productId;

				// Pads the id with zeros and cuts it to 15 characters, so a 16-character id loses
				// its last character.
				String ordertTmp = orderid == null ? "000000000000000"
						: (orderid + "000000000000000").substring(0, 15);

				alipayOperator.pay(activity, price, productName, payCode, ordertTmp, mHandler,
						listener);
				break;
			default:
				listener.setOnListener(2, "");
				productCode = productId;
			}

			Log.i(TAG, "payCode:" + productCode);
			// Reached by every path except case 1 and the early returns.
			mHandler.sendEmptyMessage(11);
		}
	}

	/**
	 * Uses the activity, appId and channelId saved by initFromActivity, which are null before it
	 * runs.
	 */
	public void OrderNotice(String cpId, String cpOrderId,
			String customPayStatus, String customName, String customState) {
		Juhe.OrderNotice(activity, appId, channelId, cpId, cpOrderId,
				customPayStatus, customName, customState);
	}

	/**
	 * Only back end 5 can cancel; every other one reports code 2.
	 */
	public void JDCancel(Activity activity, String orderId, String timestamp,
			final OnIapPurchaseListener listener) {
		if (resultCode == 5) {
			mgOperator.cancelOrder(activity, orderId, mHandler, listener);
		} else {
			listener.setOnListener(2, "");
		}
	}

	public void setNeedLac(boolean needLac) {
		this.needLac = needLac;
	}

	/**
	 * Read when the fusion callback reaches case 4, so it must be set before that.
	 */
	public void setMMAppid(String appId) {
		this.mmAppId = appId;
	}

	/**
	 * Without price and name maps, case 16 in order reports "params error".
	 */
	public void setPayCodes(HashMap egPayCodes, HashMap cuPayCodes,
			HashMap mgPayCodes, HashMap mmPayCodes, HashMap productIds) {
		setPayCodes(egPayCodes, cuPayCodes, mgPayCodes, mmPayCodes, productIds,
				null, null);
	}

	public void setPayCodes(HashMap egPayCodes, HashMap cuPayCodes,
			HashMap mgPayCodes, HashMap mmPayCodes, HashMap productIds,
			HashMap priceMap, HashMap nameMap) {
		this.egPayCodes = egPayCodes;
		this.cuPayCodes = cuPayCodes;
		this.mgPayCodes = mgPayCodes;
		this.mmPayCodes = mmPayCodes;
		this.productIds = productIds;
		this.priceMap = priceMap;
		this.nameMap = nameMap;
	}

}
