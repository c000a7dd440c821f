/*
 * Receives the result of the Juhe SDK initialisation for FusionManager. A result of 99 goes on to
 * initialise Purchase with the stored channel and app ids, the location and a PurchaseInitCallback
 * that wraps the listener. Any other result goes straight to the listener with a map whose
 * "result" is "0". Either way, the owner's initResult and initialized fields are updated.
 */
package com.ralsavex.fusion;

import android.app.Activity;

import com.yydocfiap.Purchase;
import com.yydocfsdkmanager.sdk.InitCallback;
import com.yydocfsdkmanager.sdk.Juhe;

import java.util.HashMap;

class FusionInitCallback implements InitCallback {
  private final Activity ctx;
  private final String channel_id;
  private final String app_id;

  final FusionManager owner;
  private final OnFusionInitListener listener;

  FusionInitCallback(FusionManager owner, Activity c, String channel_id, String app_id, OnFusionInitListener listener) {
    this.owner = owner;
    ctx = c;
    this.channel_id = channel_id;
    this.app_id = app_id;
    this.listener = listener;
  }

    /*
    初始化完成
    结果为 99 时继续初始化计费，其余结果直接回调监听
     */

  public void onInitFinish(int result) {
    owner.initResult = result;

    switch (result) {
      case 99:
          // In this branch the listener is handed to PurchaseInitCallback instead of being called
          // now.
          Purchase.getInstance().init(this.ctx, channel_id, app_id, Juhe.getBaiduLocation(), new PurchaseInitCallback(this, this
              .listener));
        break;
      default:
        final HashMap map = new HashMap();
        map.put("result", "0");
        listener.setOnListener(result, map);
        break;
    }

    // Set after either branch, so initialized means a result has arrived, not that initialisation
    // succeeded.
    owner.initialized = true;
  }
}
