package com.dalvorio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.dalvorio.Utils.LogUtils;
import com.dalvorio.Utils.Other;
import com.dalvorio.Utils.Pay;
import com.dalvorio.Utils.Utils;
import com.dalvorio.api.ServerApi;
import com.dalvorio.jiayi.JiayiConstants;
import com.dalvorio.jiayi.JiayiImpl;
import com.dalvorio.model.ConfigModule;
import com.dalvorio.model.DeviceInfoModule;
import com.dalvorio.model.LoginModule;
import com.ixnofen.mxsg.BuildConfig;

import java.util.Locale;
import java.util.TimeZone;

import org.cocos2dx.lua.AppActivity;

/**
 * SDK入口: 游戏在Application中设置并初始化, Utils中的各功能类通过它取得设备信息和当前Activity.
 */
public class ZQSDK {

	private static final String TAG = ZQSDK.class.getSimpleName();

	/** SDK版本. */
	public static final String SDK_VERSION = "1.0";

	private static ZQSDK instance = null;

	/** 游戏的回调接口. */
	public static JiayiImpl mJiayiImpl = null;

	/** 手动指定支付级别. */
	public static OnPayLevelListener mOnPayLevelListener = null;

	/** 支付级别是否为插件计费的通知. */
	public static OnPluginListener mOnPluginListener = null;

	/** 统计类名, GameLogyoumeng通过反射调用它的onSdkCall. */
	public static String mYoumengClass = "";

	/** 退出时返回游戏的结果码. */
	public static String exitType = Constants.EXIT_CODE;

	/** 精一平台配置(显示开关和游戏配置). */
	public ConfigModule mJiayiModule = new ConfigModule();

	public TelephonyManager mTelephonyManager;

	private Application mApplication;
	private Activity mActivity;
	private DeviceInfoModule mDeviceInfo;
	private boolean mZQSplash = true;
	private FloatMenuView mFloatMenu;

	/**
	 * 手动指定支付级别.
	 */
	public interface OnPayLevelListener {
		/**
		 * @param payLevel 服务器给出的支付级别
		 * @return 要使用的支付级别, 空为不修改
		 */
		String onPayLevel(String payLevel);
	}

	/**
	 * 插件计费通知.
	 */
	public interface OnPluginListener {
		void onPlugin(boolean isPlugin);
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static ZQSDK getInstance() {
		if (null == instance) {
			instance = new ZQSDK();
		}
		return instance;
	}

	public ZQSDK setLogEnable(boolean logEnable) {
		// This is the shared LogUtils flag, so it switches logging for the whole SDK, not just
		// this class.
		LogUtils.logEnable = logEnable;
		return this;
	}

	public ZQSDK setZQSplash(boolean zqSplash) {
		mZQSplash = zqSplash;
		return this;
	}

	public boolean getZQSplash() {
		return mZQSplash;
	}

	public ZQSDK setJiayiImpl(JiayiImpl jiayiImpl) {
		mJiayiImpl = jiayiImpl;
		return this;
	}

	/**
	 * The show switches write into mJiayiModule and return this so calls can be chained.
	 */
	public ZQSDK setIsShowAboutUs(boolean isShow) {
		mJiayiModule.showAboutUs = isShow;
		return this;
	}

	public ZQSDK setIsShowMoreGame(boolean isShow) {
		mJiayiModule.showMoreGame = isShow;
		return this;
	}

	public ZQSDK setIsShowToBug(boolean isShow) {
		mJiayiModule.showToBug = isShow;
		return this;
	}

	public ZQSDK setIsShowToExchangeCode(boolean isShow) {
		mJiayiModule.showExchangeCode = isShow;
		return this;
	}

	/**
	 * 游戏配置: 清晰度, 配置版本和埋点列表.
	 */
	public void setGameData(int clear, int version, String list) {
		LogUtils.debug(TAG, "setGameData >>> clear:" + clear + ", version:" + version + ", list:" + list);
		mJiayiModule.clearFlag = clear;
		mJiayiModule.version = version;
		mJiayiModule.infoJson = list;
	}

	/**
	 * 读取设备和应用信息, 并在后台登录SDK服务器.
	 */
	public void init(Application application) {
		LogUtils.debug(TAG, "init");
		mApplication = application;
		// Until init runs, mTelephonyManager, mApplication and getDeviceInfo() are all null.
		mTelephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);

		// Stay empty when the package lookup fails.
		String versionCode = "";
		String versionName = "";
		try {
			PackageInfo packageInfo = application.getPackageManager().getPackageInfo(
					application.getPackageName(), 0);
			versionCode = String.valueOf(packageInfo.versionCode);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 手机标识需要READ_PHONE_STATE权限, 没有时留空
		String imei = "";
		String imsi = "";
		String simNumber = "";
		String networkType = "";
		// Without the permission, the first call that throws also skips the calls after it. A
		// denial on getDeviceId leaves all four fields empty.
		try {
			imei = mTelephonyManager.getDeviceId();
			imsi = mTelephonyManager.getSubscriberId();
			simNumber = mTelephonyManager.getSimSerialNumber();
			// TelephonyManager's numeric network type code, sent as text.
			networkType = String.valueOf(mTelephonyManager.getNetworkType());
		} catch (SecurityException e) {
			LogUtils.error(TAG, "read phone state denied");
		}
		String androidId = Settings.Secure.getString(application.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		DisplayMetrics dm = Utils.getDisplayMetrics(application);

		// The app sign and apk key are application meta-data and are null when the key is absent.
		// ANDROID_ID also fills the user id and the default account id.
		mDeviceInfo = DeviceInfoModule.create()
				.setVersionCode(versionCode)
				.setVersionName(versionName)
				.setPackageName(application.getPackageName())
				.setAppName(String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager())))
				.setAppSign(Utils.getApplicationValue(application, "NATSIGN"))
				.setApkKey(Utils.getApplicationValue(application, "LY_CHANNEL"))
				.setSdkVersion(SDK_VERSION)
				.setAndroidId(androidId)
				.setUserId(androidId)
				.setDefaultAccountId(androidId)
				.setImei(imei)
				.setImsi(imsi)
				.setSimNumber(simNumber)
				.setDeviceManufacturer(Build.MANUFACTURER)
				.setDeviceModel(Build.MODEL)
				.setDeviceOs("android")
				.setDeviceVersion(Build.VERSION.RELEASE)
				.setDeviceBrand(Build.BRAND)
				.setDeviceBoard(Build.BOARD)
				.setSimState(String.valueOf(mTelephonyManager.getSimState()))
				.setPhoneType(String.valueOf(mTelephonyManager.getPhoneType()))
				.setNetworkType(networkType)
				.setNetworkOperator(mTelephonyManager.getNetworkOperator())
				.setNetworkOperatorName(mTelephonyManager.getNetworkOperatorName())
				.setNetworkCountryIso(mTelephonyManager.getNetworkCountryIso())
				.setSimOperator(mTelephonyManager.getSimOperator())
				.setSimOperatorName(mTelephonyManager.getSimOperatorName())
				.setSimCountryIso(mTelephonyManager.getSimCountryIso())
				.setLocalCountry(Locale.getDefault().getCountry())
				.setLocalLanguage(Locale.getDefault().getLanguage())
				.setLocalTimezone(TimeZone.getDefault().getID())
				.setScreenWidth(String.valueOf(dm.widthPixels))
				.setScreenHeight(String.valueOf(dm.heightPixels))
				.setScreenDensity(String.valueOf(dm.density));
		LogUtils.debug(TAG, mDeviceInfo.toString());

		// 登录在后台线程, 保存游戏信息和下载地址
		final DeviceInfoModule deviceInfo = mDeviceInfo;
		new Thread() {
			public void run() {
				LoginModule login = ServerApi.getInstance(mApplication).login(deviceInfo);
				// A null login leaves game and download url unset, and nothing here retries.
				if (login != null) {
					LogUtils.debug(TAG, login.toString());
					deviceInfo.setGame(login.getGame());
					deviceInfo.setDownGameUrl(login.getDownGameUrl());
				}
			}
		}.start();
	}

	/**
	 * 计费结果, 回调Lua; 成功时向服务器汇报计费点.
	 * @param payId 计费点
	 * @param status JiayiConstants.PAY_STATUS_*
	 */
	public void payResult(String payId, int status) {
		LogUtils.debug(TAG, "payResult >>> payId:" + payId + ", status:" + status);
		// Lua is told before paySuccess runs on its own thread, so the game does not wait for the
		// report.
		if (status == JiayiConstants.PAY_STATUS_SUCCESS) {
			Pay.backToGame(Constants.DALVORIO_SUCCESS, "", Pay.funcId);
			new Thread() {
				public void run() {
					Pay.paySuccess();
				}
			}.start();
		} else {
			// Every status other than success reaches Lua as DALVORIO_FAILED.
			Pay.backToGame(Constants.DALVORIO_FAILED, "", Pay.funcId);
		}
	}

	/**
	 * 礼包码兑换结果, 回调Lua.
	 * @param json 兑换结果
	 * @param status 兑换状态
	 */
	public void exchangeResult(String json, int status) {
		LogUtils.debug(TAG, "exchangeResult >>> json:" + json + ", status:" + status);
		// The status number becomes the result code text, and json is passed as the text.
		Other.backToGame(String.valueOf(status), json, Other.funcId);
	}

	/**
	 * 在后台上传日志.
	 * @param type Constants.LOG_TYPE_*
	 * @param url 日志内容
	 */
	public void logHttpConnection(final String type, final String url) {
		LogUtils.debug(TAG, "logHttpConnection >>> type:" + type + ", url:" + url);
		new Thread() {
			public void run() {
				// Reads mApplication and mDeviceInfo when the thread runs, and both are set by
				// init.
				ServerApi.getInstance(mApplication).uploadLog(type, url, mDeviceInfo);
			}
		}.start();
	}

	/**
	 * 当前Activity, 由Utils.initActivity设置. Debug包在游戏Activity上显示悬浮菜单.
	 */
	public void setActivity(Activity activity) {
		mActivity = activity;
		// Debug builds only, on AppActivity only, and once only. mFloatMenu is never cleared, so
		// later activities get no menu of their own.
		if (BuildConfig.DEBUG && activity instanceof AppActivity && mFloatMenu == null) {
			mFloatMenu = new FloatMenuView(10, 10, Gravity.LEFT | Gravity.TOP);
			mFloatMenu.attachToWindow(activity);
		}
	}

	public Activity getActivity() {
		return mActivity;
	}

	public Application getApplication() {
		return mApplication;
	}

	public Context getGlobalApplicationContext() {
		// mApplication is null before init.
		return mApplication.getApplicationContext();
	}

	public DeviceInfoModule getDeviceInfo() {
		return mDeviceInfo;
	}
}
