package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;

import com.dalvorio.sdk.ZQSDK;
import com.ixvivex.sehyzzy.mi.GameActivity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	private StubServer server;
	/**
	 * setup() runs create, start and resume, so the game's opening resume request is sent.
	 */
	private ActivityController<GameActivity> game;

	@Before
	public void startGame() throws Exception {
		// Created before the activity so the proxy points here before the game sends anything.
		server = new StubServer();
		game = Robolectric.buildActivity(GameActivity.class).setup();
	}

	@After
	public void stopServer() {
		server.close();
	}

	/** Waits for the count-th request to the path of the statistics server and returns it. */
	private String request(String path, int count) throws Exception {
		// count is 1-based. This polls up to 100 × 50 ms = 5 s.
		List<String> found = server.requestsTo("/count/" + path);
		for (int i = 0; i < 100 && found.size() < count; i++) {
			Thread.sleep(50);
			found = server.requestsTo("/count/" + path);
		}
		assertTrue(path + " not sent", found.size() >= count);
		return found.get(count - 1);
	}

	/** Waits until a log line (tag: message) holds the part, running the main looper meanwhile. */
	private static void awaitLog(String part) throws Exception {
		// Up to 5 s. Results come back through main-looper posts, so each round idles first.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				// Matched against "tag: message", so an expected part may include the tag.
				if ((item.tag + ": " + item.msg).contains(part)) return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("not logged: " + part);
	}

	private static String base64(String text) {
		// The server's answers are Base64 text; NO_WRAP keeps line breaks out of the body.
		return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
	}

	@Test
	public void giftCodeAnswerReachesTheSdk() throws Exception {
		// The goods string "[{1,5},{2,3}]" must come back as the object {"1":"5","2":"3"}, with
		// succ as a string.
		server.answer("/count/exchange.php", base64("{\"succ\":1,\"goods\":\"[{1,5},{2,3}]\"}"));
		ZQSDK.mJiayiImpl.toExchangeCode("GIFT8");
		assertTrue(request("exchange.php", 1).contains("code=GIFT8"));
		awaitLog("exchangeResult >>> json:{\"succ\":\"1\",\"goods\":{\"1\":\"5\",\"2\":\"3\"}}, status:1");

		// an empty code is sent as "error"
		ZQSDK.mJiayiImpl.toExchangeCode("");
		assertTrue(request("exchange.php", 2).contains("code=error"));

		// offline the answer is succ 5 at once, and nothing is sent
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(null);
		ZQSDK.mJiayiImpl.toExchangeCode("GIFT9");
		awaitLog("exchangeResult >>> json:{\"succ\":\"5\",\"goods\":{}}, status:5");
		// Gives any request that was sent time to reach the server before asserting there was
		// none.
		Thread.sleep(300);
		// Matches the whole request line, so the code in the query counts.
		assertEquals(0, server.requestsTo("GIFT9").size());
	}

	@Test
	public void bugReportAnswerComesBackAs108() throws Exception {
		server.answer("/count/bug.php", base64("received"));
		ZQSDK.mJiayiImpl.toBug("crash on level 3", "qq 12345");
		String sent = request("bug.php", 1);
		// The form is URL-encoded: spaces arrive as '+'.
		assertTrue(sent, sent.contains("msg=crash+on+level+3") && sent.contains("contact=qq+12345"));
		awaitLog("onResult code = 108, msg = received");
	}

	@Test
	public void gameLogsReachStatisticsAndAnalytics() throws Exception {
		ZQSDK.mJiayiImpl.buyHandle(2, "1");
		ZQSDK.mJiayiImpl.guideLog("g1", 3, 1);
		ZQSDK.mJiayiImpl.fightLog(1, 7, "s7", 0, 2);
		// The first fightLog (1) must reach joinpass, the second (2) endpass.
		ZQSDK.mJiayiImpl.fightLog(2, 7, "s7", 1, 2);
		String pack = request("package.php", 1);
		assertTrue(pack, pack.contains("item_id=1") && pack.contains("level=2"));
		assertTrue(request("guide.php", 1).contains("status=1"));
		assertTrue(request("joinpass.php", 1).contains("pass_id=7"));
		String end = request("endpass.php", 1);
		assertTrue(end, end.contains("pass_name=s7") && end.contains("status=1"));

		// The resume of the game's start has come before it is counted.
		request("resume.php", 1);
		// Several resumes may have come by now, so the next one must be this count + 1.
		int resumed = server.requestsTo("/count/resume.php").size();
		game.pause();
		request("pause.php", 1);
		game.resume();
		request("resume.php", resumed + 1);
	}

	@Test
	public void gameDataHoldsThePayPointInEightFields() throws Exception {
		String data = URLDecoder.decode(IAPManagerSDK.getInstance().getGameData("3", "600"), "UTF-8");
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : data.split(",")) {
			// The limit of 2 keeps colons inside a value, such as a device model.
			String[] kv = pair.split(":", 2);
			fields.put(kv[0], kv[1]);
		}
		// Eight distinct keys; a duplicate key would lower the count.
		assertEquals(8, fields.size());
		assertEquals("3", fields.get("paying_point"));
		assertEquals("600", fields.get("gold"));
		assertEquals("101", fields.get("channel_id"));
		assertEquals("1", fields.get("sid"));
		assertEquals(android.os.Build.MODEL, fields.get("mobile_category_id"));
	}
}
