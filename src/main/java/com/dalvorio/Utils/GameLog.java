/*
 * Caches game log lines in a private SharedPreferences file and schedules their upload. init
 * starts a repeating one-minute Timer running LogUploadTask, creates the preferences and works out
 * an account id. dispenseTask saves str_code as a log entry keyed by the current time and then
 * replies through backToGame. uploadLogs starts a LogUploadRunnable thread only when no upload is
 * running and stored entries exist. payDobilling keeps requests in sequence with the static paying
 * flag, like the other bridge classes. ZQSDK must already hold an activity before ensurePrefs
 * runs.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalvorio.sdk.ZQSDK;

import java.util.Timer;

public class GameLog {

    final static String TAG = GameLog.class.getName();
    private static Boolean paying = false;
    private static int funcId = 0;

    /**
     * Created lazily by ensurePrefs; every entry in this file is one cached log line.
     */
    static SharedPreferences prefs = null;
    static SharedPreferences.Editor prefsEditor = null;
    private static String prefsName = "GAME_LOG";
    /**
     * Filled by loadAccountId and stays empty if the lookup throws.
     */
    static String accountId = "";

    /**
     * Used both as the delay before the first run and as the period between runs, in milliseconds:
     * 60 × 1000 = 60,000, i.e. one minute.
     */
    static int uploadInterval = 60 * 1000;
    static Timer timer = null;
    /**
     * While this is true, uploadLogs starts no further upload thread.
     */
    static boolean uploading = false;
    private static GameLog instance = null;
    private static Handler handler = new Handler(new GameLogHandlerCallback());

    /**
     * Lazy singleton without synchronisation, used here only to reach the private saveLog.
     */
    public static GameLog getInstance() {
        if (null == instance) {
            instance = new GameLog();
        }
        return instance;
    }

    public static void init(Activity activity) {
        LogUtils.info(TAG, "------init-----");
        // 每分钟执行一次日志定时任务
        if (null == timer) {
            // The null check means repeated init calls still keep a single timer.
            timer = new Timer();
            timer.schedule(new LogUploadTask(), uploadInterval, uploadInterval);
        }
        // 加载SharedPreferences
        ensurePrefs();
        // Comes after ensurePrefs, so both run on every init, but the account lookup itself only
        // happens while accountId is empty.
        loadAccountId();
    }

    private void saveLog(String log, int func_id) {
        // Keys take the form GAME_LOG_<millis>, e.g. GAME_LOG_12345. Two saves in the same
        // millisecond share a key, so the later one overwrites the earlier.
        String prefsKey = prefsName + "_" + System.currentTimeMillis();
        // 加载SharedPreferences
        ensurePrefs();
        prefsEditor.putString(prefsKey, log);
        // commit writes synchronously, and either outcome replies "1" with empty text.
        if (prefsEditor.commit()) {
            backToGame("1", "", func_id);
        } else {
            backToGame("1", "", func_id);
        }
    }

    public static void backToGame(String str_ok, String str_text, int func_id) {
        LogUtils.info(TAG, "backToGame");
        paying = false;
        Utils.callbackToGame(str_ok, str_text, func_id);
    }

    public static void dispenseTask(String str_pay, String str_code, String str_billing, String str_name, String str_price) {
        LogUtils.info(TAG, new StringBuilder().append("dispense_task (str_pay:").append(str_pay).append(",  str_code:").append(str_code).append(",  str_billing:").append(str_billing).append(",  str_name:").append(str_name).append(",  str_price:").append(str_price).toString());

        // The log text arrives in str_code and is answered to funcId, which was stored by the last
        // accepted payDobilling.
        getInstance().saveLog(str_code, funcId);
    }

    public static void uploadLogs() {
        LogUtils.info(TAG, new StringBuilder().append("log_size:").append(prefs.getAll().size()).append(uploading).toString());

        // Requires no running upload, initialised preferences and at least one cached entry;
        // otherwise nothing is started.
        if (!uploading && prefs != null && prefsEditor != null && prefs.getAll().size() != 0) {
            new Thread(new LogUploadRunnable()).start();
        }
    }

    static void ensurePrefs() {
        // 创建缓存日志的SharedPreferences
        if (null == prefs) {
            // prefs and prefsEditor both refer to the same "GAME_LOG" file, obtained from ZQSDK's
            // current activity.
            prefs = ZQSDK.getInstance().getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // 创建一个SharedPreferences的编辑器
        if (null == prefsEditor) {
            prefsEditor = ZQSDK.getInstance().getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        }
    }

    private static void loadAccountId() {

        if (TextUtils.isEmpty(accountId)) {
            try {
                // When the SDK account id is the literal "null", the code uses the first non-empty
                // value among the CP user id, then the game user id, then the default account id.
                if ("null".equals(ZQSDK.getInstance().getDeviceInfo().getAccountId())) {

                    // 账号id为"null"时,accountid 改为从以下字段获取
		    /* cp的用户id */
                    if (!"".equals(ZQSDK.getInstance().getDeviceInfo().getCpUserId())) {
                        accountId = ZQSDK.getInstance().getDeviceInfo().getCpUserId();
                    } else  /* 游戏的用户id */
                    if (!"".equals(ZQSDK.getInstance().getDeviceInfo().getGameUserId())) {
                        accountId = ZQSDK.getInstance().getDeviceInfo().getGameUserId();
                    } else {
                        accountId = ZQSDK.getInstance().getDeviceInfo().getDefaultAccountId();
                    }
                } else {
                    // 否则直接使用账号id
                    accountId = ZQSDK.getInstance().getDeviceInfo().getAccountId();
                }
            } catch (Exception e) {
                // Any exception leaves accountId unchanged (empty), so the next init tries the
                // lookup again.
                LogUtils.error(TAG, "getAccountId exception");
            }
            LogUtils.info(TAG, "accountId:" + accountId);
        }
    }

    public static void payDobilling(String str_pay, String str_code,
                                    String str_billing, String str_name, String str_price, int func_id) {
        LogUtils.info(TAG, "payDobilling　(" + "str_pay:" + str_pay + ", "
                + "str_code:" + str_code + ", " + "str_billing:" + str_billing
                + ", " + "str_name:" + str_name + ", " + "str_price:"
                + str_price + ", " + "func_id:" + func_id + ")");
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
