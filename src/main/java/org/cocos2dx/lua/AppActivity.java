package org.cocos2dx.lua;

import java.util.HashMap;

import android.app.Activity;
import android.os.Bundle;

import com.dalvorio.Utils.Utils;
import com.dalvorio.sdk.DeviceInfoHolder;
import com.ixvivex.sehyzzy.mi.PayCodeOperator;

public class AppActivity extends Activity {

	// 计费点 -> 计费信息, Pay reads it by the pay code the game asks for.
	public static HashMap<String, DeviceInfoHolder> payCodes = new HashMap<String, DeviceInfoHolder>();

	// 游戏的计费点, 字段按 Pay.paySuccess 汇报的顺序: 名称, 价格, 计费代码, 计费点
	static {
		for (String payId : PayCodeOperator.priceHashMap.keySet()) {
			DeviceInfoHolder info = new DeviceInfoHolder();
			info.simNumber = PayCodeOperator.SubjectPayCodes.get(payId);
			info.phoneType = PayCodeOperator.SubjectPayCodes.get(payId);
			info.imei = PayCodeOperator.priceHashMap.get(payId);
			info.versionName = PayCodeOperator.MiPayCodes.get(payId);
			info.versionCode = payId;
			info.packageName = payId;
			payCodes.put(payId, info);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.initActivity(this);
	}

}
