package com.ralsavex.common;

import android.app.Application;

import com.ralsavex.common.framework.api.UpdateChecker;

public final class SdkInitializer {
  private static SdkInitializer instance = new SdkInitializer();

  public static SdkInitializer getInstance() {
    return instance;
  }

  private SdkInitializer() {
  }

  /**
   * 在 application 中启动模块更新检查
   */
  public final void init(Application application) {
    UpdateChecker.getInstance().start(application);
  }
}
