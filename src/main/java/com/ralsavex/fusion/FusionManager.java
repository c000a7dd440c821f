package com.ralsavex.fusion;

import android.app.Activity;

import com.yydocfsdkmanager.sdk.Juhe;

public final class FusionManager {
  boolean initialized;

  private FusionManager() {
  }

  public static FusionManager getInstance() {
    return instance;
  }

  /**
   * 启动聚合 SDK，结果由 FusionInitCallback 交给 listener
   */
  public void init(Activity activity, String channelId, String appId, boolean debug, OnFusionInitListener listener) {
    Juhe.init(activity, channelId, appId, debug, new FusionInitCallback(this, activity, channelId, appId, listener));
  }

  private static FusionManager instance = new FusionManager();
  int initResult;
}
