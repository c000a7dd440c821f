/*
 * Downloads a file through the system DownloadManager into the app's external Downloads directory
 * and reports completion to a DownloadListener. startDownload saves the context, an optional
 * position and the listener; enqueueDownload then registers a DownloadObserver on the downloads
 * content URI and enqueues the request. A DownloadHandler on the main looper drives the rest.
 * checkDownloadFinished queries the status and, on success, unregisters the observer and posts
 * message 1, which makes the handler pass the position and path to the listener. Each instance
 * tracks a single downloadId.
 */
package com.ralsavex.common.download;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ralsavex.common.listener.DownloadListener;
import com.ralsavex.common.download.observer.DownloadObserver;
import com.ralsavex.common.download.util.DownloadQuery;
import com.ralsavex.common.download.util.DownloadRequest;
import com.ralsavex.common.download.util.DownloadUtils;

import java.io.File;

public final class ApkDownloader {
  ProgressDialog progressDialog;
  Handler handler;
  DownloadListener listener;
  private DownloadObserver observer;
  private DownloadQuery query;
  String filePath;
  /**
   * Stays 0 when the overload without a position is used.
   */
  int position;
  Context context;
  long downloadId;

  private long enqueueDownload(Context context, String url) {
    ensureHandler();
    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    if (query == null)
      query = new DownloadQuery(downloadManager);
    if (observer == null)
      observer = new DownloadObserver(handler);

    // The observer is registered before enqueueing so that changes to this download are seen from
    // the start.
    context.getContentResolver().registerContentObserver(DownloadQuery.CONTENT_URI, true, observer);
    DownloadRequest request = new DownloadRequest(Uri.parse(url));
    File storagePath = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + DownloadUtils.getFileName(url));
    filePath = storagePath.getAbsolutePath();
    // Any old file with the same name is removed first, so filePath refers to the fresh download.
    if (storagePath.exists()) {
      storagePath.delete();
    }
    request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, DownloadUtils.getFileName(url));

    // The returned id is the one checkDownloadFinished later queries.
    return downloadManager.enqueue(request);
  }

  synchronized void checkDownloadFinished(Context context, long downloadId) {
    if (query != null) {
      int[] result = query.queryDownload(downloadId);
      // 下标 2 为下载状态
      int columnStatus = result[2];
      // Only a successful status ends observing and reports completion. A pending, running or
      // failed state leaves the observer registered, and nothing is reported.
      if (columnStatus == DownloadManager.STATUS_SUCCESSFUL) {
        context.getContentResolver().unregisterContentObserver(observer);
        handler.sendEmptyMessage(1);
      }
    }
  }

  /**
   * 初始化消息传递的 handler
   */
  private void ensureHandler() {
    if (handler == null) {
      // Uses the main looper, so listener calls and dialog show or dismiss run on the UI thread.
      handler = new DownloadHandler(this, Looper.getMainLooper());
    }
  }

  public final void startDownload(Context context, String url, int position, DownloadListener downloadListener) {
    this.context = context;
    this.position = position;
    ensureHandler();
    this.listener = downloadListener;
    downloadId = enqueueDownload(context, url);
  }

  public final void startDownload(Context context, String url, DownloadListener downloadListener) {
    this.context = context;
    ensureHandler();
    this.listener = downloadListener;
    downloadId = enqueueDownload(context, url);
  }
}
