package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalvorio.jiayi.JiayiImpl;
import com.dalvorio.sdk.SDKConfig;
import com.dalvorio.sdk.ZQSDK;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest extends SdkTestBase {

	@Test
	public void initLogsInAndJiayiInitAnswersTheConfig() throws Exception {
		// The login request made at startup runs off the main thread. Its stub answer, set up in
		// SdkTestBase, fills in the game text and the download address.
		waitFor(() -> "game text".equals(ZQSDK.getInstance().getDeviceInfo().getGame()));
		assertEquals("http://down.vendor.example/game.apk", ZQSDK.getInstance().getDeviceInfo().getDownGameUrl());
		assertTrue(server.requestsTo("/ab_api/login.php").get(0).contains("package_name=com.ixnofen.mxsg.mi"));

		// GameActivity's ConfigGame, once the channel has handed clarity, version and list.
		Field configured = activity.getClass().getDeclaredField("isAllConfiged");
		configured.setAccessible(true);
		// The flag is static and may already be true from an earlier test. Clearing it makes the
		// three results below configure the game again.
		configured.set(null, false);
		// Result 101 carries clear, 102 carries version and 100 carries info, as the config
		// assertions below show.
		U8SDK.getInstance().onResult(101, "2");
		U8SDK.getInstance().onResult(102, "3");
		U8SDK.getInstance().onResult(100, "{\"p\":1}");
		idle();

		// Answers are keyed by the last argument, the Lua function id, and read back by ok() and
		// text().
		Other.payDobilling("", "jiayi_init", "", "", "", 11);
		idle();
		assertEquals("1", ok(11));
		JSONObject config = new JSONObject(text(11)).getJSONObject("config");
		assertEquals("true", config.getString("isShowToBug"));
		assertEquals("false", config.getString("isShowAboutUs"));
		assertEquals("2", config.getString("clear"));
		assertEquals("3", config.getString("version"));
		assertEquals(1, config.getJSONObject("info").getInt("p"));
	}

	@Test
	public void otherAnswersEachCodeAndTheExchangeLater() throws Exception {
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Set before the loop so that get_clipboard has something to return.
		cm.setPrimaryClip(ClipData.newPlainText("", "clip text"));
		// Each code gets id 20 plus its index. So gamestyle is 21, apksign 22, get_clipboard 23
		// and account 29, as read back after the loop.
		String[][] calls = { { "more", "" }, { "gamestyle", "" }, { "apksign", "" },
				{ "get_clipboard", "" }, { "guide_log", "g1" }, { "to_bug", "bug" }, { "about_us", "" },
				{ "buy_handle", "1" }, { "fight_log", "{\"hanleId\":1,\"sceneId\":2,\"sceneName\":\"s\",\"status\":1,\"level\":1}" },
				{ "account", "" }, { "ismusic", "" }, { "loginui", "" }, { "exit", "" } };
		// Set before the loop so that account (id 29) answers with this user id.
		ZQSDK.getInstance().getDeviceInfo().setUserId("user1");
		for (int i = 0; i < calls.length; i++) {
			Other.payDobilling("", calls[i][0], calls[i][1], "3", "1", 20 + i);
			idle();
			// The code is the failure message, so a failing step names itself.
			assertEquals(calls[i][0], "1", ok(20 + i));
		}
		assertEquals("false", text(21));
		assertEquals("placeholder-sign", text(22));
		assertEquals("clip text", text(23));
		assertEquals("user1", text(29));

		Other.payDobilling("", "downgame", "http://down.vendor.example/d.apk", "", "", 40);
		idle();
		assertEquals("1", ok(40));
		// downgame shows a dialog here and logs log_type=2 from a background thread.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> !server.requestsTo("log_test.php").isEmpty());
		assertTrue(server.requestsTo("log_test.php").get(0).contains("log_type=2"));

		// The gift code goes to the statistics server; its answer reaches the SDK's exchangeResult
		// through the game's U8 listener.
		server.answer("/count/exchange.php", Base64.getEncoder().encodeToString(
				"{\"succ\":1,\"goods\":\"[{1,5}]\"}".getBytes("UTF-8")));
		Other.payDobilling("", "to_exchange_code", "CODE1", "", "", 41);
		idle();
		// While the exchange for 41 is pending, another Other call is refused at once with "2" and
		// 41 still has no answer.
		Other.payDobilling("", "gamestyle", "", "", "", 42);
		assertEquals("2", ok(42));
		assertNull(lua(41));
		waitFor(() -> lua(41) != null);
		assertEquals("1", ok(41));
		// succ 1 comes back as the string "1", and goods "[{1,5}]" becomes the object {"1":"5"}.
		assertEquals("{\"succ\":\"1\",\"goods\":{\"1\":\"5\"}}", text(41));

		// A failed exchange request answers "2".
		server.answer("/count/exchange.php", "err");
		Other.payDobilling("", "to_exchange_code", "CODE2", "", "", 43);
		waitFor(() -> lua(43) != null);
		assertEquals("2", ok(43));

		// An unknown code, and codes that need the game's implementation without one, answer "2".
		Other.payDobilling("", "nosuch", "", "", "", 44);
		JiayiImpl game = ZQSDK.mJiayiImpl;
		ZQSDK.mJiayiImpl = null;
		try {
			Other.payDobilling("", "more", "", "", "", 45);
			Other.payDobilling("", "about_us", "", "", "", 46);
			idle();
		} finally {
			// Restored in finally so that later tests still reach the game's implementation.
			ZQSDK.mJiayiImpl = game;
		}
		// The unknown code (44) and both codes that need the implementation (45, 46) answer "2".
		assertEquals("2", ok(44));
		assertEquals("2", ok(45));
		assertEquals("2", ok(46));
	}

	@Test
	public void payStartsThePurchaseAndAnswersThroughPayResult() throws Exception {
		server.answer("/ab_api/orderok.php", "ok");
		Pay.payDobilling("", "1", "", "", "", 50);
		idle();
		// The store and carrier stand-ins answer unpaid.
		assertEquals("2", ok(50));

		// A store that answers later: the game's purchase is left pending, then the store's paid
		// answer comes through the game's U8 listener.
		JiayiImpl game = ZQSDK.mJiayiImpl;
		// With no implementation the purchase stays pending. The implementation is restored before
		// the store's answer, which arrives through the game's U8 listener.
		ZQSDK.mJiayiImpl = null;
		Pay.payDobilling("", "1", "", "", "", 51);
		ZQSDK.mJiayiImpl = game;
		assertNull(lua(51));
		PayResult paid = new PayResult();
		paid.setProductID("1");
		paid.setPayResult(true);
		// Paid product 1 answers "1" to the pending id 51 and is reported to orderok.php.
		U8SDK.getInstance().onPayResult(paid);
		idle();
		assertEquals("1", ok(51));
		waitFor(() -> !server.requestsTo("orderok.php").isEmpty());
		String report = server.requestsTo("orderok.php").get(0);
		assertTrue(report, report.contains("item_price=200") && report.contains("item_billing=mi001")
				&& report.contains("item_code=1"));
	}

	@Test
	public void payDispenseTaskCallsTheSdkOfTheServersLevel() throws Exception {
		// oid becomes Pay.payCode, type becomes Pay.channelId, and pay_level 3 selects the SDK
		// registered for level 3 below.
		server.answer("/ab_api/order.php", "{\"game\":\"g\",\"type\":\"7\",\"sdk\":{\"oid\":\"o-1\","
				+ "\"sim_type\":\"1\",\"pay_level\":\"3\",\"sdk_confirm\":\"0\"}}");
		Pay.fetchOrder("", "1", "b", "n");
		assertEquals("o-1", Pay.payCode);
		assertEquals("7", Pay.channelId);
		Pay.addSdkConfig(3, SDKConfig.ofType3(Recorder.class.getName()));
		// The level comes from the order answer, so the level-3 Recorder gets all five arguments.
		Pay.dispenseTask("p", "c", "b", "n", "1");
		idle();
		assertEquals("[p|c|b|n|1]", Recorder.calls.toString());
	}

	@Test
	public void systemsDialsExitsInitsAndFindsCustomerService() throws Exception {
		// callphone opens the dialer with a tel: address; it does not place the call.
		Systems.payDobilling("", "callphone", "10086", "", "", 60);
		idle();
		assertEquals("1", ok(60));
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());

		// The game's own onExit ends the process, so a recording implementation stands in.
		JiayiImpl game = ZQSDK.mJiayiImpl;
		final StringBuilder exited = new StringBuilder();
		// Every call on the proxy records its method name, so the assertion also shows that onExit
		// was the only call.
		ZQSDK.mJiayiImpl = (JiayiImpl) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { JiayiImpl.class }, (p, m, a) -> exited.append(m.getName()));
		try {
			Systems.payDobilling("", "exit", "", "", "", 61);
			idle();
		} finally {
			ZQSDK.mJiayiImpl = game;
		}
		// exit answers ZQSDK.exitType, not a fixed "1".
		assertEquals(ZQSDK.exitType, ok(61));
		assertEquals("onExit", exited.toString());

		Systems.payDobilling("", "sdkinit", "", "", "", 62);
		idle();
		assertEquals("1", ok(62));

		server.answer("/ab_api/customerui.php", "{\"account\":\"kf01\",\"phone\":\"4001234\"}");
		Systems.payDobilling("", "cusservice", "", "", "", 63);
		idle();
		waitFor(() -> lua(63) != null);
		// The customer service account and phone are joined with "&".
		assertEquals("kf01&4001234", text(63));

		// Unlike Other, Systems answers "1" even for an unknown code.
		String[] logged = { "sendsms", "getinfo", "apksign", "nosuch" };
		for (int i = 0; i < logged.length; i++) {
			Systems.payDobilling("", logged[i], "", "", "", 64 + i);
			idle();
			assertEquals(logged[i], "1", ok(64 + i));
		}
	}

	@Test
	public void configAnswersTheDeviceInfoAndNotTheChannel() throws Exception {
		ZQSDK.getInstance().getDeviceInfo().setUiPack("[1,2]").setGame("game text");
		// Ids run from 70: channel is 76, the unknown code 78, and game is asked again at 77 and
		// 79.
		String[] codes = { "account", "gamelog", "uipack", "paycode", "game", "ckpoint", "channel",
				"game", "nosuch", "game" };
		for (int i = 0; i < codes.length; i++) {
			Config.payDobilling("", codes[i], "", "", "", 70 + i);
			idle();
		}
		// Unset values come back as the string "null", not as an empty text.
		assertEquals("null", text(70));
		assertEquals("0", text(71));
		assertEquals("{\"ui_pack\":[1,2]}", text(72));
		assertEquals("null", text(73));
		assertEquals("game text", text(74));
		assertEquals("null", text(75));
		assertNull(lua(76));
		// Neither the channel nor an unknown code keeps the next request waiting.
		assertEquals("game text", text(77));
		assertEquals("1", ok(78));
		assertEquals("game text", text(79));
	}

	@Test
	public void adsCustomerShareStsAndYoumengAnswerAndCallTheirSdks() throws Exception {
		Ads.payDobilling("", "show", "", "", "", 80);
		Custormer.payDobilling("", "open", "", "", "", 81);
		Share.payDobilling("", "wx", "", "", "", 82);
		Pay.addSdkConfig(1, SDKConfig.ofType1(Recorder.class.getName()));
		// With sdkType set to 0 this level-2 config produces no call. Only the level-1 Recorder
		// records, with four arguments and no first "p".
		SDKConfig none = SDKConfig.ofType2(Recorder.class.getName());
		none.sdkType = 0;
		Pay.addSdkConfig(2, none);
		Sts.payDobilling("p", "run", "b", "n", "1", 83);
		idle();
		assertEquals("1", ok(80));
		assertEquals("1", ok(81));
		assertEquals("1", ok(82));
		assertEquals("[b|run|n|1]", Recorder.calls.toString());
		assertEquals("1", ok(83));

		ZQSDK.mYoumengClass = Recorder.class.getName();
		try {
			GameLogyoumeng.payDobilling("p", "1", "b", "n", "6", 84);
		} finally {
			// Restored in finally, since ZQSDK.mYoumengClass is static.
			ZQSDK.mYoumengClass = "";
		}
		assertEquals("1", ok(84));
		// Index 1 is the second call, after the one Sts made at index 0.
		assertEquals("p|1|b|n|6", Recorder.calls.get(1));
	}

	@Test
	public void gameLogSavesLinesAndSendsThemEveryMinute() throws Exception {
		// This answer counts as a successful upload, so the saved lines are removed.
		server.answer("/game/log.php", "{\"code\":0}");
		GameLog.payDobilling("", "line one", "", "", "", 90);
		idle();
		assertEquals("1", ok(90));
		SharedPreferences prefs = GameLog.prefs;
		assertTrue(prefs.getAll().containsValue("line one"));
		assertNotNull(GameLog.timer);

		// The timer that init starts, here at a fifth of a second instead of a minute.
		GameLog.timer.cancel();
		GameLog.timer = null;
		GameLog.uploadInterval = 200;
		try {
			GameLog.init(activity);
			waitFor(() -> prefs.getAll().isEmpty() && !GameLog.uploading);
		} finally {
			// Cancelled and reset so that the 200 ms timer cannot run into later tests.
			GameLog.timer.cancel();
			GameLog.timer = null;
			GameLog.uploadInterval = 60 * 1000;
		}
		assertTrue(prefs.getAll().isEmpty());
		String sent = server.requestsTo("/game/log.php").get(0);
		// The line is sent form-encoded, so its space becomes "+".
		assertTrue(sent, sent.contains("line+one") && sent.contains("account=" + GameLog.accountId));
	}
}
