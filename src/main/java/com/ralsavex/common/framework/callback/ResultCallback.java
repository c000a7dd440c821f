package com.ralsavex.common.framework.callback;

public interface ResultCallback {
  /**
   * 更新服务器的应答，请求失败时为 null
   */
  void onResult(String json);
}
