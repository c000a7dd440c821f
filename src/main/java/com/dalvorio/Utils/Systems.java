/*
 * Handles system requests from Lua: opening the dialer, exit, SDK init and customer-service info.
 * payDobilling stores funcId, sets isCalling and posts message 101. The handler then runs
 * dispenseTask, which branches on the exact str_code and replies through backToGame, clearing
 * isCalling. The "cusservice" code replies later from a worker thread that fetches data from the
 * server.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalvorio.api.ServerApi;
import com.dalvorio.model.CustomerInfo;
import com.dalvorio.sdk.ZQSDK;

/**
 * 系统.
 *
 */
public class Systems {

    /** log tag. */
    private static final String logTag = Systems.class.getSimpleName();

    /** 是否在调用其他功能. */
    private static Boolean isCalling = false;

    /** 功能ID. */
    private static int funcId = 0;

    /**
     * @Fields handler : 消息处理器.
     */
    private static Handler handler = new Handler(new Handler.Callback() {
        // Only message 101 is handled, on the looper bound when the class was initialized.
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
     * @param context Activity
     */
    public static void init(Activity context) {
        LogUtils.debug(logTag, "------init-----");
    }

    /**
     * @param phone 电话号码
     */
    private static void callPhone(String phone) {
        // Lua is answered "1" with text "0" before the dialer opens. ACTION_DIAL only fills in the
        // number and does not place the call; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        backToGame("1", "0", funcId);
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZQSDK.getInstance().getActivity().startActivity(intent);
    }

    /**
     * 结果回调.
     * @param is_ok 结果码
     * @param is_text 返回文本
     * @param func_ptr Lua传入的回调函数
     */
    public static void backToGame(String is_ok, String is_text, final int func_ptr) {
        LogUtils.debug(logTag, "backToGame");
        // Clearing isCalling here lets the next payDobilling be posted.
        isCalling = false;
        Utils.callbackLua(is_ok, is_text, func_ptr);
    }

    /**
     * @param str_pay str_pay
     * @param str_code callphone 打开拨号本
     * str_code:exit 退出游戏
     * str_code:sdkinit 初始化回调
     * str_code:cusservice 获取客服信息
     * str_code:sendsms, getinfo, apksign 仅记录日志
     * @param str_billing 根据不同的行为做不同的事
     * @param str_name 根据不同的行为做不同的事
     * @param str_price 根据不同的行为做不同的事
     */
    public static void dispenseTask(String str_pay, String str_code, String str_billing, String str_name,
            String str_price) {

        LogUtils.debug(logTag, "dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code
                + ",  str_billing:" + str_billing + ",  str_name:" + str_name + ",  str_price:"
				+ str_price);

        // Codes are compared exactly, without trimming. Codes that are only logged, and unknown
        // codes, get "1".
        if (str_code.equals("callphone")) {
            LogUtils.debug(logTag, "callphone---------" + str_code + str_billing);
            // str_billing is the phone number, placed after "tel:" in the URI.
            callPhone(str_billing);
            backToGame("1", "", funcId);
        } else if (str_code.equals("sendsms")) {
        	LogUtils.debug(logTag, "sendsms");
            backToGame("1", "", funcId);
        } else if (str_code.equals("getinfo")) {
        	LogUtils.debug(logTag, "getinfo");
            backToGame("1", "", funcId);
        } else if (str_code.equals("exit")) {
        	LogUtils.debug(logTag, "exit:" + funcId);
            // The result code is ZQSDK.exitType, not a fixed "1", and the callback is sent before
            // onExit.
            backToGame(ZQSDK.exitType, "", funcId);
            if (ZQSDK.mJiayiImpl != null) {
            	ZQSDK.mJiayiImpl.onExit();
            }
        } else if (str_code.equals("apksign")) {
        	LogUtils.debug(logTag, "apksign");
            backToGame("1", "", funcId);
        } else if (str_code.equals("sdkinit")) {
        	LogUtils.debug(logTag, "sdkinit:" + funcId);
            backToGame("1", "", funcId);
        } else if (str_code.equals("cusservice")) {
        	// No reply is sent on this path. isCalling stays true until sendCustomerInfo calls
        	// backToGame, so Lua's callback comes from the worker thread.
        	LogUtils.debug(logTag, "cusservice");
        	// 在新线程中获取客服信息
        	new Thread() {
        		public void run() {
        			sendCustomerInfo();
        		}
        	}.start();
        } else {
            backToGame("1", "", funcId);
        }
    }

    /**
     * 获取客服信息并发送给lua.
     */
    static void sendCustomerInfo() {
        // Asks the server for the customer-service account and phone, using the device info.
        CustomerInfo info = ServerApi.getInstance(ZQSDK.getInstance().getActivity()).getCustomerInfo(
                ZQSDK.getInstance().getDeviceInfo());
        String value;
        // The reply text has the form "account&phone". Without server data, the user id and the
        // activity's DALVORIO_SDK_CUSTOMER_DEFAULE_PHONE value are used instead.
        if (info != null) {
            value = info.getServiceAccount() + "&" + info.getServicePhone();
        } else {
            value = ZQSDK.getInstance().getDeviceInfo().getUserId() + "&"
                    + Utils.getActivityValue(ZQSDK.getInstance().getActivity(), "DALVORIO_SDK_CUSTOMER_DEFAULE_PHONE");
        }
        // For example, account "svc01" and phone "4001" give the reply text "svc01&4001".
        backToGame("1", value, funcId);
    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name,
            String str_price, final int func_ptr) {
        LogUtils.debug(logTag, "payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code
                + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:"
				+ str_price + ", func_id:" + func_ptr + ")");

        // A request arriving while one is pending is answered "1" at once and is not queued; the
        // pending request keeps funcId.
        if (isCalling) {
            LogUtils.debug(logTag, "error(is call)");
            Utils.callbackLua("1", "", func_ptr);
        } else {
            isCalling = true;
            funcId = func_ptr;

            // The five strings travel in the bundle and are read back by the same keys in
            // handleMessage.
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
