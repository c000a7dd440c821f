package com.ralsavex.common.listener;

import android.util.SparseArray;

public interface DownloadListener {
  /**
   * 下载完成，下标 0 为位置，下标 1 为文件路径
   */
  void onDownloadComplete(SparseArray result);
}
