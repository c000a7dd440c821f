/*
 * Checks for updates on a background thread and applies them. start stores the context and
 * preferences and runs run on a new thread, which posts the fetched config as message 0 to an
 * UpdateHandler on the main looper. onResult acts on the response's "result" field. Result 1
 * downloads each listed module with its own ApkDownloader; once all finish, applyModules stores
 * them and offers a restart. Result 2 offers a whole-package download when the server's package
 * name matches and its version code is higher. start must run before the other methods, because
 * they use mContext and prefs.
 */
package com.ralsavex.common.framework.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ralsavex.common.compat.PrefsCompat;
import com.ralsavex.common.download.ApkDownloader;
import com.ralsavex.common.download.util.ConfigParser;
import com.ralsavex.common.download.util.DownloadUtils;
import com.ralsavex.common.download.util.JsonUtils;
import com.ralsavex.common.download.util.VersionUtils;
import com.ralsavex.common.framework.model.ModuleInfo;
import com.ralsavex.common.framework.parser.ModuleListParser;
import com.ralsavex.common.framework.callback.ResultCallback;

import java.util.HashSet;
import java.util.Set;

public final class UpdateChecker extends Thread implements ResultCallback {
  /**
   * Keyed by module index; set by onResult and read by DownloadCallback and applyModules.
   */
  SparseArray modules;
  private static UpdateChecker instance = new UpdateChecker();

  public static UpdateChecker getInstance() {
    return instance;
  }

  SharedPreferences prefs;
  SharedPreferences.Editor prefsEditor;

  private ConfigParser configParser = new ConfigParser();

  Context mContext;

  private Handler mHandler = new UpdateHandler(this, Looper.getMainLooper());

  private UpdateChecker() {
  }

  public static final String PREFS_NAME = "module_update";

  public final void start(Context context) {
    mContext = context;
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    // run executes on a new Thread that wraps this object, rather than by starting this Thread
    // itself.
    new Thread(this).start();
  }

  @Override
  public final void run() {
    super.run();
    // getConfig runs off the main thread, and its result is handed to the main looper as message
    // 0's obj.
    mHandler.obtainMessage(0, configParser.getConfig(mContext)).sendToTarget();
  }

  @Override
  public final void onResult(String json) {
    // A null response, or a result other than 1 or 2, does nothing.
    if (json != null) {
      switch (JsonUtils.getInt(json, "result")) {
        // 模块更新
        case 1:
          modules = ModuleListParser.parse(json);
          for (int i = 0; i < modules.size(); i++) {
            // Index i is passed as the download position so DownloadCallback can store the path at
            // the same index in modules.
            new ApkDownloader().startDownload(mContext, ((ModuleInfo) modules.get(i)).getDownloadUrl(), i, new DownloadCallback(this));
          }
          break;
        // 整包更新
        case 2:
          PackageInfo packageInfo = null;
          try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                                                                      0);

          } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves packageInfo null, which skips the update offer.
            packageInfo = null;
          }
          int newVersionCode = JsonUtils.getInt(json, "version_code");
          String packagename = JsonUtils.getString(json, "package_name").trim();
          if (null != packageInfo) {
            int oldversioncode = packageInfo.versionCode;
            if (VersionUtils.isEqual(packageInfo.packageName, packagename)) {
              // The offer is made only when the installed versionCode is lower, e.g. installed 5
              // and server 6; equal codes give no offer.
              if (oldversioncode < newVersionCode) {
                final String apkurl = JsonUtils.getString(json, "url");
                if (null != apkurl) {
                  new AlertDialog.Builder(mContext).setTitle("提示").setMessage("您有新的更新！").setPositiveButton("更新", new UpdateClickListener(this, apkurl))
                                                   .setNegativeButton("取消", new CancelClickListener(this))
                                                   .setCancelable(false).create().show();
                }
              }
            }
          }
          break;
        default:
          break;
      }
    }
  }

  static void startUpdate(UpdateChecker updateChecker, String apkurl) {
    new ApkDownloader().startDownload(updateChecker.mContext, apkurl, new UpdateDownloadCallback(updateChecker));
  }

  static void restartApp(UpdateChecker updateChecker) {
    PackageManager manager = updateChecker.mContext.getPackageManager();
    // Launching the app's own launch intent from the stored context brings its main activity back.
    Intent intent = manager.getLaunchIntentForPackage(updateChecker.mContext.getPackageName());
    //清空当前栈
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    updateChecker.mContext.startActivity(intent);
  }

  static void applyModules(UpdateChecker updateChecker, SparseArray modules) {
    // Takes a fresh editor each time; all changes below are written together by apply.
    updateChecker.prefsEditor = updateChecker.prefs.edit();
    int size = modules.size();
    for (int i = 0; i < size; i++) {
      ModuleInfo moduleInfo = (ModuleInfo) modules.get(i);
      // A removed module loses both its preference entry and its downloaded file.
      if (moduleInfo.isRemoved()) {
        updateChecker.prefsEditor.remove(moduleInfo.getModuleName());
        DownloadUtils.deleteFile(moduleInfo.getPath());
      } else {
        // Each kept module is stored under its module name as a set of key&value strings, e.g.
        // {"path&/x/a.apk", "moduleName&a", "moduleVersionCode&3", "moduleVersionName&1.2"}.
        Set<String> strings = new HashSet<>();
        String path = "path&" + moduleInfo.getPath();
        String version = "moduleVersionName&" + moduleInfo.getVersionName();
        String code = "moduleVersionCode&" + moduleInfo.getVersionCode();
        String name = "moduleName&" + moduleInfo.getModuleName();
        strings.add(path);
        strings.add(name);
        strings.add(code);
        strings.add(version);
        // Editor.putStringSet exists only from HONEYCOMB onward, so older systems go through
        // PrefsCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          updateChecker.prefsEditor.putStringSet(moduleInfo.getModuleName(), strings);
        } else PrefsCompat.putStringSet(updateChecker.prefsEditor, moduleInfo.getModuleName(), strings);
      }
    }
    // The two flags are written only when at least one module was processed.
    if (modules.size() != 0) {
      updateChecker.prefsEditor.putBoolean("isFirst", false);
      updateChecker.prefsEditor.putBoolean("isNeedLoad", true);
    }
    updateChecker.prefsEditor.apply();
    // The dialog is not cancelable, so its restart button is the only way to close it.
    new AlertDialog.Builder(updateChecker.mContext).setMessage("应用已更新").setNegativeButton("确定重启",
                                                                                 new
                                                                                     RestartClickListener(
                                                                                     updateChecker)
    ).setCancelable(false).create().show();
  }
}
