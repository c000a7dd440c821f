package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.dalvorio.api.ServerApi;
import com.dalvorio.jiayi.JiayiImpl;
import com.dalvorio.model.ConfigModule;
import com.dalvorio.model.DeviceInfoModule;
import com.dalvorio.sdk.SDKConfig;
import com.dalvorio.sdk.ZQSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest extends SdkTestBase {

	@Test
	public void aCallWhileOneIsPendingGetsEachClassesAnswer() throws Exception {
		JiayiImpl game = ZQSDK.mJiayiImpl;
		ZQSDK.mJiayiImpl = null; // keeps the purchase pending
		try {
			Ads.payDobilling("", "a", "", "", "", 100);
			Ads.payDobilling("", "a", "", "", "", 101);
			Config.payDobilling("", "gamelog", "", "", "", 102);
			Config.payDobilling("", "gamelog", "", "", "", 103);
			Custormer.payDobilling("", "c", "", "", "", 104);
			Custormer.payDobilling("", "c", "", "", "", 105);
			GameLog.payDobilling("", "l", "", "", "", 106);
			GameLog.payDobilling("", "l", "", "", "", 107);
			Other.payDobilling("", "gamestyle", "", "", "", 108);
			Other.payDobilling("", "gamestyle", "", "", "", 109);
			Pay.payDobilling("", "1", "", "", "", 110);
			Pay.payDobilling("", "1", "", "", "", 111);
			Share.payDobilling("", "s", "", "", "", 112);
			Share.payDobilling("", "s", "", "", "", 113);
			Sts.payDobilling("", "run", "", "", "", 114);
			Sts.payDobilling("", "run", "", "", "", 115);
			Systems.payDobilling("", "sdkinit", "", "", "", 116);
			Systems.payDobilling("", "sdkinit", "", "", "", 117);
			// A third caller is refused as well: the busy answer leaves the pending call pending.
			Ads.payDobilling("", "a", "", "", "", 200);
			Config.payDobilling("", "gamelog", "", "", "", 201);
			Custormer.payDobilling("", "c", "", "", "", 202);
			GameLog.payDobilling("", "l", "", "", "", 203);
			Other.payDobilling("", "gamestyle", "", "", "", 204);
			Pay.payDobilling("", "1", "", "", "", 205);
			Share.payDobilling("", "s", "", "", "", 206);
			Sts.payDobilling("", "run", "", "", "", 207);
			Systems.payDobilling("", "sdkinit", "", "", "", 208);
		} finally {
			ZQSDK.mJiayiImpl = game;
		}
		// Busy answers in class order: Ads, Config, Custormer and GameLog give "1", Other and Pay
		// "2", Share "1", Sts "0" and Systems "1". The ids run 100 + 2i for the first call, 101 +
		// 2i for the second and 200 + i for the third.
		String[] second = { "1", "1", "1", "1", "2", "2", "1", "0", "1" };
		for (int i = 0; i < second.length; i++) {
			// The first call of each class has no answer until the looper runs.
			assertNull("pending " + (100 + 2 * i), lua(100 + 2 * i));
			assertEquals("second " + (101 + 2 * i), second[i], ok(101 + 2 * i));
			assertEquals("third " + (200 + i), second[i], ok(200 + i));
		}
		// The queued task still answers the pending caller's id.
		idle();
		assertEquals("1", ok(100));
		assertEquals("false", text(108));
		assertEquals("1", ok(116));
	}

	@Test
	public void dispatchPayTakesTheLevelFromTheListener() throws Exception {
		final List<Boolean> plugin = new ArrayList<Boolean>();
		// Called once per dispatch with whether the SDK chosen was a plugin.
		ZQSDK.mOnPluginListener = isPlugin -> plugin.add(isPlugin);
		ZQSDK.mOnPayLevelListener = level -> "2";
		// dispatchPay answers to Pay.funcId, so it is set directly here.
		Pay.funcId = 120;
		Pay.dispatchPay("p", "c", "b", "n", "1");
		assertEquals("no SDK for level 2", "2", ok(120));

		Pay.funcId = 121;
		// A class name that cannot be loaded answers "2", like a level with no SDK.
		Pay.addSdkConfig(2, SDKConfig.ofType2("com.example.NoSuchSdk"));
		Pay.dispatchPay("p", "c", "b", "n", "1");
		assertEquals("2", ok(121));

		ZQSDK.mOnPayLevelListener = level -> "5";
		Pay.addSdkConfig(5, SDKConfig.ofType5(Recorder.class.getName()));
		Pay.dispatchPay("p", "c", "b", "n", "1");
		assertEquals("[p|c|b|n|1]", Recorder.calls.toString());
		// The listener hears true for both level-2 attempts and false for level 5.
		assertEquals("[true, true, false]", plugin.toString());
	}

	@Test
	public void dispatchPayWithoutLevelPicksTheSdkByOperator() throws Exception {
		TelephonyManager tm = ZQSDK.getInstance().mTelephonyManager;
		Pay.funcId = 130;
		Pay.addSdkConfig(3, SDKConfig.ofType3(Recorder.class.getName()));
		// With this operator code the level-3 SDK registered above is called.
		shadowOf(tm).setSimOperator("46006");
		Pay.dispatchPay("p", "c", "b", "n", "1");
		assertEquals(1, Recorder.calls.size());

		shadowOf(tm).setSimOperator("46003"); // telecom, nothing registered
		Pay.dispatchPay("p", "c", "b", "n", "1");
		// The answer still goes to funcId 130, since funcId is not changed before this call.
		assertEquals("2", ok(130));

		Pay.funcId = 132;
		shadowOf(tm).setSimOperator("31026"); // no Chinese operator
		Pay.dispatchPay("p", "c", "b", "n", "1");
		assertEquals("2", ok(132));

		Pay.funcId = 131;
		// An absent SIM answers "2" even though an operator code is still set.
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		Pay.dispatchPay("p", "c", "b", "n", "1");
		assertEquals("2", ok(131));
		// None of the later dispatches reached the Recorder.
		assertEquals(1, Recorder.calls.size());
	}

	@Test
	public void configJsonKeepsAnEmptyInfoForBadInfoJson() throws Exception {
		ConfigModule module = new ConfigModule();
		module.infoJson = "not json";
		assertEquals("{}", new JSONObject(module.toJson()).getJSONObject("config").getString("info"));
		module.infoJson = null;
		JSONObject config = new JSONObject(module.toJson()).getJSONObject("config");
		assertEquals(0, config.getJSONObject("info").length());
		// A null info is replaced in the module itself, not only in the JSON output.
		assertEquals("{}", module.infoJson);
	}

	@Test
	public void gameLogAccountFallsBackToCpThenGameThenDefault() throws Exception {
		DeviceInfoModule info = ZQSDK.getInstance().getDeviceInfo();
		// Nothing in the app sets the cp and game user ids yet: the test writes them.
		Field cp = DeviceInfoModule.class.getDeclaredField("cpUserId");
		Field game = DeviceInfoModule.class.getDeclaredField("gameUserId");
		cp.setAccessible(true);
		game.setAccessible(true);
		cp.set(info, "cp");
		game.set(info, "gu");
		info.setDefaultAccountId("dflt");
		String[] expected = { "cp", "gu", "dflt", "acc" };
		// Each round empties the id that won the round before. So the cp id wins while set, then
		// the game user id, then the default, and a set account id is taken over the default.
		for (String id : expected) {
			if (id.equals("gu")) cp.set(info, "");
			if (id.equals("dflt")) game.set(info, "");
			if (id.equals("acc")) info.setAccountId("acc");
			// Cleared so that each init picks the account again.
			GameLog.accountId = "";
			GameLog.init(activity);
			assertEquals(id, GameLog.accountId);
		}
	}

	@Test
	public void customerServiceFallsBackToUserIdAndDefaultPhone() throws Exception {
		ZQSDK.getInstance().getDeviceInfo().setUserId("u1");
		server.answer("/ab_api/customerui.php", "not json");
		Systems.payDobilling("", "cusservice", "", "", "", 140);
		idle();
		waitFor(() -> lua(140) != null);
		// Without JSON the answer falls back to the user id and a fixed phone number.
		assertEquals("u1&400-000-0000", text(140));
	}

	@Test
	public void serverApiPostsFieldsAndGivesNullWithoutNetworkOrJson() throws Exception {
		ServerApi api = ServerApi.getInstance(activity);
		DeviceInfoModule info = ZQSDK.getInstance().getDeviceInfo();
		server.answer("/ab_api/apk_test.php", "{\"1\":{}}").answer("/ab_api/apk_tested.php", "success");
		assertEquals("{\"1\":{}}", api.getTestInfo(info));
		assertEquals("success", api.uploadApkTested("c9", info));
		assertTrue(server.requestsTo("apk_tested.php").get(0).contains("config_id=c9"));
		// The "?" keeps this from matching apk_tested.php, which also contains "apk_test".
		assertTrue(server.requestsTo("apk_test.php?").get(0).contains("apk_key=101"));

		server.answer("/ab_api/login.php", "oops").answer("/ab_api/order.php", "{\"game\":1}");
		// A non-JSON login answer and an order answer without an sdk object both give null.
		assertNull(api.login(info));
		assertNull(api.getPayInfo("", "", "b", "c", "n", "1", info));
		assertNull(api.getCustomerInfo(info)); // not answered

		// ServerApi keeps the context it was first made with.
		Field appContext = ServerApi.class.getDeclaredField("appContext");
		appContext.setAccessible(true);
		ConnectivityManager cm = (ConnectivityManager) ((Context) appContext.get(null))
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// Without an active network, each call gives null and sends nothing, which the request
		// count checks.
		shadowOf(cm).setActiveNetworkInfo(null);
		try {
			int before = server.requests.size();
			assertNull(api.getTestInfo(info));
			assertNull(api.submitLogData("a", "[]", info));
			assertNull(api.getCustomerInfo(info));
			assertEquals(before, server.requests.size());
		} finally {
			// Restored in finally because the connectivity service outlives this test.
			shadowOf(cm).setActiveNetworkInfo(network);
		}
	}
}
