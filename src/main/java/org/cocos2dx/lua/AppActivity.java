package org.cocos2dx.lua;

import java.util.HashMap;

import android.app.Activity;
import android.os.Bundle;

import com.dalvorio.Utils.Utils;
import com.dalvorio.sdk.DeviceInfoHolder;

public class AppActivity extends Activity {

	// 计费点 -> 计费信息, Pay reads it by the pay code the game asks for.
	public static HashMap<String, DeviceInfoHolder> payCodes = new HashMap<String, DeviceInfoHolder>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.initActivity(this);
	}

}
