/*
 * Sends one tested-config report to the server off the UI thread, then on success posts message
 * 101 to the adapter's handler so the result is shown on that handler's thread.
 */
package com.dalvorio.sdk;

import android.os.Message;

import com.dalvorio.Utils.LogUtils;
import com.dalvorio.api.ServerApi;

class UploadThread extends Thread {

    UploadThread(ItemListAdapter itemListAdapter, String configId) {
        adapter = itemListAdapter;
        this.configId = configId;
    }

    @Override
    public void run() {

        try {
            LogUtils.log("config_id", configId + "******");
            ServerApi api = ServerApi.getInstance(ZQSDK.getInstance().getActivity());
            String status = api.uploadApkTested(configId, ZQSDK.getInstance().getDeviceInfo());
            // A null status throws here and is caught below, so nothing is posted and no toast
            // appears.
            if (status.equals("success")) {
                Message msg = new Message();
                msg.what = 101;
                adapter.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final String configId;
    final ItemListAdapter adapter;
}
