package com.ixvivex.sehyzzy.mi;

import java.util.HashMap;

/**
 * 游戏计费点, 每个表都以计费点id为键。
 */
public class PayCodeOperator {

	public static HashMap<String, String> SubjectPayCodes = new HashMap<String, String>();//计费点名称
	public static HashMap<String, String> BodyPayCodes = new HashMap<String, String>();//计费点描述
	public static HashMap<String, String> priceHashMap = new HashMap<String, String>();//价格(分)
	public static HashMap<String, String> MMHashMap = new HashMap<String, String>();//移动MM短代码
	public static HashMap<String, String> JDHashMap = new HashMap<String, String>();//移动基地(咪咕)短代码
	public static HashMap<String, String> WOHashMap = new HashMap<String, String>();//联通短代码
	public static HashMap<String, String> EgameHashMap = new HashMap<String, String>();//电信短代码
	public static HashMap<String, String> KPPayCodes = new HashMap<String, String>();//kp支付ID
	public static HashMap<String, String> MiPayCodes = new HashMap<String, String>();//小米支付ID

	static {
		put("1", "新手礼包", "获得金币10000", "200", "30000000000101", "001", "001", "5000000001", "kp001", "mi001");
		put("2", "金币礼包", "获得金币60000", "1000", "30000000000102", "002", "002", "5000000002", "kp002", "mi002");
		put("3", "复活", "立即原地复活", "600", "30000000000103", "003", "003", "5000000003", "kp003", "mi003");
	}

	private static void put(String payId, String subject, String body, String price, String mm, String jd,
			String wo, String egame, String kp, String mi) {
		SubjectPayCodes.put(payId, subject);
		BodyPayCodes.put(payId, body);
		priceHashMap.put(payId, price);
		MMHashMap.put(payId, mm);
		JDHashMap.put(payId, jd);
		WOHashMap.put(payId, wo);
		EgameHashMap.put(payId, egame);
		KPPayCodes.put(payId, kp);
		MiPayCodes.put(payId, mi);
	}
}
