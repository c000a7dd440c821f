package com.ixvivex.sehyzzy.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.iapmanager.tools.Tools;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8IAPManager;
import com.u8.sdk.verify.UToken;
import com.dalvorio.sdk.ZQSDK;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends AppActivity{
	
	private  final static int WRONG_TYPE = -999;

	public static String sdkid = "0";
	public static boolean isMigu = false;
	public static boolean isLogin = false;
    public static String TAG = "u8sdk -> GameActivity";
    private static int clear = WRONG_TYPE;
    private static int version = WRONG_TYPE;
    private static String paylist = "";
    private static boolean isAllConfiged = false;

    private Activity mActivity = null;

    public void ConfigGame(){
        mylog("configGame");
        if (isAllConfiged){
            mylog("配置过了!");
            return;
        }

        // Configuration waits until all three values (100 list, 101 clarity, 102 version) have
        // arrived, in any order; each arrival calls this method again, and only the last one gets
        // past this check.
        if (clear == WRONG_TYPE || version == WRONG_TYPE || paylist.equals("")){
            mylog("参数不足!配置失败!");
            return;
        }

        // Version 0 ignores the received list and always sends an empty JSON object.
        if (version == 0){
            paylist = "{}";
        }

        mylog(" 版本是"+ version +",清晰度是"+ clear);

        ZQSDK.getInstance().setGameData(clear, version, paylist);
        // Set only after setGameData, so a later call with new values returns early and never
        // reconfigures.
        isAllConfiged = true;
        mylog("游戏配置成功!");
        return;
    }

    /**
     * Returns 2 when the input is null, not valid JSON or has no integer "succ".
     */
    public int getExchangeResult(String exchangeInfo){
        mylog("getExchangeResult");
        int exchange_succ = 2;
        try {
            JSONObject myJsonObject = new JSONObject(exchangeInfo);
            exchange_succ = myJsonObject.getInt("succ");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        mylog("兑换状态 = "+exchange_succ);
        return exchange_succ;
    }

    public void mylog(String info){
    	Log.i(TAG,info);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        // Both references are set before super.onCreate so they are already set during the base
        // class setup and sdk_init.
        Jiayi.mActivity = this;
        mActivity = this;
		super.onCreate(savedInstanceState);
		sdk_init();

		// 单网包或者无网络时，延时后使用默认的版本/清晰度/埋点配置
		// Without payment support, network or SIM card, the U8 callbacks that supply version,
		// clarity and list may not come, so fixed defaults are pushed after 5 seconds unless
		// ConfigGame has configured the game by then. This path does not set isAllConfiged, so a
		// later ConfigGame can still call setGameData.
		if(!U8IAPManager.getInstance().isSupport("pay") || !SDKTools.isNetworkAvailable(this) || !Tools.isHaveSIMCard(this)){
			mylog("单网包或者无网络!");
			new Handler().postDelayed(new Runnable() {
			@Override
				public void run() {
				mylog("配置单网版本/清晰度/埋点!");
				if (!isAllConfiged) ZQSDK.getInstance().setGameData(0, 0, "{}");
				}
			}, 5000);

		}

	}
	

	
    @Override
    protected void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        U8SDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        U8SDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onStart() {
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    private IU8SDKListener u8Listener = new IU8SDKListener() {

		@Override
		public void onAuthResult(UToken token) {
			mylog("onAuthResult");
		}

		@Override
		public void onInitResult(InitResult result) {
			mylog("onInitResult");
		}

		@Override
		public void onLoginResult(String data) {
			mylog("onLoginResult data = "+data);
		}

		@Override
		public void onLogout() {
			mylog("onLogout 退出");
			// The Migu exit path returns before kill_game, so the game is not killed in that case.
			if(isMigu){
				U8IAPManager.getInstance().exit_migu();
				return;
			}
			Jiayi.kill_game();
		}

		@Override
		public void onPayResult(PayResult result) {
			mylog("onPayResult result = "+result.toString());
			if(result.getPayResult()){
				mylog("支付成功~");
				Jiayi.payresult(result.getProductID(), 1);
			}else{
				mylog("支付失败");
				Jiayi.payresult(result.getProductID(), 2);
			}
		}

		@Override
		public void onResult(final int code, final String msg) {

			mylog("onresult + code = " + code + "   msg = " + msg );
			// Toasts and the shared static configuration fields are touched only on the main
			// thread.
			U8SDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					switch (code) {
						case 1: {
							Toast.makeText(mActivity, "初始化成功", Toast.LENGTH_SHORT).show();
							break;
						}

						// isLogin is set only by codes 4 and 5.
						case 4: {
							Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
							isLogin = true;
							break;
						}

						case 5: {
							Toast.makeText(mActivity, "登录失败", Toast.LENGTH_SHORT).show();
							isLogin = false;
							break;
						}
						// These codes are deliberately ignored so they do not fall into the
						// default toast.
						case 103:
						case 104:
						case 108: {
							break;
						}
						case 106: {
							mylog(msg);
							Jiayi.kill_game();
							break;
						}

                        case 100: {
                            mylog("得到埋点");
                            paylist = msg;
                            ConfigGame();
                            break;
                        }
                        case 101: {
                            mylog("得到清晰度");
                            // parseInt throws NumberFormatException on a non-numeric message, and
                            // it is not caught here.
                            clear = Integer.parseInt(msg);
                            ConfigGame();
                            break;
                        }
                        case 102: {
                            mylog("得到版本");
                            version = Integer.parseInt(msg);
                            ConfigGame();

                            break;
                        }
                        case 107: {
                            ZQSDK.getInstance().exchangeResult(transExchangeCode(msg), getExchangeResult(msg));
                            break;
                        }
                        case 105: {
							sdkid = msg;
							mylog("CODE_SET_SDKID : " + sdkid);
							break;
						}
						// Any code not listed above shows its message to the user as a toast.
						default: {
							Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
							break;
						}
					}
				}
			});

		}

		@Override
		public void onSwitchAccount() {
			mylog("onSwitchAccount");
		}
		
		public void onSwitchAccount(String data) {
			mylog("onSwitchAccount");	
		}
	};

	
	public void sdk_init(){
		mylog("sdk_init");
		
		// The listener is registered before init so that callbacks raised during init are
		// delivered.
		U8SDK.getInstance().setSDKListener(u8Listener);
		U8SDK.getInstance().init(mActivity);
		U8SDK.getInstance().onCreate();
		
		U8IAPManager iapsdk = U8IAPManager.getInstance();
		iapsdk.initOnActivity(mActivity);
		// The pay code maps are passed before initProduct.
		iapsdk.setPayCodes(PayCodeOperator.EgameHashMap,PayCodeOperator.WOHashMap,PayCodeOperator.JDHashMap,PayCodeOperator.MMHashMap,PayCodeOperator.priceHashMap,PayCodeOperator.SubjectPayCodes,PayCodeOperator.BodyPayCodes);// *设置批价梯度对应计费代码map
		iapsdk.initProduct(mActivity, "LY_APPID");
		U8Analytics.getInstance().setDebugMode(true);
	}
	
	public String transExchangeCode(String goodsinfo) {
        mylog("transExchangeCode");

        mylog("input = " + goodsinfo);
        String succ = "";
        String goodsJson = "";
        String output = "";

        try {
            JSONObject myJsonObject = new JSONObject(goodsinfo);
            int exchange_succ = myJsonObject.getInt("succ");
            succ = exchange_succ + "";
            mylog("succ = " + succ);
            if (exchange_succ == 1) {

                String goods = myJsonObject.getString("goods");
                mylog("paylist = " + goods);
                // Drops the first and last characters of "goods", assumed to be the outer brackets
                // of a JSON array of objects, e.g. "[{1,5},{2,3}]" becomes "{1,5},{2,3}".
                goods = goods.substring(1, goods.length() - 1);
                mylog("paylist = " + goods);
                // Marks object boundaries with "#" before the braces are removed, so "{1,5},{2,3}"
                // becomes "1:5#2:3" after the next three replacements; any comma or colon inside a
                // value is also turned into a separator.
                goods = goods.replace("},", "}#");
                mylog("paylist = " + goods);
                goods = goods.replace("{", "");
                goods = goods.replace("}", "");
                goods = goods.replace(",", ":");
                mylog("paylist = " + goods);
                // Quotes each side of every pair; with the surrounding quotes and the "#" to ","
                // swap below, "1:5#2:3" ends as {"1":"5","2":"3"}.
                goods = goods.replace(":", "\":\"");
                goods = goods.replace("#", "\"#\"");
                mylog("paylist = " + goods);
                goods = "\"" + goods + "\"";
                mylog("paylist = " + goods);
                goods = goods.replace("#", ",");
                mylog("paylist = " + goods);
                goods = "{" + goods + "}";
                mylog("paylist = " + goods);
                goodsJson = goods;

            } else {
                goodsJson = "{}";
            }
            // succ is written as a quoted string here, while the caller reads the same input as an
            // int for the second exchangeResult argument. On a JSONException, or a null answer
            // from a failed request, output stays empty and the empty string is returned.
            output = "{\"succ\":\"" + succ + "\",\"goods\":" + goodsJson + "}";
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        mylog("output = " + output);
        return output;
	}

}
