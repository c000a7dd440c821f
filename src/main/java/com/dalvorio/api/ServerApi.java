package com.dalvorio.api;

import android.content.Context;
import android.net.Uri;

import com.dalvorio.Utils.LogUtils;
import com.dalvorio.Utils.Utils;
import com.dalvorio.model.CustomerInfo;
import com.dalvorio.model.DeviceInfoModule;
import com.dalvorio.model.LoginModule;
import com.dalvorio.model.PayInfoModule;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {
	private static final String TAG = ServerApi.class.getSimpleName();
	private static ServerApi instance = null;
	private static Context appContext;

	private HttpHelper httpClient;

	private ServerApi(Context context) {
		appContext = context.getApplicationContext();
	}

	public static ServerApi getInstance(Context context) {
		if (null == instance) {
			instance = new ServerApi(context);
		}

		return instance;
	}

	private HttpHelper getHttpClient() {
		if (null == httpClient) {
			httpClient = new HttpHelper();
		}
		return httpClient;
	}

	public LoginModule login(DeviceInfoModule deviceInfoModule) {
		LogUtils.debug(TAG, "login >>>>>>>>>>>>>>>> start");

		if (null == deviceInfoModule) {
			LogUtils.debug(TAG, "login >>>>>>>>>>>>>>>> end error[deviceInfoModule = null]");
			return null;
		}

		if (!Utils.isNetworkConnected(appContext)) {
			LogUtils.error(TAG, "login >>>>>>>>>>>>>>>> end error[not network connected]");
			return null;
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_code", deviceInfoModule.getVersionCode()));
		params.add(new BasicNameValuePair("version_name", deviceInfoModule.getVersionName()));
		params.add(new BasicNameValuePair("apk_signature", deviceInfoModule.getAppSign()));
		params.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackageName()));
		params.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
		params.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
		params.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
		params.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
		params.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));
		params.add(new BasicNameValuePair("device_manufacturer", deviceInfoModule.getDeviceManufacturer()));
		params.add(new BasicNameValuePair("device_model", deviceInfoModule.getDeviceModel()));
		params.add(new BasicNameValuePair("device_os", deviceInfoModule.getDeviceOs()));
		params.add(new BasicNameValuePair("device_version", deviceInfoModule.getDeviceVersion()));
		params.add(new BasicNameValuePair("account_id", deviceInfoModule.getAccountId()));
		params.add(new BasicNameValuePair("sim_state", deviceInfoModule.getSimState()));
		params.add(new BasicNameValuePair("network_operator", deviceInfoModule.getNetworkOperator()));
		params.add(new BasicNameValuePair("device_brand", deviceInfoModule.getDeviceBrand()));
		params.add(new BasicNameValuePair("device_board", deviceInfoModule.getDeviceBoard()));
		params.add(new BasicNameValuePair("network_mac", deviceInfoModule.getNetworkMac()));
		params.add(new BasicNameValuePair("network_ip", deviceInfoModule.getNetworkIp()));
		params.add(new BasicNameValuePair("phone_type", deviceInfoModule.getPhoneType()));
		params.add(new BasicNameValuePair("local_country", deviceInfoModule.getLocalCountry()));
		params.add(new BasicNameValuePair("local_language", deviceInfoModule.getLocalLanguage()));
		params.add(new BasicNameValuePair("local_timezone", deviceInfoModule.getLocalTimezone()));
		params.add(new BasicNameValuePair("network_type", deviceInfoModule.getNetworkType()));
		params.add(new BasicNameValuePair("network_country_iso", deviceInfoModule.getNetworkCountryIso()));
		params.add(new BasicNameValuePair("network_operator_name", deviceInfoModule.getNetworkOperatorName()));
		params.add(new BasicNameValuePair("sim_country_iso", deviceInfoModule.getSimCountryIso()));
		params.add(new BasicNameValuePair("sim_operator", deviceInfoModule.getSimOperator()));
		params.add(new BasicNameValuePair("sim_operator_name", deviceInfoModule.getSimOperatorName()));
		params.add(new BasicNameValuePair("screen_width", deviceInfoModule.getScreenWidth()));
		params.add(new BasicNameValuePair("screen_height", deviceInfoModule.getScreenHeight()));
		params.add(new BasicNameValuePair("screen_density", deviceInfoModule.getScreenDensity()));
		params.add(new BasicNameValuePair("mobile", deviceInfoModule.getMobile()));
		params.add(new BasicNameValuePair("nickname", deviceInfoModule.getNickname()));

		String URL = "http://cnsdk.vendor.example/ab_api/login.php?source=m&sdk_version=" + deviceInfoModule.getSdkVersion();
		getHttpClient();
		String response = HttpHelper.post(URL, params);

		LogUtils.debug(TAG, "login >>> response: " + response);
		try {
			JSONObject ver = new JSONObject(response);

			String game = ver.getString("game");
			JSONObject sdk = ver.getJSONObject("sdk");
			String adpop = sdk.getString("adpop");
			String down = sdk.getString("down");
			int plugint = sdk.getInt("plugint");
			int plugin = sdk.getInt("plugin");

			LogUtils.debug(TAG, "login >>>>>>>>>>>>>>>> end");

			return new LoginModule(game, adpop, down, plugint, plugin);
		} catch (JSONException e) {
			e.printStackTrace();

			LogUtils.error(TAG, "login >>>>>>>>>>>>>>>> end error");
		}

		return null;
	}

	public CustomerInfo getCustomerInfo(DeviceInfoModule deviceInfoModule) {
		LogUtils.debug(TAG, "getCustomerInfo >>>>>>>>>>>>>>>> start");

		CustomerInfo customerInfo = null;

		if (!Utils.isNetworkConnected(appContext)) {
			LogUtils.debug(TAG, "login >>>>>>>>>>>>>>>> end error[not network connected]");
		} else if (null == deviceInfoModule) {
			LogUtils.debug(TAG, "login >>>>>>>>>>>>>>>> end error[deviceInfoModule = null]");
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("sdk_version", deviceInfoModule.getSdkVersion()));
			params.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
			params.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackageName()));
			params.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
			params.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
			params.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
			params.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));
			params.add(new BasicNameValuePair("apk_signature", deviceInfoModule.getAppSign()));

			getHttpClient();
			String response = HttpHelper.post("http://cnsdk.vendor.example/ab_api/customerui.php?source=m", params);

			LogUtils.debug(TAG, "getCustomerInfo >>> response: " + response);
			try {
				JSONObject ver = new JSONObject(response);

				String account = ver.getString("account");
				String phone = ver.getString("phone");

				LogUtils.debug(TAG, "getCustomerInfo >>>>>>>>>>>>>>>> end");

				customerInfo = new CustomerInfo(account, phone);
			} catch (Exception e) {
				e.printStackTrace();

				LogUtils.debug(TAG, "getCustomerInfo >>>>>>>>>>>>>>>> end error");
			}
		}

		return customerInfo;
	}

	public PayInfoModule getPayInfo(String reserved, String extra, String itemBilling, String itemCode, String itemName, String itemPrice, DeviceInfoModule deviceInfoModule) {
		LogUtils.debug(TAG, "getPayInfo >>>>>>>>>>>>>>>> start");

		PayInfoModule payInfoModule = null;

		if (!Utils.isNetworkConnected(appContext)) {
			LogUtils.error(TAG, "getPayInfo >>>>>>>>>>>>>>>> end error[not network connected]");
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("sdk_version", deviceInfoModule.getSdkVersion()));
			params.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
			params.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackageName()));
			params.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
			params.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
			params.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
			params.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));
			params.add(new BasicNameValuePair("item_name", itemName));
			params.add(new BasicNameValuePair("item_price", itemPrice));
			params.add(new BasicNameValuePair("item_billing", itemBilling));
			params.add(new BasicNameValuePair("item_code", itemCode));
			params.add(new BasicNameValuePair("version_code", deviceInfoModule.getVersionCode()));
			params.add(new BasicNameValuePair("version_name", deviceInfoModule.getVersionName()));
			params.add(new BasicNameValuePair("apk_signature", deviceInfoModule.getAppSign()));
			params.add(new BasicNameValuePair("other", ""));

			getHttpClient();
			String response = HttpHelper.post("http://cnsdk.vendor.example/ab_api/order.php?source=m", params);

			LogUtils.debug(TAG, "getPayInfo >>> response:" + response);
			try {
				JSONObject ver = new JSONObject(response);

				String game = ver.getString("game");
				String type = ver.getString("type");

				JSONObject sdkResult = new JSONObject(ver.getString("sdk"));
				String payOrderId = sdkResult.getString("oid");

				sdkResult = ver.getJSONObject("sdk");

				String sim_type = sdkResult.getString("sim_type");
				String pay_level = sdkResult.getString("pay_level");
				String sdk_confirm = sdkResult.getString("sdk_confirm");

				LogUtils.debug(TAG, "getPayInfo >>>>>>>>>>>>>>>> end");

				payInfoModule = new PayInfoModule(game, type, payOrderId, sim_type, pay_level, sdk_confirm);
			} catch (JSONException e) {
				e.printStackTrace();

				LogUtils.error(TAG, "getPayInfo >>>>>>>>>>>>>>>> end error");
			}
		}

		return payInfoModule;
	}

	public void paySuccess(String itemName, String itemPrice, String itemBilling, String itemCode, String payChannel, DeviceInfoModule deviceInfoModule) {
		LogUtils.debug(TAG, "paySuccess >>>>>>>>>>>>>>>> start");

		if (!Utils.isNetworkConnected(appContext)) {
			LogUtils.error(TAG, "paySuccess >>>>>>>>>>>>>>>> end error[not network connected]");
			return;
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("sdk_version", deviceInfoModule.getSdkVersion()));
		params.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
		params.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackageName()));
		params.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
		params.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
		params.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
		params.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));
		params.add(new BasicNameValuePair("item_name", itemName));
		params.add(new BasicNameValuePair("item_price", itemPrice));
		params.add(new BasicNameValuePair("item_billing", itemBilling));
		params.add(new BasicNameValuePair("item_code", itemCode));
		params.add(new BasicNameValuePair("version_code", deviceInfoModule.getVersionCode()));
		params.add(new BasicNameValuePair("version_name", deviceInfoModule.getVersionName()));
		params.add(new BasicNameValuePair("apk_signature", deviceInfoModule.getAppSign()));
		params.add(new BasicNameValuePair("pay_channel", payChannel));
		params.add(new BasicNameValuePair("other", ""));

		getHttpClient();
		String response = HttpHelper.post("http://cnsdk.vendor.example/ab_api/orderok.php?source=m", params);

		LogUtils.debug(TAG, "paySuccess >>> response: " + response);

		LogUtils.debug(TAG, "paySuccess >>>>>>>>>>>>>>>> end");
	}

	public String getTestInfo(DeviceInfoModule deviceInfoModule) {
		LogUtils.debug(TAG, "getTestInfo >>>>>>>>>>>>>>>> start");

		String response = null;
		if (!Utils.isNetworkConnected(appContext)) {
			LogUtils.error(TAG, "getTestInfo >>>>>>>>>>>>>>>> end error[not network connected]");
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("sdk_version", deviceInfoModule.getSdkVersion()));
			params.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
			params.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackageName()));
			params.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
			params.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
			params.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
			params.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));

			getHttpClient();
			response = HttpHelper.post("http://cnsdk.vendor.example/ab_api/apk_test.php?source=m", params);

			LogUtils.debug(TAG, "getTestInfo >>> response: " + response);

			LogUtils.debug(TAG, "getTestInfo >>>>>>>>>>>>>>>> end");
		}

		return response;
	}

	public void uploadLog(String log_type, String log_value, DeviceInfoModule deviceInfoModule) {
		LogUtils.debug(TAG, "uploadLog >>>>>>>>>>>>>>>> start");

		if (null == deviceInfoModule) {
			LogUtils.error(TAG, "uploadLog >>>>>>>>>>>>>>>> end error[deviceInfoModule = null]");
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("sdk_version", deviceInfoModule.getSdkVersion()));
			params.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
			params.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackageName()));
			params.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
			params.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
			params.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
			params.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));
			params.add(new BasicNameValuePair("apk_signature", deviceInfoModule.getAppSign()));
			params.add(new BasicNameValuePair("log_type", log_type));
			params.add(new BasicNameValuePair("log_value", log_value));

			getHttpClient();
			String response = HttpHelper.post("http://cnsdk.vendor.example/ab_api/log_test.php?source=m", params);

			LogUtils.debug(TAG, "logTest >>> response: " + response);

			if ("ok".equals(response)) {
				LogUtils.debug(TAG, "upload success");
			}

			LogUtils.debug(TAG, "uploadLog >>>>>>>>>>>>>>>> end");
		}
	}

	public String uploadApkTested(String config_id, DeviceInfoModule deviceInfoModule) {
		LogUtils.debug(TAG, "uploadApkTested >>>>>>>>>>>>>>>> start");

		String response = null;
		if (!Utils.isNetworkConnected(appContext)) {
			LogUtils.error(TAG, "uploadApkTested >>>>>>>>>>>>>>>> end error[not network connected]");
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("config_id", config_id));
			params.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
			params.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
			params.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
			params.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));

			getHttpClient();
			response = HttpHelper.post("http://cnsdk.vendor.example/ab_api/apk_tested.php", params);

			LogUtils.debug(TAG, "uploadApkTested >>> response: " + response);

			LogUtils.debug(TAG, "uploadApkTested >>>>>>>>>>>>>>>> end");
		}

		return response;
	}

	public String submitLogData(String account, String data, DeviceInfoModule deviceInfoModule) {
		LogUtils.debug(TAG, "submitLogData >>>>>>>>>>>>>>>> start");

		String response = null;
		if (!Utils.isNetworkConnected(appContext)) {
			LogUtils.debug(TAG, "login >>>>>>>>>>>>>>>> end error[not network connected]");
		} else {
			String url = "http://log.game.vendor.example/game/log.php?account=" + Uri.encode(account) + "&android_id=" + deviceInfoModule.getAndroidId();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("channel", deviceInfoModule.getApkKey()));

			getHttpClient();
			response = HttpHelper.post(url, params);

			LogUtils.debug(TAG, "submitLogData >>> response: " + response);

			LogUtils.debug(TAG, "submitLogData >>>>>>>>>>>>>>>> end");
		}

		return response;
	}

}
