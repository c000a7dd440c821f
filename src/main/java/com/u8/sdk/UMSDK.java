package com.u8.sdk;

import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

/**
 * Wraps UMGameAgent and logs lifecycle and level calls under the "u8sdk" tag.
 */
public class UMSDK implements IAnalytics {

	/**
	 * Created on the first getInstance call and shared after that.
	 */
	private static UMSDK instance = null;
	
	public static UMSDK getInstance() {
        if(instance == null) {
            instance = new UMSDK();
        }
        return instance;
    }
	
	public void mylog(String txt){
		 Log.i("u8sdk", txt);
	}
	
	/**
	 * sdkParams is not read. The pause and resume hooks are registered before UMGameAgent.init.
	 * Both they and init use whatever context U8SDK holds when they run, so U8SDK must already
	 * have one.
	 */
	public void initSDK(SDKParams sdkParams){
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
			public void onPause(){
				mylog("umeng->onPause");
				UMGameAgent.onPause(U8SDK.getInstance().getContext());
			}
			
			public void onResume(){
				mylog("umeng->onResume");
				UMGameAgent.onResume(U8SDK.getInstance().getContext());
			}
			
		});
		
		//初始化
		mylog("umeng->init");
		UMGameAgent.init(U8SDK.getInstance().getContext());
		
	}
	
	/**
	 * 开始关卡
	 * @param level
	 */
	public void startLevel(String level) {
		mylog("umeng->startLevel");
		UMGameAgent.startLevel(level);
	}

	/**
	 * 完成关卡
	 * @param level
	 */
	public void finishLevel(String level){
		mylog("umeng->finishLevel");
		UMGameAgent.finishLevel(level);
	}

	/**
	 * 关卡失败
	 * @param level
	 */
	public void failLevel(String level){
		mylog("umeng->failLevel");
		UMGameAgent.failLevel(level);
	}

	/**
	 * 充值
	 * @param cash 现金
	 * @param coin 游戏币
	 * @param number 数量
	 * @param money 单价
	 * @param source 来源
	 */
	public void pay(double cash, String coin, int number,double money, int source){
		UMGameAgent.pay(cash, coin, number, money, source);
	}
	

	/**
	 * 购买物品
	 * @param item 道具名称
	 * @param num 数量
	 * @param price 单价
	 */
	public void buy(String item, int num, double price){
		UMGameAgent.buy(item,num,price);
	}
	
	/**
	 * 消费道具
	 * @param item 道具名称
	 * @param num 数量
	 * @param price 单价
	 */
	public void use(String item, int num, double price){
		UMGameAgent.use(item,num,price);
	}
	
	/**
	 * 虚拟币赠送
	 * @param item 名称
	 * @param num 数量
	 * @param price 单价
	 * @param source 来源
	 */
	public void bonus(String item, int num, double price, int source){
		UMGameAgent.bonus(item, num, price, source);
	}
	
	/**
	 * 用户登入
	 * @param provider
	 * @param id
	 */
	public void login(String provider,String id){
		UMGameAgent.onProfileSignIn(provider, id);
	}
	
	/**
	 * 用户登出
	 */
	public void logout(){
		UMGameAgent.onProfileSignOff();
	}
	
	public void setPlayerLevel(int level){
		UMGameAgent.setPlayerLevel(level);
	}

	/**
	 * Uses U8SDK's current context rather than one passed in, as onEventValue and onKillProcess
	 * also do.
	 */
	public void onEvent(String event, HashMap<String,String>map ){
		UMGameAgent.onEvent(U8SDK.getInstance().getContext(), event, map);
	}
	
	/**
	 * du is passed through as the event's numeric value.
	 */
	public void onEventValue(String event, HashMap<String,String>map, int du){
		UMGameAgent.onEventValue(U8SDK.getInstance().getContext(), event, map, du);
	}
	
	public void onKillProcess(){
		UMGameAgent.onKillProcess(U8SDK.getInstance().getContext());
	}
	
	public void setDebugMode(boolean mode){
		UMGameAgent.setDebugMode(mode);
	}
	
}
