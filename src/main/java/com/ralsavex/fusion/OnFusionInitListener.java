package com.ralsavex.fusion;

import java.util.HashMap;

/**
 * 融合 SDK 初始化结果，resultCode 为选定的计费通道
 */
public interface OnFusionInitListener {
  void setOnListener(int resultCode, HashMap map);
}
