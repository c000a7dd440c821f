package com.ralsavex.common.framework.api;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
  final UpdateChecker owner;

  CancelClickListener(UpdateChecker owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
