/*
 * Runs ApkDownloader's steps on the main thread, chosen by message code. Code 0 checks the
 * download status, 1 reports the position and file path to the listener, and 2 and 3 show or hide
 * the owner's progress dialog. It reads the owner's package-visible fields directly.
 */
package com.ralsavex.common.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

final class DownloadHandler extends Handler {
  final ApkDownloader owner;

  DownloadHandler(ApkDownloader owner, Looper mainLooper) {
    super(mainLooper);
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      // 检查下载状态
      case 0:
        owner.checkDownloadFinished(owner.context, owner.downloadId);
        break;
      // 下载完成，回调位置和文件路径
      case 1:
        // Drops any queued completion messages that are still pending before the listener is
        // called.
        owner.handler.removeMessages(1);
        SparseArray array = new SparseArray();
        // The position is sent as text under key 0 and the path under key 1, which is the layout
        // DownloadCallback parses.
        array.append(0, String.valueOf(owner.position));
        array.append(1, owner.filePath);
        owner.listener.onDownloadComplete(array);
        break;
      case 2:
        if (owner.progressDialog != null && !owner.progressDialog.isShowing()) {
          owner.progressDialog.show();
        }
        break;
      case 3:
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
          owner.progressDialog.dismiss();
        }
        break;
      default:
        break;
    }
  }
}
