/*
 * Application-level hooks that start the billing SDKs. Attaching the base context installs
 * LSDKApplication. Creating the application loads a native library when the conditions allow, then
 * initializes LSDKApplication and IapSDkManager.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.hs.dt.tj.util.IMSInfo;
import com.u8.sdk.iapmanager.tools.OsUtils;
import com.ralsavex.api.IapSDkManager;
import com.ralsavex.api.LSDKApplication;

public class IAPApplication implements IApplicationListener{

	@Override
	public void onProxyCreate() {
		Log.i("u8sdk->IAPApplication", "onProxyCreate");
		Application application = U8SDK.getInstance().getApplication();
		IMSInfo imsInfo = new IMSInfo(application);
		Log.i("u8sdk->IAPApplication", "11111");
		// The native library is loaded only when the operator id is 1 and the current process is
		// the main one, whose name equals the package name; other processes and other operators
		// skip it.
		if (imsInfo.getOperatorsId() == 1) {// 该进程只适用于移动手机卡
			String processName = OsUtils.getProcessName(application, android.os.Process.myPid());
			Log.i("u8sdk->IAPApplication", "22222");
			if (processName != null) {
				boolean defaultProcess = processName.equals(application.getPackageName());
				Log.i("u8sdk->IAPApplication", "33333");
				if (defaultProcess) {
					Log.i("u8sdk->IAPApplication", "load migu library");
					System.loadLibrary("megjb");
				}
			}
		}
		Log.i("u8sdk->IAPApplication", "application init");
		LSDKApplication.onCreate(application.getApplicationContext());

		// The flag is set before initFromAppliction, so the init call already sees it.
		IapSDkManager.getInstance().setNeedLac(true);
		IapSDkManager.getInstance().initFromAppliction(application);

	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		Log.i("u8sdk->IAPApplication", "onProxyAttachBaseContext");
		Application application = U8SDK.getInstance().getApplication();
		LSDKApplication.install(application, base);
	}
}
