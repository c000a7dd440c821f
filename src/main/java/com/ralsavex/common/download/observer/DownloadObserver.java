package com.ralsavex.common.download.observer;

import android.database.ContentObserver;
import android.os.Handler;

public final class DownloadObserver extends ContentObserver {
  private final Handler handler;

  public DownloadObserver(Handler handler) {
    super(handler);
    this.handler = handler;
  }

  /**
   * 下载记录有变化时通知 handler 检查下载状态
   */
  @Override
  public final void onChange(boolean selfChange) {
    super.onChange(selfChange);
    handler.sendEmptyMessage(0);
  }
}
