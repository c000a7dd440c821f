package com.u8.sdk.iapmanager.tools;

import android.content.Context;

import com.hs.dt.tj.util.IMSInfo;

/**
 * SIM card, device and meta-data helpers.
 */
public class Tools {

  /**
   * 0 无卡, 1 移动, 2 联通, 3 电信, 4 其他运营商
   */
  public static int GetOperators(Context context) {
    return new IMSInfo(context).getOperatorsId();
  }

  public static boolean isHaveSIMCard(Context context) {
    return new IMSInfo(context).hasSimCard();
  }

  public static String GetImei(Context context) {
    return new IMSInfo(context).getImei();
  }

  public static String GetImsi(Context context) {
    return new IMSInfo(context).getImsi();
  }

  public static String GetMobileModel() {
    return android.os.Build.MODEL;
  }

  /**
   * 读取 application 的 meta-data
   */
  public static String getValue(Context context, String name) {
    return new IMSInfo(context).getMetaData(name);
  }
}
