package com.ralsavex.common.download.util;

import java.io.File;

public final class DownloadUtils {

  /**
   * 取下载地址最后一段作为文件名
   */
  public static String getFileName(String url) {
    return url.substring(url.lastIndexOf('/') + 1);
  }

  public static void deleteFile(String path) {
    if (path != null) {
      File file = new File(path);
      if (file.exists()) {
        file.delete();
      }
    }
  }
}
