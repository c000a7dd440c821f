package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalvorio.sdk.SDKConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计.
 * 
 */
public class Sts {

    /** log tag. */
    private static final String logTag = Sts.class.getName();

    /** 资源列表. */
    private static List<SDKConfig> sdkList = new ArrayList<SDKConfig>();

    /** 是否在调用其他功能. */
    private static Boolean isCalling = false;

    /** 功能ID. */
    private static int funcId = 0;

    /**
     * @Fields handler : 消息处理器.
     */
    private static Handler handler = new Handler(new Handler.Callback() {

        // The handler is bound to the Looper of the thread that first loads this class, so
        // dispenseTask runs on that thread.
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
     * @param is_ok 结果码
     * @param is_text 错误信息（用于错误提示文本）
     * @param func_ptr Lua传入的回调函数
     */
    public static void backToGame(String is_ok, String is_text, final int func_ptr) {
        LogUtils.debug(logTag, "backToGame");
        isCalling = false;
        Utils.callbackLua(is_ok, is_text, func_ptr);
    }

    /**
     * dispense Task(分发任务).
     * @param str_pay str_pay
     * @param str_code "run", "order", "other" 仅记录日志
     * @param str_billing 根据不同的行为做不同的事
     * @param str_name 根据不同的行为做不同的事
     * @param str_price 根据不同的行为做不同的事
     */
    public static void dispenseTask(String str_pay, String str_code, String str_billing,
            String str_name, String str_price) {

        LogUtils.debug(logTag, "dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code
                + ",  str_billing:" + str_billing + ",  str_name:" + str_name
                + ",  str_price:" + str_price);

        // The code only selects a log line; every code, known or not, goes on to callSdk, and Lua
        // then gets "1".
        if (str_code.equals("run")) {
            LogUtils.debug(logTag, "run");
        } else if (str_code.equals("order")) {
        	LogUtils.debug(logTag, "order");
        } else if (str_code.equals("other")) {
        	LogUtils.debug(logTag, "other");
        }
        callSdk(str_pay, str_code, str_billing, str_name, str_price);
        backToGame("1", "", funcId);
    }

    /**
     * 调用已配置SDK的onSdkCall.
     * @param str_pay str_pay
     * @param str_code str_code
     * @param str_billing 根据不同的行为做不同的事
     * @param str_name 根据不同的行为做不同的事
     * @param str_price 根据不同的行为做不同的事
     */
    public static void callSdk(String str_pay, String str_code, String str_billing,
            String str_name, String str_price) {
        LogUtils.debug(logTag, "call_sdk (str_pay:" + str_pay + ",  str_code:" + str_code
                + ",  str_billing:" + str_billing + ",  str_name:" + str_name + ",  str_price:"
				+ str_price);
        // The SDKs are those the game configured through Pay.addSdkConfig; with none, no SDK is
        // called.
        sdkList = new ArrayList<SDKConfig>(Pay.sdkConfigs.values());
        int len = sdkList.size();
        if (len != 0) {
            for (int i = 0; i < len; i++) {
                String className = sdkList.get(i).sdkClass;

                // 只调用类型大于0的SDK
                if (sdkList.get(i).sdkType > 0) {
                    // Each onSdkCall takes four Strings in the order billing, code, name, price;
                    // str_pay is not passed.
                    Class[] argsClass = new Class[] { String.class, String.class, String.class,
                            String.class };
                    Object[] args = new Object[] { str_billing, str_code, str_name, str_price };
                    LogUtils.debug(logTag, "call_sdk >>> class_name:" + className + ",fun_name:onSdkCall");
                    Utils.invokeStaticMethod(className, "onSdkCall", argsClass, args);
                }
            }
        }
    }

    /**
     * @param str_pay 计费类型
     * @param str_code 计费点
     * @param str_billing 计费号
     * @param str_name -
     * @param str_price -
     * @param func_ptr Lua传入的回调函数
     */
    public static void payDobilling(String str_pay, String str_code, String str_billing,
            String str_name, String str_price, final int func_ptr) {

        LogUtils.debug(logTag, "payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code
                + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:"
				+ str_price + ", func_id:" + func_ptr + ")");
        // While a request is pending, the new caller gets "0" and funcId keeps the pending id.
        if (isCalling) {
            LogUtils.debug(logTag, "error(is call)");
            Utils.callbackLua("0", "", func_ptr);
        } else {
            isCalling = true;
            funcId = func_ptr;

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
