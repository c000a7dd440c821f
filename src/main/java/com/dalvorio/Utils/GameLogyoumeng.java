/*
 * Forwards game statistics calls by reflection to a class named in ZQSDK.mYoumengClass and always
 * answers the game at once. payDobilling records str_code in the public payCode field, forwards
 * the five strings and replies "1" with empty text to func_id. When no class name is configured,
 * only the log and the reply happen.
 */
package com.dalvorio.Utils;

import android.text.TextUtils;

import com.dalvorio.sdk.ZQSDK;

public class GameLogyoumeng {

    private final static String TAG = GameLogyoumeng.class.getSimpleName();
    public static String payCode = "1";

    public static boolean dispatchSdkCall(String str_pay, String str_code, String str_billing, String str_name, String str_price) {
        LogUtils.info(TAG, new StringBuilder().append("onSdkCall (str_pay:").append(str_pay).append(", str_code: ").append(str_code).append(" str_billing:").append(str_billing).append(", str_name:").append(str_name).append(" str_price:").append(str_price).toString());

        // 通过反射调用配置的统计类
        if (!TextUtils.isEmpty(ZQSDK.mYoumengClass)) {
            // The parameter types are taken from each argument's getClass(), so a null argument
            // throws here before any call is made.
            Utils.invokeMethod(ZQSDK.mYoumengClass, "onSdkCall", new Class[]{str_pay.getClass(), str_code.getClass(), str_billing.getClass(), str_name.getClass(), str_price.getClass()}, new Object[]{str_pay, str_code, str_billing, str_name, str_price});

            return true;
        }

        // Both paths return true, so the result does not show whether a class was configured.
        return true;
    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id) {
        LogUtils.info(TAG, new StringBuilder().append("(str_pay:").append(str_pay).append(", str_code:").append(str_code).append(", str_billing:").append(str_billing).append(", str_name:").append(str_name).append(", str_price:").append(str_price).append(", func_id:").append(func_id).append(")").toString());
        GameLogyoumeng.payCode = str_code;
        dispatchSdkCall(str_pay, str_code, str_billing, str_name, str_price);
        // The reply does not depend on the forwarded call.
        Utils.callbackToGame("1", "", func_id);
    }
}
