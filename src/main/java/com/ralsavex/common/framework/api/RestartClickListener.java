/*
 * Dialog button handler that relaunches the app through UpdateChecker.restartApp.
 */
package com.ralsavex.common.framework.api;

import android.content.DialogInterface;

final class RestartClickListener implements DialogInterface.OnClickListener {
  final UpdateChecker owner;

  RestartClickListener(UpdateChecker owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    UpdateChecker.restartApp(this.owner);
  }
}
