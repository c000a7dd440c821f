// Stand-in for the Cocos2d-x engine's Java-to-Lua bridge (org.cocos2dx.lib.Cocos2dxLuaJavaBridge),
// whose native part is not rebuilt here: it logs the Lua function id and the value it would hand
// to that function.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static final String TAG = "Cocos2dxLuaJavaBridge";

	/**
	 * The engine's bridge calls the Lua function; this one never does.
	 */
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
		return 0;
	}
}
