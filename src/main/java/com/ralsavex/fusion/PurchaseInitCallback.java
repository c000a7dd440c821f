package com.ralsavex.fusion;

import com.yydocfiap.OnPurchaseInitListener;

import java.util.HashMap;

/**
 * 计费初始化完成后，把结果交给融合初始化的监听
 */
class PurchaseInitCallback implements OnPurchaseInitListener {
  final FusionInitCallback owner;
  private final OnFusionInitListener listener;

  PurchaseInitCallback(FusionInitCallback owner, OnFusionInitListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onInitFinish(int code, HashMap map) {
    owner.owner.initResult = code;
    listener.setOnListener(code, map);
  }
}
