/*
 * Handles messages from UploadThread on the handler's thread: code 101 means the upload returned
 * success and shows a long toast, while any other code is ignored.
 */
package com.dalvorio.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UploadResultCallback implements Handler.Callback {

    UploadResultCallback(ItemListAdapter itemListAdapter) {
        adapter = itemListAdapter;
    }


    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 101:
                Toast.makeText(ZQSDK.getInstance().getActivity(), "测试结果上传成功", Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
        // Returning false lets Handler.handleMessage also run, and the plain Handler used here
        // leaves it empty.
        return false;
    }

    @SuppressWarnings("unused")
    final ItemListAdapter adapter;
}
