package com.ralsavex.common.framework.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把更新服务器的应答交回主线程处理
 */
final class UpdateHandler extends Handler {
  final UpdateChecker owner;

  UpdateHandler(UpdateChecker owner, Looper mainLooper) {
    super(mainLooper);
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    owner.onResult((String) msg.obj);
  }
}
