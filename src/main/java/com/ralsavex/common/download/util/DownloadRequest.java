package com.ralsavex.common.download.util;

import android.app.DownloadManager;
import android.net.Uri;

public final class DownloadRequest extends DownloadManager.Request {

  public DownloadRequest(Uri uri) {
    super(uri);
  }
}
