package com.ralsavex.common.download.util;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

public final class DownloadQuery {
  public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
  private final DownloadManager downloadManager;

  public DownloadQuery(DownloadManager downloadManager) {
    this.downloadManager = downloadManager;
  }

  /**
   * 查询下载进度：下标 0 为已下载字节数，下标 1 为总字节数，下标 2 为下载状态
   */
  public final int[] queryDownload(long downloadId) {
    int[] result = new int[] {-1, -1, 0};
    Cursor cursor = null;
    try {
      cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
      if (cursor != null && cursor.moveToFirst()) {
        result[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        result[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        result[2] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }
}
