package com.ralsavex.common.download.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

  /**
   * 取整数字段，缺少或无法解析时为 0
   */
  public static int getInt(String json, String key) {
    try {
      return new JSONObject(json).optInt(key);
    } catch (JSONException e) {
      return 0;
    }
  }

  /**
   * 取字符串字段，缺少或无法解析时为 null
   */
  public static String getString(String json, String key) {
    try {
      return new JSONObject(json).optString(key, null);
    } catch (JSONException e) {
      return null;
    }
  }
}
