// Stands in for the U8 channel framework's plugin.U8IAPManager: creates the carrier billing and
// statistics plugin that the settings name and forwards each call to it.
package com.u8.sdk.plugin;

import android.content.Context;

import com.u8.sdk.Constants;
import com.u8.sdk.IApManager;
import com.u8.sdk.U8SDK;

import java.util.HashMap;

public class U8IAPManager {

	private static U8IAPManager instance;

	private IApManager iapPlugin;

	private U8IAPManager() {
	}

	public static U8IAPManager getInstance() {
		if (instance == null) {
			instance = new U8IAPManager();
		}
		return instance;
	}

	public void init() {
		iapPlugin = (IApManager) U8SDK.getInstance().initPlugin(Constants.PLUGIN_TYPE_IAPMANAGER);
	}

	public boolean isSupport(String method) {
		return iapPlugin != null && iapPlugin.isSupportMethod(method);
	}

	public void guideLog(Context context, String newpay) {
		if (iapPlugin != null) {
			iapPlugin.guideLog(context, newpay);
		}
	}

	public void packageLog(Context context, String hidePay, String prompt, int sCount) {
		if (iapPlugin != null) {
			iapPlugin.packageLog(context, hidePay, prompt, sCount);
		}
	}

	public void toExchange(Context context, String orderid) {
		if (iapPlugin != null) {
			iapPlugin.toExchange(context, orderid);
		}
	}

	public void toBug(Context context, String content, String email) {
		if (iapPlugin != null) {
			iapPlugin.toBug(context, content, email);
		}
	}

	public void initProduct(Context activity, String productCode) {
		if (iapPlugin != null) {
			iapPlugin.initProduct(activity, productCode);
		}
	}

	public void initOnActivity(Context activity) {
		if (iapPlugin != null) {
			iapPlugin.initOnActivity(activity);
		}
	}

	public void pay(String payId) {
		if (iapPlugin != null) {
			iapPlugin.pay(payId);
		}
	}

	public void aboutUs() {
		if (iapPlugin != null) {
			iapPlugin.aboutUs();
		}
	}

	public String getOrderId(String gameOrder, String amount) {
		return iapPlugin == null ? "" : iapPlugin.getOrderId(gameOrder, amount);
	}

	public void exit_default() {
		if (iapPlugin != null) {
			iapPlugin.exit_default();
		}
	}

	public void exit_migu() {
		if (iapPlugin != null) {
			iapPlugin.exit_migu();
		}
	}

	public boolean isMiguInit() {
		return iapPlugin != null && iapPlugin.isMiguInit();
	}

	public int getSimType(Context context) {
		return iapPlugin == null ? 0 : iapPlugin.getSimType(context);
	}

	public void setPayCodes(HashMap payMoneyMap, HashMap costMap, HashMap goodsMap, HashMap orderMap, HashMap tipMap, HashMap startMap, HashMap nameMap) {
		if (iapPlugin != null) {
			iapPlugin.setPayCodes(payMoneyMap, costMap, goodsMap, orderMap, tipMap, startMap, nameMap);
		}
	}

	public void joinPass(Context context, String name, String join, String pay) {
		if (iapPlugin != null) {
			iapPlugin.joinPass(context, name, join, pay);
		}
	}

	public void endPass(Context context, String name, String join, String pay, String past) {
		if (iapPlugin != null) {
			iapPlugin.endPass(context, name, join, pay, past);
		}
	}

	public void payLog(String gameOrder, int amount) {
		if (iapPlugin != null) {
			iapPlugin.payLog(gameOrder, amount);
		}
	}
}
