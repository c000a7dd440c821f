/*
 * Runs in-game purchases and keeps their state in static fields shared across calls. payDobilling
 * marks a purchase busy, stores funcId, and looks up the price point in AppActivity.payCodes.
 * fetchOrder fills the order fields and payLevel from the server. dispenseTask posts message 2,
 * whose handler runs dispatchPay; it picks an SDK class from sdkConfigs by payLevel, or by SIM
 * operator when payLevel is empty, and calls that class's static onSdkCall by reflection. Refusals
 * go through backToGame, which clears isPaying. paySuccess reports a finished purchase to the
 * server from the stored price-point info.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalvorio.api.ServerApi;
import com.dalvorio.model.PayInfoModule;
import com.dalvorio.sdk.DeviceInfoHolder;
import com.dalvorio.sdk.SDKConfig;
import com.dalvorio.sdk.SimplePayDialog;
import com.dalvorio.sdk.VerifyPayDialog;
import com.dalvorio.sdk.ZQSDK;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Random;

import org.cocos2dx.lua.AppActivity;

/**
 * 计费.
 *
 */
public class Pay {

    /** log tag. */
    static final String logTag = Pay.class.getSimpleName();

    /** 是否在付费中. */
    private static Boolean isPaying = false;

    /** 功能ID. */
    public static int funcId = 0;

    /** 计费点. */
    public static String payCode = "";

    /** 渠道ID. */
    static String channelId = "0";

    /** 订单号. */
    private static String orderNo = "";

    /** 金额. */
    private static String payAmount = "";

    /** 支付级别. */
    private static String payLevel = "";

    /** 付费状态. */
    static String payStatus = "0";

    /** 商品名字. */
    public static String commodityName = "";

    /** 商品价格. */
    public static String commodityPrice = "";

    /** 计费点信息. */
    private static DeviceInfoHolder currentPayInfo = null;

    /** SDK配置. */
    public static HashMap<Integer, SDKConfig> sdkConfigs = new HashMap<Integer, SDKConfig>();

    /** 计费方式. */
    private static String payType = "";

    /** 消息处理器. */
    private static Handler handler = new Handler(new Handler.Callback() {

        // Message 2, posted by dispenseTask, runs dispatchPay on the looper this handler was bound
        // to when the class was initialized. Other codes are ignored.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 发起付费请求
                case 2:
                    Bundle bundle = msg.getData();
                    String str_pay = bundle.getString("str_pay");
                    String str_code = bundle.getString("str_code");
                    String str_billing = bundle.getString("str_billing");
                    String str_name = bundle.getString("str_name");
                    String str_price = bundle.getString("str_price");
                    dispatchPay(str_pay, str_code, str_billing, str_name, str_price);
                    break;
            }
            return false;
        }
    });

    /**
     * A success is reported only when payDobilling found a price point. payToBack receives
     * simNumber as item_name, commodityPrice as item_price, versionName as item_billing and
     * versionCode as item_code.
     */
    public static void paySuccess() {
        LogUtils.debug(logTag, "paySuccess");
        if (currentPayInfo != null) {
            payToBack(currentPayInfo.simNumber, commodityPrice, currentPayInfo.versionName, currentPayInfo.versionCode);
        }
    }

    /**
     * init.
     * @param context Activity
     */
    public static void init(Activity context) {
        LogUtils.debug(logTag, "------Utils.Pay.init-----");
    }

    /**
     * @param sdkType 计费类型
     * @param sdkConfig 计费信息
     */
    public static void addSdkConfig(Integer sdkType, SDKConfig sdkConfig) {
        LogUtils.debug(logTag, "add_sdk_config");
        // A later config with the same key replaces the earlier one. dispatchPay looks configs up
        // by the integer payLevel, threeNetPay by keys 1, 3 and 5, and Sts iterates all values.
        sdkConfigs.put(sdkType, sdkConfig);
    }

    /**
     * 计费结果回调.
     * @param str_ok 结果码
     * @param str_text 错误信息（用于错误提示文本）
     * @param func_id Lua传入的回调函数
     */
    public static void backToGame(String str_ok, String str_text, final int func_id) {
        LogUtils.debug(logTag, "backToGame: str_ok:" + str_ok + ", str_text:" + str_text
                + ", func_id:" + func_id);
        // Clearing isPaying first lets the next payDobilling be accepted. Every "2" reply in this
        // class comes through here, except the busy refusal in payDobilling.
        isPaying = false;
        Utils.callbackLua(str_ok, str_text, func_id);

        new Thread() {
            @Override
            public void run() {
            }
        }.start();
    }

    /**
     * 获取订单信息
     */
    public static void fetchOrder(String str_pay, String str_code, String str_billing,
            String str_name) {
        // The server lookup receives commodityName and commodityPrice, so payDobilling must have
        // filled them first. On a null result every order field keeps its previous value.
        PayInfoModule info = ServerApi.getInstance(ZQSDK.getInstance().getActivity())
                .getPayInfo(str_pay, str_code, str_billing, str_name, commodityName,
                        commodityPrice, ZQSDK.getInstance().getDeviceInfo());
        if (info != null) {
            orderNo = info.getGame();
            channelId = info.getType();
            payCode = info.getOrderId();
            payAmount = info.getSimType();
            // The payLevel stored here decides in dispatchPay which SDK config is used.
            payLevel = info.getPayLevel();
            payStatus = info.getSdkConfirm();
        }
    }

    /**
     * dispense Task.
     * @param str_pay str_pay
     * @param str_code str_code
     * @param str_billing str_billing
     * @param str_name str_name
     * @param str_price str_price
     */
    public static void dispenseTask(String str_pay, String str_code, String str_billing,
            String str_name, String str_price) {

        LogUtils.debug(logTag, "dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code
                + ",  str_billing:" + str_billing + ",  str_name:" + str_name
                + ",  str_price:" + str_price);

        // GameLogyoumeng.payCode must be a decimal integer string. The logging call is skipped
        // only when it is "1": "0" gives payCodei 1 and sends "1", "1" gives 2 and sends nothing,
        // and "2" gives 3 and sends "3".
        int payCodei = Integer.parseInt(GameLogyoumeng.payCode);
        payCodei = payCodei + 1;
        if (payCodei != 2) {
            LogUtils.debug(logTag, "GameLogyoumeng-----------" + payCodei + "---------");
            GameLogyoumeng.dispatchSdkCall("", "" + payCodei, str_billing, str_name, str_price);
        }

        // The payment itself is deferred: message 2 carries the five strings to the handler, which
        // calls dispatchPay.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        Bundle b = new Bundle();
        b.putString("str_pay", str_pay);
        b.putString("str_code", str_code);
        b.putString("str_billing", str_billing);
        b.putString("str_name", str_name);
        b.putString("str_price", str_price);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    /**
     * 计费成功，向服务器汇报.
     * @param item_name item_name
     * @param item_price item_price
     * @param item_billing item_billing
     * @param item_code item_code
     */
    public static void payToBack(String item_name, String item_price, String item_billing,
    		String item_code) {
        LogUtils.debug(logTag, "payToBack (item_name:" + item_name + ", item_price:" + item_price
                + ", item_billing:" + item_billing + ", item_code:" + item_code + ")");
        ServerApi.getInstance(ZQSDK.getInstance().getActivity()).paySuccess(item_name,
                item_price, item_billing, item_code, payType, ZQSDK.getInstance().getDeviceInfo());
    }

    /**
     * 按支付级别发起计费
     * @param str_pay :
     * @param str_code : item code (计费代码).
     * @param str_billing : item billing.
     * @param str_name : item name (商品名称 ).
     * @param str_price : item price (商品费用 ).
     */
    static void dispatchPay(String str_pay, String str_code, String str_billing, String str_name,
            String str_price) {

        LogUtils.debug(logTag, "payLevel: " + payLevel);
        // A listener may override the server's payLevel. A non-empty return replaces the static
        // field, so the override also holds for later payments until fetchOrder sets payLevel
        // again.
        if (ZQSDK.mOnPayLevelListener != null) {
            String level = ZQSDK.mOnPayLevelListener.onPayLevel(payLevel);
            if (!TextUtils.isEmpty(level)) {
                payLevel = level;
                LogUtils.debug(logTag, "手动修改PayLevel！！！");
            }
        }

        if (!TextUtils.isEmpty(payLevel)) {
            if (ZQSDK.mOnPluginListener != null) {
                // The comparison is by exact string, so only "2", "4", "6" or "8" signal true.
                // "02" signals false, even though parseInt below reads it as 2.
                if (payLevel.equals(String.valueOf(2))
                        || payLevel.equals(String.valueOf(4))
                        || payLevel.equals(String.valueOf(6))
                        || payLevel.equals(String.valueOf(8))) {
                    ZQSDK.mOnPluginListener.onPlugin(true);
                } else {
                    ZQSDK.mOnPluginListener.onPlugin(false);
                }
            }
            // payLevel must be numeric, because Integer.parseInt throws on anything else. If there
            // is no config for that key, Lua gets "2".
            SDKConfig sdkConfig = sdkConfigs.get(Integer.parseInt(payLevel));
            if (sdkConfig == null) {
                LogUtils.error(logTag, "<<<<<<<<<<<<<<<<< no suitable SDK config >>>>>>>>>>>>>>>");
                backToGame("2", "", funcId);
                return;
            }
            // payType is kept here and sent to the server later by payToBack.
            payType = sdkConfig.sdkType + "";
            String className = sdkConfig.sdkClass;
            LogUtils.debug(logTag, "Pay type:" + payType + ", className:" + className);
            invokeSdkCall(className, str_pay, str_code, str_billing, str_name, str_price);
        } else {
            // With no payLevel, the SIM operator chooses the SDK, but only when the SIM state is
            // READY; otherwise Lua gets "2".
            if (ZQSDK.getInstance().mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                threeNetPay(str_pay, str_code, str_billing, str_name, str_price);
            } else {
                backToGame("2", "", funcId);
            }
        }
    }

    /**
     * @param className SDK类名
     * @param str_pay str_pay
     * @param str_code str_code
     * @param str_billing str_billing
     * @param str_name str_name
     * @param str_price str_price
     */
    private static void invokeSdkCall(String className, String str_pay, String str_code,
            String str_billing, String str_name, String str_price) {
        Class tempClass = null;
        Method method = null;
        // Parameter types come from each argument's runtime class, so all five are String. The
        // target must be a public onSdkCall(String, String, String, String, String). Each argument
        // must be non-null, because getClass runs before the try.
        Class[] parameterTypes = new Class[] { str_pay.getClass(), str_code.getClass(),
                str_billing.getClass(), str_name.getClass(), str_price.getClass() };
        Object[] parameterValues = new Object[] { str_pay, str_code, str_billing, str_name, str_price };
        try {
            tempClass = Class.forName(className);
            method = tempClass.getMethod("onSdkCall", parameterTypes);
            // invoke with a null receiver calls a static method. A missing class or method, or an
            // exception thrown inside onSdkCall, is caught and answered "2". On success no reply
            // is sent here, and isPaying stays set.
            method.invoke(null, parameterValues);
        } catch (Exception e) {
            e.printStackTrace();
            backToGame("2", "", funcId);
        }
    }

    /**
     * 按运营商选择计费SDK.
     * @param str_pay str_pay
     * @param str_code str_code
     * @param str_billing str_billing
     * @param str_name str_name
     * @param str_price str_price
     */
    private static void threeNetPay(String str_pay, String str_code, String str_billing,
            String str_name, String str_price) {
        String className = null;
        // getSimOperator returns the operator code as a string, and the branches below compare it
        // exactly.
        String operator = ZQSDK.getInstance().mTelephonyManager.getSimOperator();

        LogUtils.debug(logTag, "threeNetPay >>> operator:" + operator);
        // Operator codes are matched in groups, and each group uses sdkConfigs key 1, 3 or 5. If
        // no group matches, className stays null, Class.forName throws inside invokeSdkCall's try,
        // and Lua gets "2". A missing config answers "2" as well.
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")  // 移动
                ) {
            LogUtils.debug(logTag, "NetPay >>> Migu");
            SDKConfig config = sdkConfigs.get(1);
            if (config == null) {
                backToGame("2", "", funcId);
                return;
            }
            className = config.sdkClass;
        } else if (operator.equals("46001") || operator.equals("46006")) {
            LogUtils.debug(logTag, "NetPay >>> UniPay");
            SDKConfig config = sdkConfigs.get(3);
            if (config == null) {
                backToGame("2", "", funcId);
                return;
            }
            className = config.sdkClass;
        } else if (operator.equals("46003") || operator.equals("46005")) {
            LogUtils.debug(logTag, "NetPay >>> Telecom");
            SDKConfig config = sdkConfigs.get(5);
            if (config == null) {
                backToGame("2", "", funcId);
                return;
            }
            className = config.sdkClass;
        }
        invokeSdkCall(className, str_pay, str_code, str_billing, str_name, str_price);
    }

    /**
     * @param price 费用
     * @param name 计费点名称
     * @param str_pay str_pay
     * @param str_code str_code
     * @param str_billing str_billing
     * @param className 计费类名
     */
    static void showConfirmDialog(final String price, final String name,
            final String str_pay, final String str_code, final String str_billing,
            final String className) {
        final VerifyPayDialog pd = new VerifyPayDialog(ZQSDK.getInstance().getActivity());
        // The prompt shows price and name exactly as passed.
        String text = "立即花费" + price + "元,购买" + name;
        pd.messageView.setText(text);
        // a and b each range from 0 to 99, so the expected answer is 0 to 198, e.g. 17 + 25 = 42.
        Random ran = new Random();
        int a = ran.nextInt(100);
        int b = ran.nextInt(100);
        final int comfirmResult = a + b;
        LogUtils.debug(logTag, "comfirmResult:" + comfirmResult);
        pd.firstNumberView.setText("" + a);
        pd.secondNumberView.setText("" + b);

        pd.answerInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the text to "" inside onTextChanged fires this watcher again with an
                // empty string, which the length check skips.
                String msg = s.toString();
                if (msg.length() > 0) {
                    try {
                        // Non-digit text, or digits too large for int, throw NumberFormatException
                        // and clear the field.
                        int length = Integer.parseInt(msg);
                        // Text is erased once it can no longer become comfirmResult, so "4" stays
                        // while "42" is typed.
                        if (length != comfirmResult && !String.valueOf(comfirmResult).startsWith(msg)) {
                            pd.answerInput.setText("");
                        }
                    } catch (NumberFormatException e) {
                        pd.answerInput.setText("");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pd.setOnPositiveListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pd.dismiss();
                // Confirming passes name and price as str_name and str_price to the SDK call.
                invokeSdkCall(className, str_pay, str_code, str_billing, name, price);
            }
        });

        pd.setOnNegativeListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pd.dismiss();
                // Cancelling answers "2" and clears isPaying.
                backToGame("2", "", funcId);
            }
        });
        pd.show();
    }

    /**
     * @param price price.
     * @param name 计费点名称
     * @param str_pay str_pay
     * @param str_code str_code
     * @param str_billing str_billing
     * @param className 计费类名
     */
    static void showSimpleDialog(final String price, final String name,
            final String str_pay, final String str_code, final String str_billing,
            final String className) {

        final SimplePayDialog pd = new SimplePayDialog(ZQSDK.getInstance().getActivity());
        String text = "立即花费" + price + "元,购买" + name;
        System.out.println(text);
        pd.messageView.setText(text);
        pd.setOnPositiveListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pd.dismiss();
                // This is the same SDK call as in the confirm dialog, made without the arithmetic
                // step.
                invokeSdkCall(className, str_pay, str_code, str_billing, name, price);
            }
        });
        pd.setOnNegativeListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pd.dismiss();
                // Cancelling answers "2" and clears isPaying.
                backToGame("2", "", funcId);
            }
        });
        pd.show();
    }

    /**
     * 计费任务.
     * @param str_pay 计费类型
     * @param str_code 计费点
     * @param str_billing 计费号
     * @param str_name -
     * @param str_price -
     * @param func_id Lua传入的回调函数
     */
    public static void payDobilling(String str_pay, final String str_code, String str_billing,
            String str_name, String str_price, final int func_id) {

        LogUtils.debug(logTag, "payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code
                + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:"
				+ str_price + ", func_id:" + func_id + ")");
        // A second request while one is active is refused with "2" directly. The active request
        // keeps its funcId and currentPayInfo.
        if (isPaying) {
            LogUtils.debug(logTag, "error(is call)");
            Utils.callbackLua("2", "", func_id);
        } else {
            isPaying = true;
            funcId = func_id;

            if (ZQSDK.mJiayiImpl != null) {
                // buyItem is posted to the UI thread and runs after this method returns; the
                // lookup below does not wait for it.
                ZQSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZQSDK.mJiayiImpl.buyItem(str_code);
                    }
                });
            }

            // 按计费点查找计费信息
            if (!AppActivity.payCodes.isEmpty()) {
                currentPayInfo = AppActivity.payCodes.get(str_code);
                if (currentPayInfo != null) {
                    // code, billing, name and price are only logged. commodityName and
                    // commodityPrice are what fetchOrder sends, and paySuccess reuses
                    // commodityPrice.
                    String code = currentPayInfo.packageName;
                    String billing = currentPayInfo.versionName;
                    String name = currentPayInfo.versionCode;
                    String price = currentPayInfo.simNumber;
                    commodityPrice = currentPayInfo.imei;
                    commodityName = currentPayInfo.phoneType;

					LogUtils.debug(logTag, "str_code:" + code +
                            ",str_billing:" + billing +
                            ",str_name:" + name +
                            ",str_price:" + price +
                            ",commodtyName:" + commodityName +
                            ",commodtyPrice:" + commodityPrice);
                }
            }
        }
    }
}
