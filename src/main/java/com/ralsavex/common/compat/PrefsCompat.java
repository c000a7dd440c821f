package com.ralsavex.common.compat;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Honeycomb 之前没有 putStringSet，集合以 "," 连接后存为字符串
 */
public final class PrefsCompat {

  public static void putStringSet(SharedPreferences.Editor editor, String key, Set<String> values) {
    StringBuilder builder = new StringBuilder();
    for (String value : values) {
      if (builder.length() > 0) {
        builder.append(',');
      }
      builder.append(value);
    }
    editor.putString(key, builder.toString());
  }
}
