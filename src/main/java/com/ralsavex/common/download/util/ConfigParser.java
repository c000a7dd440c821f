package com.ralsavex.common.download.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralsavex.common.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class ConfigParser {
  private static final String UPDATE_URL = "http://update.game.vendor.example/sdk/update.php";

  /**
   * 以当前包名和版本号向更新服务器请求更新配置，失败时为 null
   */
  public final String getConfig(Context context) {
    HttpURLConnection connection = null;
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      String url = UPDATE_URL + "?package_name=" + URLEncoder.encode(info.packageName, "UTF-8")
          + "&version_code=" + info.versionCode;
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int len;
      while ((len = in.read(buffer)) != -1) {
        out.write(buffer, 0, len);
      }
      in.close();
      return out.toString("UTF-8");
    } catch (PackageManager.NameNotFoundException e) {
      LogUtils.e("ConfigParser", "getConfig: " + e);
      return null;
    } catch (IOException e) {
      LogUtils.e("ConfigParser", "getConfig: " + e);
      return null;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
