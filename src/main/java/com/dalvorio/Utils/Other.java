/*
 * Routes miscellaneous requests from Lua to device, SDK and platform actions, and answers each one
 * through Utils.callbackLua. payDobilling is the entry point. It refuses a request with "2" while
 * another is in flight. Otherwise it stores the callback id in funcId, sets isCalling, and posts
 * the five strings as message 101. The handler then runs dispenseTask, which picks an action by
 * the trimmed str_code; codes that need ZQSDK.mJiayiImpl answer "2" when it is null. backToGame
 * clears isCalling, so a request stays busy until its reply is sent.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalvorio.sdk.Constants;
import com.dalvorio.sdk.DownloadDialog;
import com.dalvorio.sdk.ZQSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他功能
 */

public class Other {

    /** log tag. */
    private static final String logTag = Other.class.getName();

    /** 是否在调用其他功能. */
    private static Boolean isCalling = false;

    /** 功能ID. */
    public static int funcId = 0;

    /** 游戏风格标记. */
    private static boolean gameStyleFlag = false;

    /** 下载游戏入口URL. */
    public static String downloadUrl = "";

    /**
     * @Fields handler : 消息处理器.
     */
    private static Handler handler = new Handler(new Handler.Callback() {

        // Handler(Callback) binds to the looper of the thread that initialized this class. As a
        // result, payDobilling returns before dispenseTask runs on that looper.
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 101, the code payDobilling posts, is handled. Any other message is
            // ignored and leaves isCalling as it was.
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
        LogUtils.debug(logTag, "------Utils.Other.init-----");
    }

    /**
     * 结果回调.
     * @param str_ok 结果码
     * @param str_text 返回文本
     * @param func_id Lua传入的回调函数
     */
    public static void backToGame(String str_ok, String str_text, int func_id) {
        // Each reply uses whatever funcId payDobilling stored for the current request.
        LogUtils.debug(logTag, "backToGame >>> is_ok:" + str_ok + ", is_text:" + str_text
                + ", func_id:" + func_id);
        // Clearing the flag here is what lets the next payDobilling be accepted instead of refused
        // with "2".
        isCalling = false;
        Utils.callbackLua(str_ok, str_text, func_id);
    }

    /**
     * dispense Task.
     * @param str_pay 未使用
     * @param str_code 要操作的具体自定义行为
    	 "ismusic":		不做处理
    	 "loginui":		不做处理
    	 "account"：	返回账号
    	 "exit"：		不做处理
    	 "more"：		更多游戏
    	 "gamestyle"：	返回游戏风格标记
    	 "downgame"：	下载游戏入口
    	 "apksign"：	返回游戏包签名
    	 "jiayi_init":	精一平台初始化
    	 "get_clipboard"：获取剪切板内容
    	 "guide_log":   引导记录
    	 "fight_log":   战斗记录
    	 "to_bug"		跳转游戏BUG
    	 "about_us"		关于我们
    	 "to_exchange_code"		跳转礼包码兑换
    	 "buy_handle"	购买手柄
     * @param str_billing 根据不同的行为做不同的事
     * @param str_name 根据不同的行为做不同的事
     * @param str_price 根据不同的行为做不同的事
     */
    public static void dispenseTask(String str_pay, String str_code, String str_billing,
            String str_name, String str_price) {

        LogUtils.debug(logTag, "dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code
                + ",  str_billing:" + str_billing + ",  str_name:" + str_name
                + ",  str_price:" + str_price);


        // Codes are trimmed before comparison, so " account " matches "account".
        if (str_code.trim().equals("ismusic")) {
            backToGame("1", "", funcId);
        } else if (str_code.trim().equals("loginui")) {
            backToGame("1", "", funcId);
        } else if (str_code.trim().equals("account")) {
            // The reply text is the user id from the SDK's device info.
            String account = ZQSDK.getInstance().getDeviceInfo().getUserId();
            LogUtils.debug(logTag, "account:" + account);
            backToGame("1", account, funcId);
        } else if (str_code.trim().equals("exit")) {
            backToGame("1", "", funcId);
        } else if (str_code.trim().equals("more")) {
            // Without mJiayiImpl there is no more-games page, and Lua gets "2".
            if (ZQSDK.mJiayiImpl != null) {
            	ZQSDK.mJiayiImpl.moreGame();
                backToGame("1", "", funcId);
            } else {
                backToGame("2", "", funcId);
            }
        } else if (str_code.trim().equals("gamestyle")) {
            // The reply text is the flag's string form, "true" or "false".
            backToGame("1", "" + gameStyleFlag, funcId);
        } else if (str_code.trim().equals("downgame")) {
            // Lua is answered "1" before the dialog appears, so the reply does not wait for the
            // user.
            downloadUrl = str_billing;
            backToGame("1", "", funcId);
            DownloadDialog downloadDialog = new DownloadDialog(
                    ZQSDK.getInstance().getActivity());
            // With setCancelable(false) the back key does not cancel the dialog; key events go to
            // DownloadDialogKeyListener.
            downloadDialog.setCancelable(false);
            downloadDialog.setOnKeyListener(new DownloadDialogKeyListener());
            downloadDialog.show();
            // The window event is logged with the stored URL after the dialog is shown.
            ZQSDK.getInstance().logHttpConnection(Constants.LOG_TYPE_EJECT_WINDOW, downloadUrl);
        } else if (str_code.trim().equals("apksign")) {
            // The reply text is the NATSIGN value that Utils.getApplicationValue reads from the
            // application.
            String sign = Utils.getApplicationValue(ZQSDK.getInstance().getApplication(),
                    "NATSIGN");
            backToGame("1", sign, funcId);
        } else if (str_code.trim().equals("jiayi_init")) {
            // The reply text is mJiayiModule serialized by its toJson, and it is logged after the
            // reply.
            String str = ZQSDK.getInstance().mJiayiModule.toJson();
            backToGame("1", str, funcId);
            LogUtils.debug(logTag, "jiayi init >>>> " + str);
        } else if (str_code.trim().equals("get_clipboard")) {
            String content = Utils.getClipboardText(ZQSDK.getInstance().getActivity());
            backToGame("1", content, funcId);
            LogUtils.debug(logTag, "get clipboard content: " + content);
        } else {

            // All remaining codes need mJiayiImpl. Without it, or for an unknown code, nothing
            // happens and Lua gets "2".
            if (ZQSDK.mJiayiImpl != null) {
                // str_billing is the event name; String.valueOf turns null into "null". str_name
                // and str_price must hold integers, e.g. "3" and "1". A conversion failure is
                // caught and logged, guideLog is skipped, and Lua still gets "1".
                if (str_code.trim().equals("guide_log")) {
                    LogUtils.debug(logTag, "guide_log");
                    try {
                        String eventName = String.valueOf(str_billing);
                        int lastPayPoint = Integer.valueOf(str_name);
                        int lastPayType = Integer.valueOf(str_price);
                        LogUtils.debug(logTag, eventName + ", " + lastPayPoint + ", " + lastPayType);
                        ZQSDK.mJiayiImpl.guideLog(eventName, lastPayPoint, lastPayType);
                    } catch (Exception e) {
                        LogUtils.error(logTag, "==================================" +
                                " Type conversion error " +
                                "==================================");
                    }

                    backToGame("1", "", funcId);
                } else if (str_code.trim().equals("fight_log")) {
                    try {
                        // str_billing must be a JSON object with keys hanleId, sceneId, sceneName,
                        // status and level. For example,
                        // {"hanleId":2,"sceneId":5,"sceneName":"a","status":1,"level":0} gives
                        // fightLog(2, 5, "a", 1, 0). A parse error or missing key is caught,
                        // fightLog is skipped, and Lua still gets "1".
                        JSONObject fightRecord = new JSONObject(str_billing);
                        int currentHandleId = fightRecord.getInt("hanleId");
                        int level = fightRecord.getInt("sceneId");
                        String levelName = fightRecord.getString("sceneName");
                        int fightStatus = fightRecord.getInt("status");
                        int fightType = fightRecord.getInt("level");
						ZQSDK.mJiayiImpl.fightLog(currentHandleId, level, levelName, fightStatus, fightType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    backToGame("1", "", funcId);
                } else if (str_code.trim().equals("to_bug")) {
                    // str_billing and str_name are passed to toBug unchanged.
                    ZQSDK.mJiayiImpl.toBug(str_billing, str_name);
                    backToGame("1", "", funcId);
                } else if (str_code.trim().equals("about_us")) {
                    ZQSDK.mJiayiImpl.aboutUs();
                    backToGame("1", "", funcId);
                } else if (str_code.trim().equals("to_exchange_code")) {
                    // The reply comes later, from ZQSDK.exchangeResult.
                    ZQSDK.mJiayiImpl.toExchangeCode(str_billing);
                } else if (str_code.trim().equals("buy_handle")) {
                    // str_billing must hold a decimal integer, e.g. "7" becomes handle id 7; it is
                    // passed with str_name to buyHandle.
                    Integer currentHandleId = Integer.valueOf(str_billing);
                    ZQSDK.mJiayiImpl.buyHandle(currentHandleId, str_name);
                    backToGame("1", "", funcId);
                } else {
                    backToGame("2", "", funcId);
                }
            } else {
                backToGame("2", "", funcId);
            }
        }
    }

    /**
     * 发起任务.
     * @param str_pay :
     * @param str_code : item code (计费代码).
     * @param str_billing : item billing.
     * @param str_name : item name (商品名称 ).
     * @param str_price : item price (商品费用 ).
     * @param func_id Lua传入的回调函数
     */
    public static void payDobilling(String str_pay, String str_code, String str_billing,
            String str_name, String str_price, final int func_id) {

        LogUtils.debug(logTag, "payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code
                + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:"
				+ str_price + ", func_id:" + func_id + ")");
        // A request made while another is in flight is answered "2" directly through callbackLua.
        // This leaves isCalling, funcId and the pending request untouched.
        if (isCalling) {
            LogUtils.debug(logTag, "error(is call)");
            Utils.callbackLua("2", "", func_id);
        } else {
            isCalling = true;
            // funcId must be set before posting, because every reply from dispenseTask reads it.
            funcId = func_id;

            // The five strings travel in the message bundle and are read back by the same keys in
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
