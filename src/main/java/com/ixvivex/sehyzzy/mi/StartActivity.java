/*
 * Launcher activity that picks the first screen by channel number and SIM type, starts it by class
 * name and then finishes itself. The choice runs in a Handler message that a background thread
 * sends, so the launch happens on the main thread after onCreate returns.
 */
package com.ixvivex.sehyzzy.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.iapmanager.tools.Tools;

public class StartActivity extends Activity {
	
	private String TAG = "u8sdk -> StartActivity";
	private Activity mActivity;
	private String packageName;
	private String mainActivity;
	
	public void mylog(String msg) {
		Log.i(TAG, msg);
	}
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
		Log.i("u8sdk", "start activity");
        super.onCreate(savedInstanceState);
        //获取当前activity
        mActivity = this;
        //获取包名
        packageName=this.getPackageName();
        //读取mainActivity
		mainActivity = U8SDK.getInstance().getSDKParams().getString("game_activity");
		// mainActivity is only logged; every launch below uses fixed class names.
		Log.i("u8sdk", "mainActivity = " + mainActivity);
		
		// The Handler is created in onCreate on the main thread and bound to its looper, so
		// message 0 from the worker thread is handled on the main thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					mylog("default");
					Log.i("u8sdk", "packageName = " + packageName);
					boolean isOpenSplash = true;//是否打开welcome_view
					
					int channel = U8SDK.getInstance().getCurrChannel();//获取渠道号
					int simType = Tools.GetOperators(mActivity);//获取sim卡信息
					
					mylog("channel = " + channel);
					mylog("simType = " + simType);
					
					//消除咪咕特例
					if(channel == 109 || channel == 115){
						isOpenSplash = false;
					}
					// The simType check comes first, so channel 144 with simType 1 opens
					// GameOpenActivity, not the Egame screen.
					if(isOpenSplash && simType == 1){
						Log.i("u8sdk", "migu open splash");
						Intent intent = new Intent();
						intent.setClassName(packageName, "cn.cmgame.billing.api.GameOpenActivity");
						startActivity(intent);
						finish();
					}else if(channel == 144){//判断电信运营商的渠道
						Log.i("u8sdk", "dianxin open splash");
						Intent intent = new Intent();
						intent.setClassName(packageName, "cn.egame.terminal.paysdk.EgameLaunchActivity");
						startActivity(intent);
						finish();
					}else if(channel == 146){//判断移动MM运营商的渠道（新MM）
						Log.i("u8sdk", "migu open splash");
						Intent intent = new Intent();
						intent.setClassName(packageName, "cn.cmgame.billing.api.GameOpenActivity");
						startActivity(intent);
						finish();
					}else if(channel == 147){
						Log.i("u8sdk", "unicom open splash");
						Intent intent = new Intent();
						intent.setClassName(packageName, "com.unicom.dcLoader.welcomeview");
						startActivity(intent);
						finish();
					}else{
						Log.i("u8sdk", "game open splash  ");
						// Any channel not matched above, or 109 and 115 without an own branch,
						// goes straight to GameActivity; every branch calls finish, so Back does
						// not return here.
						Intent intent = new Intent();
						intent.setClassName(packageName, "com.ixvivex.sehyzzy.mi.GameActivity");
						startActivity(intent);
						finish();
					}
					break;
				}
			}
		};
		new Thread() {
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}.start();
    } 
}
