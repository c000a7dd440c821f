// Stands in for the U8 channel framework's IApManager: the carrier billing and statistics plugin
// type (Constants.PLUGIN_TYPE_IAPMANAGER).
package com.u8.sdk;

import android.content.Context;

import java.util.HashMap;

public interface IApManager {

	boolean isSupportMethod(String methodName);

	void guideLog(Context context, String newpay);

	void packageLog(Context context, String hidePay, String prompt, int sCount);

	void toExchange(Context context, String orderid);

	void toBug(Context context, String content, String email);

	void initProduct(Context activity, String productCode);

	void initOnActivity(Context activity);

	void pay(String payId);

	void aboutUs();

	String getOrderId(String gameOrder, String amount);

	void exit_default();

	void exit_migu();

	boolean isMiguInit();

	int getSimType(Context context);

	void setPayCodes(HashMap payMoneyMap, HashMap costMap, HashMap goodsMap, HashMap orderMap, HashMap tipMap, HashMap startMap, HashMap nameMap);

	void joinPass(Context context, String name, String join, String pay);

	void endPass(Context context, String name, String join, String pay, String past);

	void payLog(String gameOrder, int amount);
}
