/*
 * Confirm-button handler for the whole-package update offer; it passes the stored APK URL to
 * UpdateChecker.startUpdate to start the download.
 */
package com.ralsavex.common.framework.api;

import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {
  final UpdateChecker owner;
  final String url;

  UpdateClickListener(UpdateChecker owner, String apkurl) {
    this.owner = owner;
    url = apkurl;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    owner.startUpdate(owner, url);
  }
}
