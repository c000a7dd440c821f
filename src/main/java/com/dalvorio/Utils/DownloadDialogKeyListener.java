package com.dalvorio.Utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 下载游戏窗口不可取消, 只有返回键关闭它.
 */
class DownloadDialogKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
            }
            // Both back down and back up are consumed, so default back handling never runs. The
            // dialog closes once, on release.
            return true;
        }
        return false;
    }
}
