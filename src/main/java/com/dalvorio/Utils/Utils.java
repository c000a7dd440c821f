package com.dalvorio.Utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dalvorio.sdk.ZQSDK;

import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类.
 *
 */
public class Utils {

    /** log tag. */
    private static final String logTag = Utils.class.getSimpleName();

    /**
     * 设置当前Activity, 并初始化各功能模块.
     * @param activity Activity
     */
    public static void initActivity(Activity activity) {
        LogUtils.debug(logTag, "initActivity >>> " + activity.getClass().getName());
        // The activity is registered with ZQSDK before any module init runs, so getActivity()
        // already returns it during their init.
        ZQSDK.getInstance().setActivity(activity);
        Ads.init(activity);
        Config.init(activity);
        Custormer.init(activity);
        GameLog.init(activity);
        Other.init(activity);
        Pay.init(activity);
        Share.init(activity);
        Sts.init(activity);
        Systems.init(activity);
    }

    /**
     * 回调Lua.
     * @param str_ok 结果码
     * @param str_text 返回文本
     * @param func_id Lua传入的回调函数
     */
    public static void callbackLua(String str_ok, String str_text, int func_id) {
        LogUtils.debug(logTag, "callbackLua >>> is_ok:" + str_ok + ", is_text:" + str_text
                + ", func_id:" + func_id);
        // Lua gets one string: {"is_ok":..., "is_text":...}.
        JSONObject result = new JSONObject();
        try {
            // A null str_ok or str_text removes that key, so Lua gets only {"is_ok":"1"} when
            // str_text is null.
            result.put("is_ok", str_ok);
            result.put("is_text", str_text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(func_id, result.toString());
    }

    /**
     * 回调游戏, 同callbackLua.
     * @param str_ok 结果码
     * @param str_text 返回文本
     * @param func_id Lua传入的回调函数
     */
    public static void callbackToGame(String str_ok, String str_text, int func_id) {
        callbackLua(str_ok, str_text, func_id);
    }

    /**
     * 网络是否可用.
     * @param context Context
     * @return 是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no network, and that counts as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 反射调用类方法, 在新建的实例上调用.
     * @param className 类名
     * @param methodName 方法名
     * @param parameterTypes 参数类型
     * @param args 参数
     * @return 返回值, 失败为null
     */
    public static Object invokeMethod(String className, String methodName,
            Class[] parameterTypes, Object[] args) {
        try {
            Class<?> clazz = Class.forName(className);
            // getMethod finds public methods only, inherited ones included, and parameterTypes
            // must match exactly.
            Method method = clazz.getMethod(methodName, parameterTypes);
            // Needs a public no-argument constructor. A fresh instance is made on every call, so
            // no state carries over between calls.
            return method.invoke(clazz.newInstance(), args);
        } catch (Exception e) {
            // Any failure, including an exception thrown by the target method, becomes null. A
            // void method or a method that returns null also gives null.
            LogUtils.error(logTag, "invokeMethod " + className + "." + methodName + " error: " + e);
        }
        return null;
    }

    /**
     * 反射调用静态方法.
     * @param className 类名
     * @param methodName 方法名
     * @param parameterTypes 参数类型
     * @param args 参数
     * @return 返回值, 失败为null
     */
    public static Object invokeStaticMethod(String className, String methodName,
            Class[] parameterTypes, Object[] args) {
        try {
            Method method = Class.forName(className).getMethod(methodName, parameterTypes);
            // The receiver is null, so the method must be static; otherwise invoke throws and the
            // result is null.
            return method.invoke(null, args);
        } catch (Exception e) {
            LogUtils.error(logTag, "invokeStaticMethod " + className + "." + methodName + " error: " + e);
        }
        return null;
    }

    /**
     * Application的meta-data值.
     * @param context Context
     * @param key 键
     * @return 值的文本, 没有为null
     */
    public static String getApplicationValue(Context context, String key) {
        try {
            Bundle metaData = getMetaData(context);
            // A value of any type comes back as its toString, e.g. an integer meta-data 5 becomes
            // "5".
            if (metaData != null && metaData.get(key) != null) {
                return metaData.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Activity的meta-data值.
     * @param activity Activity
     * @param key 键
     * @return 值的文本, 没有为null
     */
    public static String getActivityValue(Activity activity, String key) {
        try {
            // Reads the meta-data of this activity's own manifest entry, not the application's.
            ActivityInfo info = activity.getPackageManager().getActivityInfo(
                    activity.getComponentName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return info.metaData.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Application的全部meta-data.
     * @param context Context
     * @return meta-data
     * @throws PackageManager.NameNotFoundException 包不存在
     */
    public static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        // metaData is null when the application declares none, so callers must check it.
        return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData;
    }

    /**
     * @param context Context
     * @param key 键
     * @return 文本值, 不是文本时为null
     * @throws PackageManager.NameNotFoundException 包不存在
     */
    public static String getMetaString(Context context, String key)
            throws PackageManager.NameNotFoundException {
        // Bundle.getString gives null for a non-string value such as a numeric meta-data;
        // getApplicationValue converts those instead.
        return getMetaData(context).getString(key);
    }

    /**
     * @param context Context
     * @param key 键
     * @return 原始值
     * @throws PackageManager.NameNotFoundException 包不存在
     */
    public static Object getMetaValue(Context context, String key)
            throws PackageManager.NameNotFoundException {
        // Returns the typed value, e.g. an Integer or a Boolean, where getMetaString would give
        // null.
        return getMetaData(context).get(key);
    }

    /**
     * 剪切板文本.
     * @param activity Activity
     * @return 文本, 没有为""
     */
    public static String getClipboardText(Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Only the first clip item is read. coerceToText also turns a URI or intent item into
            // text.
            CharSequence text = clip.getItemAt(0).coerceToText(activity);
            if (text != null) {
                return text.toString();
            }
        }
        // Returns an empty string, never null, when there is no clip or no text.
        return "";
    }

    /**
     * @param context Context
     * @return 屏幕参数
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * @param context Context
     * @param dp dp
     * @return 像素
     */
    public static float dpToPx(Context context, float dp) {
        // dp is scaled by display density, e.g. 10dp at density 2.0 gives 20.0px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getDisplayMetrics(context));
    }

    /**
     * 按名称查找资源ID.
     * @param context Context
     * @param type 资源类型
     * @param name 资源名
     * @return 资源ID, 没有为0
     */
    public static int getResourceId(Context context, String type, String name) {
        // Returns 0 when no resource of that type and name exists in the app package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    public static int getViewId(Context context, String name) {
        return getResourceId(context, "id", name);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }
}
