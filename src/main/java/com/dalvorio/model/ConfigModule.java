/*
 * Holds a clear flag, a version number, four display flags and a raw info JSON string, and toJson
 * turns them into one JSON text shaped as {"config": {...}} with the parsed info nested inside it.
 */
package com.dalvorio.model;

import com.dalvorio.Utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigModule {
	private final String tag = "JiayiModule";

	public String infoJson = "{}";
	public int clearFlag = 1;
	public int version = 0;// Config文件版本号
	public boolean showToBug = true;
	public boolean showMoreGame = true;
	public boolean showAboutUs = true;
	public boolean showExchangeCode = true;

	

	public String toJson() {

		JSONObject json = new JSONObject();
		try {
			JSONObject configJson = new JSONObject();

			// Every value is stored as a string, including ints and booleans, so version 3 becomes
			// "3" and showToBug true becomes "true".
			configJson.put("clear", String.valueOf(clearFlag));
			configJson.put("version", String.valueOf(version));
			configJson.put("isShowToBug", String.valueOf(showToBug));
			configJson.put("isShowMoreGame", String.valueOf(showMoreGame));
			configJson.put("isShowAboutUs", String.valueOf(showAboutUs));
			configJson.put("isShowToExchangeCode", String.valueOf(showExchangeCode));

			// A null or empty infoJson is replaced with "{}" in the field itself, so calling
			// toJson can change this object's state.
			if (infoJson == null || infoJson.length() == 0)
				infoJson = "{}";
			try {
				configJson.put("info", new JSONObject(infoJson));
			} catch (JSONException e) {
				configJson.put("info", new JSONObject());
			}

			json.put("config", configJson);

		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.error(tag, "========================== Json format Error ==========================");

		}

		return json.toString();

	}


}
