package com.hs.dt.tj.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * Reads the SIM card, its operator, the device ids and the application meta-data.
 */
public class IMSInfo {
    private final Context context;
    private final TelephonyManager telephonyManager;

    public IMSInfo(Context context) {
        this.context = context;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 0 无卡, 1 移动(46000/46002/46007), 2 联通(46001/46006), 3 电信(46003/46005), 4 其他运营商
     */
    public int getOperatorsId() {
        String operator = telephonyManager.getSimOperator();
        if (operator == null || operator.equals("")) {
            return 0;
        }
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            return 1;
        }
        if (operator.equals("46001") || operator.equals("46006")) {
            return 2;
        }
        if (operator.equals("46003") || operator.equals("46005")) {
            return 3;
        }
        return 4;
    }

    public boolean hasSimCard() {
        return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * "" when the IMEI cannot be read.
     */
    public String getImei() {
        String imei = null;
        try {
            imei = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
        }
        return imei == null ? "" : imei;
    }

    /**
     * "" when the IMSI cannot be read.
     */
    public String getImsi() {
        String imsi = null;
        try {
            imsi = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
        }
        return imsi == null ? "" : imsi;
    }

    /**
     * The application meta-data value as a string (numbers included), null when it is not set.
     */
    public String getMetaData(String name) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get(name) != null) {
                return String.valueOf(appInfo.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }
}
