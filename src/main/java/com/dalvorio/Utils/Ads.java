/*
 * Bridges game requests to a reply callback, one request at a time. payDobilling accepts a
 * request, stores its func_id in funcId and posts the request fields to a handler. dispenseTask
 * and backToGame finish the request: they clear the busy flag and call Utils.callbackToGame.
 * Because the static paying flag and funcId are shared, a request must be finished through
 * backToGame before another can be accepted.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class Ads {

  private final static String TAG = Ads.class.getName();
  /**
   * Set when payDobilling accepts a request and cleared by backToGame; while it is set, new
   * requests are answered at once and are not posted.
   */
  private static Boolean paying = false;
  private static int funcId = 0;
  /**
   * The handler is built during class initialisation with no Looper argument, so it uses the
   * looper of whichever thread first loads the class.
   */
  private static Handler handler = new Handler(new AdsHandlerCallback());


  public static void init(Activity activity) {
    LogUtils.info(TAG, "------Utils.Ads.init-----");
  }

  public static void backToGame(String str_ok, String str_text, int func_id) {
    LogUtils.info(TAG, "backToGame");
    paying = false;
    Utils.callbackToGame(str_ok, str_text, func_id);
  }

  public static void dispenseTask(String str_pay, String str_code,
                                  String str_billing, String str_name, String str_price) {
    LogUtils.info(TAG, "dispense_task (" + "str_pay:" + str_pay + ", "
        + " str_code:" + str_code + ", " + " str_billing:" + str_billing + ", "
        + " str_name:" + str_name + ", " + " str_price:" + str_price);

    // Ignores every argument and replies "1" with empty text to funcId, the id of the last
    // accepted request.
    backToGame("1", "", funcId);
  }

  public static void payDobilling(String str_pay, String str_code,
                                  String str_billing, String str_name, String str_price, int func_id) {
    LogUtils.info(TAG, "payDobilling　(" + "str_pay:" + str_pay + ", "
        + "str_code:" + str_code + ", " + "str_billing:" + str_billing
        + ", " + "str_name:" + str_name + ", " + "str_price:"
        + str_price + ", " + "func_id:" + func_id + ")");
    // A request made while another is pending gets an immediate "1" reply with its own func_id,
    // and funcId and paying stay as they were.
    if (paying) {
      LogUtils.info(TAG, "error(is call)");
      Utils.callbackToGame("1", "", func_id);
    } else {
      paying = true;
      funcId = func_id;
      Message msg = handler.obtainMessage();
      msg.what = 101;
      Bundle b = new Bundle();
      b.putString("str_pay", str_pay);
      b.putString("str_code", str_code);
      b.putString("str_billing", str_billing);
      b.putString("str_name", str_name);
      b.putString("str_price", str_price);
      msg.setData(b);
      handler.sendMessage(msg);
    }
  }
}
