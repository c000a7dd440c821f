package com.ralsavex.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.hs.dt.tj.util.IMSInfo;
import com.ralsavex.common.LogUtils;
import com.ralsavex.common.framework.api.UpdateChecker;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Set;

/**
 * Application-level setup of the library: install runs from attachBaseContext and onCreate from
 * the application's onCreate.
 */
public class LSDKApplication {
	/**
	 * SIM 卡运营商：0 无卡，1 移动，2 联通，3 电信，4 其他
	 */
	public static int operatorType;

	public static void onCreate(Context context) {
		operatorType = new IMSInfo(context).getOperatorsId();
		LogUtils.e("cz", "operatorType:" + operatorType);
	}

	/**
	 * 加载更新保存下来的模块（UpdateChecker.applyModules 写入），没有需要加载的模块时什么也不做
	 */
	public static void install(Application application, Context base) {
		SharedPreferences prefs = base.getSharedPreferences(UpdateChecker.PREFS_NAME, Context.MODE_PRIVATE);
		if (!prefs.getBoolean("isNeedLoad", false)) {
			return;
		}
		for (Object value : prefs.getAll().values()) {
			if (value instanceof Set) {
				for (Object entry : (Set) value) {
					if (((String) entry).startsWith("path&")) {
						loadModule(application, base, ((String) entry).substring("path&".length()));
					}
				}
			}
		}
	}

	/**
	 * 把模块的 dex 接到应用 ClassLoader 的 dexElements 之后
	 */
	private static void loadModule(Application application, Context base, String path) {
		try {
			ClassLoader appLoader = application.getClassLoader();
			DexClassLoader moduleLoader = new DexClassLoader(path,
					base.getDir("modules", Context.MODE_PRIVATE).getAbsolutePath(), null, appLoader);
			Object appPathList = field(appLoader, "pathList").get(appLoader);
			Field elementsField = field(appPathList, "dexElements");
			Object appElements = elementsField.get(appPathList);
			Object moduleElements = elementsField.get(field(moduleLoader, "pathList").get(moduleLoader));
			int appCount = Array.getLength(appElements);
			int moduleCount = Array.getLength(moduleElements);
			Object elements = Array.newInstance(appElements.getClass().getComponentType(), appCount + moduleCount);
			System.arraycopy(appElements, 0, elements, 0, appCount);
			System.arraycopy(moduleElements, 0, elements, appCount, moduleCount);
			elementsField.set(appPathList, elements);
			LogUtils.e("cz", "module loaded:" + path);
		} catch (Exception e) {
			LogUtils.e("cz", "module load failed:" + path + " " + e);
		}
	}

	private static Field field(Object object, String name) throws NoSuchFieldException {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}
}
