package com.ralsavex.common.download.util;

public final class VersionUtils {

  public static boolean isEqual(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }
}
