package com.ralsavex.common.framework.api;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import com.ralsavex.common.listener.DownloadListener;

import java.io.File;

final class UpdateDownloadCallback implements DownloadListener {
  final UpdateChecker owner;

  UpdateDownloadCallback(UpdateChecker owner) {
    this.owner = owner;
  }

  /**
   * 整包下载完成后打开安装界面
   */
  @Override
  public final void onDownloadComplete(SparseArray result) {
    String path = (String) result.get(1);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    owner.mContext.startActivity(intent);
  }
}
