/*
 * Answers share requests from Lua with "1". payDobilling stores funcId, sets isCalling and posts
 * message 101. The handler then calls dispenseTask, which ignores the strings, replies through
 * backToGame and clears isCalling.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 分享功能.
 *
 */
public class Share {

    /** log tag. */
    private static final String logTag = Share.class.getName();

    /** 是否在调用其他功能. */
    private static Boolean isCalling = false;

    /** 功能ID. */
    private static int funcId = 0;

    /**
     * @Fields handler : 消息处理器.
     */
    private static Handler handler = new Handler(new Handler.Callback() {

        // Runs on the looper bound when the class was initialized; only message 101 is handled.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    Bundle data = msg.getData();
                    String str_pay = data.getString("str_pay");
                    String str_code = data.getString("str_code");
                    String str_billing = data.getString("str_billing");
                    String str_name = data.getString("str_name");
                    String str_price = data.getString("str_price");
                    dispenseTask(str_pay, str_code, str_billing, str_name, str_price);
            }
            return false;
        }
    });

    /**
     * init.
     * @param context Activity
     */
    public static void init(Activity context) {
        LogUtils.debug(logTag, "------init-----");
    }

    /**
     * 结果回调.
     * @param strOk 结果
     * @param strText 提示消息
     * @param funcPtr 脚本回调引用
     */
    public static void backToGame(String strOk, String strText, final int funcPtr) {
        LogUtils.debug(logTag, "backToGame");
        // Clearing isCalling here lets the next payDobilling be posted rather than answered at
        // once.
        isCalling = false;
        Utils.callbackLua(strOk, strText, funcPtr);
    }

    /**
     * dispense Task.
     * @param str_pay 未使用
     * @param str_code 未使用
     * @param str_billing 未使用
     * @param str_name 未使用
     * @param str_price 未使用
     */
    public static void dispenseTask(String str_pay, String str_code, String str_billing,
            String str_name, String str_price) {

        LogUtils.debug(logTag, "dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code
                + ",  str_billing:" + str_billing + ",  str_name:" + str_name
                + ",  str_price:" + str_price);

        // Every request, whatever its strings, is answered "1" with empty text.
        backToGame("1", "", funcId);
    }

    /**
     * 分享任务.
     * 
     * @param str_pay
     *            计费类型
     * @param str_code
     *            计费点
     * @param str_billing
     *            计费号
     * @param str_name
     *            -
     * @param str_price
     *            -
     * @param func_ptr
     *            脚本回调引用
     */
    public static void payDobilling(String str_pay, String str_code, String str_billing,
            String str_name, String str_price, final int func_ptr) {
        LogUtils.debug(logTag, "payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code
                + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:"
				+ str_price + ", func_id:" + func_ptr + ")");
        // Unlike Other and Pay, a request arriving while one is pending is answered "1", not "2".
        // The pending request keeps its funcId.
        if (isCalling) {
            LogUtils.debug(logTag, "is call)");
            Utils.callbackLua("1", "", func_ptr);
        } else {
            isCalling = true;
            funcId = func_ptr;

            // dispenseTask runs when the handler processes message 101; until then isCalling stays
            // true.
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
