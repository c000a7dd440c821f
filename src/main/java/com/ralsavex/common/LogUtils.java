package com.ralsavex.common;

import android.util.Log;

public final class LogUtils {

  private LogUtils() {
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }
}
