package com.dalvorio.Utils;

import android.text.TextUtils;

import com.dalvorio.api.ServerApi;
import com.dalvorio.sdk.ZQSDK;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * 上传缓存的日志, 上传成功后删除已上传的日志.
 */
class LogUploadRunnable implements Runnable {

    @Override
    public void run() {
        // Marks an upload as in progress until the last line of run.
        GameLog.uploading = true;
        // 按保存时间排序
        Map<String, ?> logs = new TreeMap<String, Object>(GameLog.prefs.getAll());
        JSONArray data = new JSONArray();
        for (Object log : logs.values()) {
            data.put(String.valueOf(log));
        }
        String response = ServerApi.getInstance(ZQSDK.getInstance().getActivity())
                .submitLogData(GameLog.accountId, data.toString(), ZQSDK.getInstance().getDeviceInfo());
        LogUtils.info(GameLog.TAG, "upload logs:" + logs.size() + ", response:" + response);
        // Only keys in this snapshot are removed, so logs saved under new keys during the upload
        // stay for the next run. An empty response keeps them all.
        if (!TextUtils.isEmpty(response)) {
            for (String key : logs.keySet()) {
                GameLog.prefsEditor.remove(key);
            }
            GameLog.prefsEditor.commit();
        }
        GameLog.uploading = false;
    }
}
