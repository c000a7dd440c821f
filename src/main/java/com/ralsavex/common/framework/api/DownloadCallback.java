/*
 * Records each finished module download's path in UpdateChecker.modules. Once no module is left
 * without a path, it calls applyModules to store the set.
 */
package com.ralsavex.common.framework.api;

import android.util.SparseArray;

import com.ralsavex.common.listener.DownloadListener;
import com.ralsavex.common.framework.model.ModuleInfo;

final class DownloadCallback implements DownloadListener {
  final UpdateChecker owner;

  DownloadCallback(UpdateChecker updateChecker) {
    owner = updateChecker;
  }

  @Override
  public final void onDownloadComplete(SparseArray result) {
    // Key 0 holds the module index as text; for example, "2" selects modules.get(2).
    int position = Integer.parseInt((String) result.get(0));
    String path = (String) result.get(1);
    ((ModuleInfo) owner.modules.get(position)).setPath(path);
    // 所有模块下载完成后保存模块信息
    for (int i = 0; i < owner.modules.size(); i++) {
      // A module that still has no path means downloads are outstanding, so this call returns
      // without applying.
      if (((ModuleInfo) owner.modules.get(i)).getPath() == null) {
        return;
      }
    }
    owner.applyModules(owner, owner.modules);
  }
}
