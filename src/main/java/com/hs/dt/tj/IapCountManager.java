package com.hs.dt.tj;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.hs.dt.tj.http.AnsynHttpRequest;
import com.hs.dt.tj.http.CallBack;
import com.hs.dt.tj.util.IMSInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Statistics client: every record is posted to the statistics server on its own thread. Only the
 * exchange (100) and complaint (101) answers are handed back, through the CallBack.
 */
public class IapCountManager {
    private static final String TAG = "IapCountManager";
    static final String URL = "http://tj.vendor.example/count/";
    public static final int CODE_EXCHANGE = 100;
    public static final int CODE_BUG = 101;
    private static IapCountManager instance;
    /**
     * Sent with every record, and stays "0" until init gives a value.
     */
    private String sdkid = "0";

    private IapCountManager() {
    }

    public static IapCountManager getInstance() {
        if (instance == null) {
            instance = new IapCountManager();
        }
        return instance;
    }

    public void init(Context context, String sdkid) {
        // Stored before record runs, so the init record already carries the new sdkid.
        this.sdkid = sdkid;
        send(context, "init", record(context), null, 0);
    }

    public void onResume(Context context) {
        send(context, "resume", record(context), null, 0);
    }

    public void onPause(Context context, String extra) {
        Map<String, String> map = record(context);
        map.put("extra", extra);
        send(context, "pause", map, null, 0);
    }

    public void guideLog(Context context, String status) {
        Map<String, String> map = record(context);
        map.put("status", status);
        send(context, "guide", map, null, 0);
    }

    public void joinpass(Context context, String passId, String passName, String levelType) {
        Map<String, String> map = record(context);
        map.put("pass_id", passId);
        map.put("pass_name", passName);
        map.put("level_type", levelType);
        send(context, "joinpass", map, null, 0);
    }

    public void endpass(Context context, String passId, String passName, String level, String status) {
        Map<String, String> map = record(context);
        map.put("pass_id", passId);
        map.put("pass_name", passName);
        map.put("level", level);
        map.put("status", status);
        send(context, "endpass", map, null, 0);
    }

    public void PackageLog(Context context, String packTab, String itemId, int level) {
        Map<String, String> map = record(context);
        map.put("pack_tab", packTab);
        map.put("item_id", itemId);
        map.put("level", String.valueOf(level));
        send(context, "package", map, null, 0);
    }

    public void payLog(Context context, String sdkid, String payId, int status) {
        Map<String, String> map = record(context);
        // Overwrites the stored sdkid for this record only; the field keeps its value.
        map.put("sdkid", sdkid);
        map.put("pay_id", payId);
        map.put("status", String.valueOf(status));
        send(context, "pay", map, null, 0);
    }

    /**
     * 兑换码，服务器的应答以 CODE_EXCHANGE 交给 callBack
     */
    public void toExchange(Context context, String code, CallBack callBack) {
        Map<String, String> map = record(context);
        map.put("code", code);
        send(context, "exchange", map, callBack, CODE_EXCHANGE);
    }

    /**
     * 投诉，服务器的应答以 CODE_BUG 交给 callBack
     */
    public void toBug(Context context, String msg, String contact, CallBack callBack) {
        Map<String, String> map = record(context);
        map.put("msg", msg);
        map.put("contact", contact);
        send(context, "bug", map, callBack, CODE_BUG);
    }

    /**
     * Makes a 16-character order id (yyMMddHHmmss and 4 random digits) and records the order.
     */
    public String CreateOrderID(Context context, String sdkid, String payId, String gameData) {
        // nextInt(9000) is 0 to 8999, so the suffix is always 1000 to 9999. That gives 12 + 4 = 16
        // characters. Two orders in the same second share an id with a chance of 1 in 9000.
        String orderId = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date())
                + (1000 + new Random().nextInt(9000));
        Map<String, String> map = record(context);
        map.put("sdkid", sdkid);
        map.put("pay_id", payId);
        map.put("order_id", orderId);
        map.put("game_data", gameData);
        send(context, "order", map, null, 0);
        return orderId;
    }

    private Map<String, String> record(Context context) {
        // A new IMSInfo for each record, so device values are read again on every send.
        IMSInfo imsInfo = new IMSInfo(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", imsInfo.getMetaData("LY_APPID"));
        map.put("channel", imsInfo.getMetaData("LY_CHANNEL"));
        map.put("sdkid", sdkid);
        map.put("imei", imsInfo.getImei());
        map.put("imsi", imsInfo.getImsi());
        map.put("operator", String.valueOf(imsInfo.getOperatorsId()));
        map.put("model", Build.MODEL);
        return map;
    }

    private void send(Context context, String type, Map<String, String> map, CallBack callBack, int code) {
        // Uses android Log directly, so every record prints even when LogUtils.logEnable is false.
        Log.i(TAG, type + ":" + map);
        // Each type posts to URL + type + ".php", e.g. "pay" goes to .../count/pay.php. Other
        // records pass a null callback and code 0.
        AnsynHttpRequest.requestByPost(context, callBack, URL + type + ".php", map, code);
    }
}
