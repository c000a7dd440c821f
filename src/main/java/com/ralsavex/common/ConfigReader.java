package com.ralsavex.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public final class ConfigReader {

  private ConfigReader() {
  }

  /**
   * 读取 assets 中 key=value 格式的配置文件，读不到时返回空表
   */
  public static HashMap readConfig(Context context, String fileName) {
    HashMap map = new HashMap();
    Properties properties = new Properties();
    try {
      InputStream in = context.getAssets().open(fileName);
      properties.load(in);
      in.close();
    } catch (IOException e) {
      LogUtils.e("cz", "read config failed: " + fileName);
    }
    map.putAll(properties);
    return map;
  }
}
