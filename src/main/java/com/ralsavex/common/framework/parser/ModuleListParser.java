package com.ralsavex.common.framework.parser;

import android.util.SparseArray;

import com.ralsavex.common.framework.model.ModuleInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModuleListParser {

  /**
   * 解析 "modules" 列表，按顺序放入 SparseArray；缺少列表或无法解析时为空
   */
  public static SparseArray parse(String json) {
    SparseArray modules = new SparseArray();
    try {
      JSONArray array = new JSONObject(json).optJSONArray("modules");
      if (array == null) {
        return modules;
      }
      for (int i = 0; i < array.length(); i++) {
        JSONObject item = array.getJSONObject(i);
        ModuleInfo moduleInfo = new ModuleInfo();
        moduleInfo.setModuleName(item.optString("module_name", null));
        moduleInfo.setVersionName(item.optString("version_name", null));
        moduleInfo.setVersionCode(item.optInt("version_code"));
        moduleInfo.setDownloadUrl(item.optString("url", null));
        // 1 表示该模块已下线，需要删除
        moduleInfo.setRemoved(item.optInt("removed") == 1);
        modules.append(i, moduleInfo);
      }
    } catch (JSONException e) {
      modules.clear();
    }
    return modules;
  }
}
