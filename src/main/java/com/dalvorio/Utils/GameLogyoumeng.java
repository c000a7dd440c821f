package com.dalvorio.Utils;

import android.text.TextUtils;

import com.dalvorio.sdk.ZQSDK;

public class GameLogyoumeng {

    private final static String TAG = GameLogyoumeng.class.getSimpleName();
    public static String payCode = "1";

    public static boolean dispatchSdkCall(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5) {
        LogUtils.info(TAG, new StringBuilder().append("onSdkCall (str_pay:").append(paramString1).append(", str_code: ").append(paramString2).append(" str_billing:").append(paramString3).append(", str_name:").append(paramString4).append(" str_price:").append(paramString5).toString());

        // 通过反射调用配置的统计类
        if (!TextUtils.isEmpty(ZQSDK.mYoumengClass)) {
            Utils.invokeMethod(ZQSDK.mYoumengClass, "onSdkCall", new Class[]{paramString1.getClass(), paramString2.getClass(), paramString3.getClass(), paramString4.getClass(), paramString5.getClass()}, new Object[]{paramString1, paramString2, paramString3, paramString4, paramString5});

            return true;
        }

        return true;
    }

    public static void payDobilling(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, int paramInt) {
        LogUtils.info(TAG, new StringBuilder().append("(str_pay:").append(paramString1).append(", str_code:").append(paramString2).append(", str_billing:").append(paramString3).append(", str_name:").append(paramString4).append(", str_price:").append(paramString5).append(", func_id:").append(paramInt).append(")").toString());
        GameLogyoumeng.payCode = paramString2;
        dispatchSdkCall(paramString1, paramString2, paramString3, paramString4, paramString5);
        Utils.callbackToGame("1", "", paramInt);
    }
}
