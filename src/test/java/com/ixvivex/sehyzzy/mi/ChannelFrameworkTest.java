package com.ixvivex.sehyzzy.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dalvorio.model.ConfigModule;
import com.dalvorio.sdk.ZQSDK;
import com.docfproduct.sdk.ProductSDK;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8IAPManager;
import com.u8.sdk.plugin.U8User;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testsupport.StubServer;

/**
 * The game's jobs through the channel framework, from the app's start: UnicomApplication (created
 * by Robolectric), then GameActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelFrameworkTest {
	/**
	 * One server for the whole class, so requests from every test reach the same instance.
	 */
	static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer();
	}

	@AfterClass
	public static void stopServer() {
		server.close();
	}

	/** The store answers unpaid again for the test classes that follow. */
	@After
	public void unpaid() {
		MiCommplatform.setPaid(false);
	}

	/** The statics the game keeps between activities, as a fresh process has them. */
	@Before
	public void freshProcessState() {
		// These statics outlive a test. Without the reset, isAllConfiged left true by one test
		// would make the next one ignore its config values.
		ReflectionHelpers.setStaticField(GameActivity.class, "isAllConfiged", false);
		ReflectionHelpers.setStaticField(GameActivity.class, "clear", -999);
		ReflectionHelpers.setStaticField(GameActivity.class, "version", -999);
		ReflectionHelpers.setStaticField(GameActivity.class, "paylist", "");
		ReflectionHelpers.setStaticField(Jiayi.class, "isPaying", false);
		GameActivity.isLogin = false;
		GameActivity.isMigu = false;
		MiCommplatform.setPaid(false);
		// The config module hangs off the ZQSDK singleton, which also survives between tests. The
		// assertions read -1 and an empty infoJson as not configured.
		ConfigModule config = ZQSDK.getInstance().mJiayiModule;
		config.clearFlag = -1;
		config.version = -1;
		config.infoJson = "";
	}

	static GameActivity startGame() {
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/**
	 * True if any line logged under the tag contains part. Lines logged earlier in the same test
	 * count as well.
	 */
	static boolean logged(String tag, String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(part)) {
				return true;
			}
		}
		return false;
	}

	static TelephonyManager telephony() {
		return (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** Puts a recorder in place of the game's listener, whose exit ends the process. */
	static List<String> recordResults() {
		// Each call is recorded as the method name plus its arguments, e.g. "onResult[106, migu
		// exit]". Returning null only suits void listener methods.
		final List<String> calls = new ArrayList<String>();
		U8SDK.getInstance().setSDKListener((IU8SDKListener) Proxy.newProxyInstance(
				IU8SDKListener.class.getClassLoader(), new Class<?>[] {IU8SDKListener.class},
				(proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					return null;
				}));
		return calls;
	}

	static void confirm() {
		// Idling first lets a dialog posted to the main looper show up. Idling after the click
		// runs the work the button posts.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void appStartHandsAttachAndCreateToTheListenersOfTheSettings() throws Exception {
		// The Application was created before this test ran, so its start can only be checked
		// through its log lines.
		assertTrue(logged("u8sdk->IAPApplication", "onProxyAttachBaseContext"));
		assertTrue(logged("u8sdk->IAPApplication", "application init"));
		assertTrue(logged("u8sdk -> MyApplication", "channel = 101"));
		assertTrue(ZQSDK.mJiayiImpl instanceof Jiayi);
		assertFalse(ZQSDK.getInstance().mJiayiModule.showAboutUs);
		assertFalse(ZQSDK.getInstance().mJiayiModule.showMoreGame);
		assertTrue(logged("ZQSDK", "init"));
	}

	@Test
	public void gameActivityInitsThePluginsAndTakesTheProductConfig() {
		startGame();
		assertTrue(ShadowToast.showedToast("初始化成功"));
		assertTrue(logged("u8sdk->IAPManagerSDK", "initOnActivity"));
		assertTrue(logged("u8sdk->IAPManagerSDK", "setPayCodes"));
		assertTrue(logged("ProductSDK", "init appId = 100001"));

		// The product answer: cleartype 3, version 2 and poplist become clearFlag, version and
		// infoJson, handed on as result code 100.
		ProductSDK.answer(0, "{\"poplist\":{\"p1\":1},\"payinfo\":{\"version\":2,\"cleartype\":3}}", 0);

		assertTrue(logged("U8SDK", "onResult code = 100"));
		ConfigModule config = ZQSDK.getInstance().mJiayiModule;
		assertEquals(3, config.clearFlag);
		assertEquals(2, config.version);
		assertEquals("{\"p1\":1}", config.infoJson);
	}

	@Test
	public void storeLoginThenPurchaseWithoutSim() {
		GameActivity game = startGame();
		shadowOf(telephony()).setSimState(TelephonyManager.SIM_STATE_ABSENT);

		// Not logged in: the purchase fails at once and the store login starts.
		ZQSDK.mJiayiImpl.buyItem("3");
		assertTrue(ShadowToast.showedToast("请先登陆后,在进行支付操作!"));
		assertTrue(logged("ZQSDK", "payResult >>> payId:3, status:2"));
		assertTrue(GameActivity.isLogin);

		// From here the store answers paid. Product 3 maps to store code mi003, at a price of 6.0.
		MiCommplatform.setPaid(true);
		ZQSDK.mJiayiImpl.buyItem("3");
		assertTrue(logged("UMGameAgent", "onEvent pay_start {发起支付=复活}"));
		assertTrue(logged("MiCommplatform", "count=1, productCode=mi003"));
		assertTrue(logged("ZQSDK", "payResult >>> payId:3, status:1"));
		assertTrue(logged("Cocos2dxLuaJavaBridge", "\"is_ok\":\"1\""));
		assertTrue(logged("UMGameAgent", "pay cash=6.0 coin=复活 number=1"));
		assertFalse((Boolean) ReflectionHelpers.getStaticField(Jiayi.class, "isPaying"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("购买道具：[复活] 成功！获得 立即原地复活", ShadowToast.getTextOfLatestToast());

		// Result code 5 is a failed login and clears isLogin.
		U8SDK.getInstance().onResult(5, "login fail");
		assertFalse(GameActivity.isLogin);
	}

	@Test
	public void exitTakesTheStoreExitAndTheDialogsConfirm() {
		startGame();
		// A game that went through the Migu init: its logout asks in the Migu exit dialog.
		GameActivity.isMigu = true;
		U8SDK.getInstance().onLogout();
		// The recorder is put in after onLogout, which only raises the dialog. The answer comes
		// when the dialog is confirmed.
		List<String> results = recordResults();
		confirm();
		assertTrue(results.contains("onResult[106, migu exit]"));
		GameActivity.isMigu = false;
		results.clear();

		// Not logged in to the store: its plugin asks in its own dialog.
		ZQSDK.mJiayiImpl.onExit();
		confirm();
		assertTrue(results.contains("onLogout"));

		// Logged in with network: the store's exit answers the exit code.
		U8User.getInstance().login();
		results.clear();
		ZQSDK.mJiayiImpl.onExit();
		assertTrue(logged("MiCommplatform", "miAppExit"));
		assertTrue(results.contains("onLogout"));

		// The carrier plugin's default dialog, taken when the store has no exit.
		results.clear();
		U8IAPManager.getInstance().exit_default();
		confirm();
		assertTrue(results.contains("onResult[106, default exit]"));
	}

	@Test
	public void analyticsEventsReachUmengWithTheirValues() {
		startGame();
		ZQSDK.mJiayiImpl.buyHandle(2, "1");
		ZQSDK.mJiayiImpl.guideLog("g7", 3, 1);
		// A first argument of 1 starts the level and 2 ends it. Ending with 1 as the fourth
		// argument finishes level 7 and sets the player level; ending with 0 fails level 8.
		ZQSDK.mJiayiImpl.fightLog(1, 7, "L7", 0, 1);
		ZQSDK.mJiayiImpl.fightLog(2, 7, "L7", 1, 1);
		ZQSDK.mJiayiImpl.fightLog(2, 8, "L8", 0, 1);

		assertTrue(logged("UMGameAgent", "onEvent pay_status"));
		assertTrue(logged("UMGameAgent", "计费点=新手礼包"));
		assertTrue(logged("UMGameAgent", "用户行为=确认购买"));
		assertTrue(logged("UMGameAgent", "onEvent guide {引导事件=g7}"));
		assertTrue(logged("UMGameAgent", "startLevel 7"));
		assertTrue(logged("UMGameAgent", "finishLevel 7"));
		assertTrue(logged("UMGameAgent", "setPlayerLevel 7"));
		assertTrue(logged("UMGameAgent", "failLevel 8"));
		assertTrue(logged("u8sdk", "umeng->startLevel"));
	}

	// The rules and error paths the jobs rest on.

	@Test
	public void configGameWaitsForAllThreeValuesAndConfiguresOnce() {
		startGame();
		ConfigModule config = ZQSDK.getInstance().mJiayiModule;
		// Codes 100, 101 and 102 carry infoJson, clearFlag and version. Nothing is set until all
		// three have come, so after 101 "2" the version is still -1.
		U8SDK.getInstance().onResult(100, "{\"a\":1}");
		U8SDK.getInstance().onResult(101, "2");
		assertEquals(-1, config.version);
		U8SDK.getInstance().onResult(102, "3");
		assertEquals(2, config.clearFlag);
		assertEquals(3, config.version);
		assertEquals("{\"a\":1}", config.infoJson);

		// Once the game is configured, later values are ignored: the version stays 3 and the first
		// infoJson stays.
		U8SDK.getInstance().onResult(100, "{\"b\":2}");
		U8SDK.getInstance().onResult(102, "4");
		assertEquals(3, config.version);
		assertEquals("{\"a\":1}", config.infoJson);

		// Version 0 sends an empty list whatever came.
		freshProcessState();
		// The order of arrival does not matter here: version first, list last.
		U8SDK.getInstance().onResult(102, "0");
		U8SDK.getInstance().onResult(101, "1");
		U8SDK.getInstance().onResult(100, "{\"a\":1}");
		assertEquals(0, config.version);
		assertEquals("{}", config.infoJson);
	}

	@Test
	public void defaultsGoOutAfterFiveSecondsOnlyWithoutNetworkOrSim() {
		ConfigModule config = ZQSDK.getInstance().mJiayiModule;
		startGame();
		// With both network and SIM present, six seconds pass and no default is applied.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(-1, config.version);

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		startGame();
		// At four seconds the defaults are not out yet. One more second makes five, and clearFlag
		// 0, version 0 and infoJson {} are set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(-1, config.version);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, config.clearFlag);
		assertEquals(0, config.version);
		assertEquals("{}", config.infoJson);

		// Without a SIM, the channel's answer within the five seconds is kept.
		shadowOf(cm).setActiveNetworkInfo(network);
		shadowOf(telephony()).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		freshProcessState();
		startGame();
		U8SDK.getInstance().onResult(100, "{\"a\":1}");
		U8SDK.getInstance().onResult(101, "2");
		U8SDK.getInstance().onResult(102, "3");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(3, config.version);
		assertEquals("{\"a\":1}", config.infoJson);
	}

	@Test
	public void exchangeAnswersAreTranslatedAndBadInputFails() {
		GameActivity game = startGame();
		// The goods string "[{1,5},{2,3}]" becomes an object of id to count, and succ becomes a
		// string. Unparseable input gives an empty string.
		assertEquals("{\"succ\":\"1\",\"goods\":{\"1\":\"5\",\"2\":\"3\"}}",
				game.transExchangeCode("{\"succ\":1,\"goods\":\"[{1,5},{2,3}]\"}"));
		assertEquals("{\"succ\":\"0\",\"goods\":{}}", game.transExchangeCode("{\"succ\":0}"));
		assertEquals("", game.transExchangeCode("not json"));
		// Both unparseable JSON and a non-numeric succ give result 2.
		assertEquals(2, game.getExchangeResult("not json"));
		assertEquals(2, game.getExchangeResult("{\"succ\":\"x\"}"));

		// Code 107 carries a raw exchange answer. It is translated before exchangeResult reports
		// it with status 1.
		U8SDK.getInstance().onResult(107, "{\"succ\":1,\"goods\":\"[{1,5}]\"}");
		assertTrue(logged("ZQSDK", "exchangeResult >>> json:{\"succ\":\"1\",\"goods\":{\"1\":\"5\"}}, status:1"));

		// Without network the code is not sent: the answer is status 5.
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		ZQSDK.mJiayiImpl.toExchangeCode("");
		assertTrue(logged("ZQSDK", "exchangeResult >>> json:{\"succ\":\"5\",\"goods\":{}}, status:5"));
	}

	@Test
	public void extensionSmsCodeFollowsTheSimOperator() throws Exception {
		startGame();
		Jiayi jiayi = (Jiayi) ZQSDK.mJiayiImpl;
		// Code 9 goes into all three static operator maps. It is removed in finally so other tests
		// see the maps unchanged.
		PayCodeOperator.JDHashMap.put("9", "jd9");
		PayCodeOperator.WOHashMap.put("9", "wo9");
		PayCodeOperator.EgameHashMap.put("9", "eg9");
		try {
			// 46000 picks the JD map, 46001 WO and 46003 Egame. An empty or foreign operator gives
			// an empty sms_code, while lt_code is the WO code in every case.
			String[][] cases = {{"", ""}, {"46000", "jd9"}, {"46001", "wo9"}, {"46003", "eg9"}, {"45400", ""}};
			for (String[] c : cases) {
				shadowOf(telephony()).setSimOperator(c[0]);
				JSONObject extension = new JSONObject(jiayi.getExtension("9"));
				assertEquals(c[0], c[1], extension.getString("sms_code"));
				assertEquals("wo9", extension.getString("lt_code"));
			}
		} finally {
			PayCodeOperator.JDHashMap.remove("9");
			PayCodeOperator.WOHashMap.remove("9");
			PayCodeOperator.EgameHashMap.remove("9");
		}
	}

	@Test
	public void purchaseLockRefusesAndStorePurchaseFailsWithoutNetwork() {
		startGame();
		// With the lock already held, a new purchase is refused with status 2 but still logs
		// pay_start.
		ReflectionHelpers.setStaticField(Jiayi.class, "isPaying", true);
		ZQSDK.mJiayiImpl.buyItem("1");
		assertTrue(logged("ZQSDK", "payResult >>> payId:1, status:2"));
		assertTrue(logged("UMGameAgent", "onEvent pay_start"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("正在支付中..."));
		// The running payment keeps its lock.
		assertTrue((Boolean) ReflectionHelpers.getStaticField(Jiayi.class, "isPaying"));
		ReflectionHelpers.setStaticField(Jiayi.class, "isPaying", false);

		shadowOf(telephony()).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		U8User.getInstance().login();
		MiCommplatform.setPaid(true);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The user is logged in and the store answers paid, yet with no network miUniPay is never
		// called and the lock is released.
		shadowOf(cm).setActiveNetworkInfo(null);
		ZQSDK.mJiayiImpl.buyItem("2");
		assertFalse(logged("MiCommplatform", "miUniPay"));
		assertTrue(logged("ZQSDK", "payResult >>> payId:2, status:2"));
		assertTrue(ShadowToast.showedToast("The network now is unavailable"));
		assertFalse((Boolean) ReflectionHelpers.getStaticField(Jiayi.class, "isPaying"));
	}
}
