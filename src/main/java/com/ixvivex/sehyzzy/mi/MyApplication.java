/*
 * Application listener registered with U8SDK that configures and starts ZQSDK when the proxy is
 * created; the other two lifecycle hooks do nothing.
 */
package com.ixvivex.sehyzzy.mi;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.u8.sdk.IApplicationListener;
import com.u8.sdk.U8SDK;
import com.dalvorio.sdk.ZQSDK;

public class MyApplication implements IApplicationListener{
	
	public static String TAG = "u8sdk -> MyApplication";
	
	public void mylog(String msg) {
		Log.i(TAG, msg);
	}

	@Override
	public void onProxyCreate() {
		mylog("onProxyCreate");
		zhuque_init();
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
	
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
	}
	
	public void zhuque_init() {
		int channel = U8SDK.getInstance().getCurrChannel();
		mylog("channel = " + channel);
		boolean isShowMoreGame = false;
		boolean isShowAboutUs = false;
		// Channel 144 shows both About Us and More Games; every other channel hides them.
		if(channel == 144){//渠道144时显示
			isShowAboutUs = true;
			isShowMoreGame = true;
		}
		// A new Jiayi becomes the callback implementation; all settings are chained before init,
		// which receives the U8 application.
		ZQSDK.getInstance()
				.setLogEnable(true)//【必接】是否需要输入log，true为需要，false为不需要
				.setZQSplash(true)//【必接】是否走ZQSDK splash，true为走，false为不走
				.setJiayiImpl(new Jiayi())//【必接】接口
				.setIsShowAboutUs(isShowAboutUs)//【必接】是否需要显示关于我们（true:显示 false:不显示）
				.setIsShowMoreGame(isShowMoreGame)//【必接】是否需要显示更多游戏（true:显示 false:不显示）
				.setIsShowToBug(true)//【必接】是否需要显示问题反馈（true:显示 false:不显示）
				.setIsShowToExchangeCode(true)//【必接】是否需要显示礼包码（true:显示 false:不显示）
				.init(U8SDK.getInstance().getApplication());
	}

}
