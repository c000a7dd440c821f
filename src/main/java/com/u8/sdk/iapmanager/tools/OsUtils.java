/*
 * Finds a process name by pid among running app processes, and returns null when that list is null
 * or no entry matches.
 */
package com.u8.sdk.iapmanager.tools;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

public class OsUtils {

  /**
   * 根据进程id返回进程名
   */
  public static String getProcessName(Context cxt, int pid) {
    ActivityManager am = (ActivityManager) cxt
        .getSystemService(Context.ACTIVITY_SERVICE);
    List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
    if (runningApps == null) {
      return null;
    }
    for (RunningAppProcessInfo procInfo : runningApps) {
      if (procInfo.pid == pid) {
        return procInfo.processName;
      }
    }
    return null;
  }
}
