package com.dalvorio.Utils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvorio.sdk.ZQSDK;
import com.ixvivex.sehyzzy.mi.GameActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import testsupport.StubServer;

/**
 * Shared start for the SDK tests: the SDK's servers answer from a local stand-in, the app starts
 * from its Application, and the game's activity comes up (so Utils.initActivity has run).
 */
public abstract class SdkTestBase {

	/**
	 * Static and started once for the whole test class; each test adds its own answers.
	 */
	static StubServer server;
	GameActivity activity;

	/** A billing or statistics SDK class that the game would register; it records its calls. */
	public static class Recorder {
		/**
		 * Static, so it is cleared before every test in startGame.
		 */
		public static final List<String> calls = new ArrayList<String>();

		/**
		 * Pay SDKs are called with five arguments, and Sts with four (see the other overload).
		 */
		public static void onSdkCall(String a, String b, String c, String d, String e) {
			calls.add(a + "|" + b + "|" + c + "|" + d + "|" + e);
		}

		public static void onSdkCall(String a, String b, String c, String d) {
			calls.add(a + "|" + b + "|" + c + "|" + d);
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer();
		// SdkJobsTest reads this game text and download address back from the device info.
		server.answer("/ab_api/login.php", "{\"game\":\"game text\",\"sdk\":{\"adpop\":\"1\","
				+ "\"down\":\"http://down.vendor.example/game.apk\",\"plugint\":1,\"plugin\":9}}");
	}

	@AfterClass
	public static void stopServer() {
		server.close();
	}

	@Before
	public void startGame() throws Exception {
		// The Utils classes keep their pending-call flags in statics, which outlive a test.
		for (Class<?> c : new Class<?>[] { Ads.class, Config.class, Custormer.class, GameLog.class,
				Other.class, Pay.class, Share.class, Sts.class, Systems.class }) {
			// Each class has only some of these names; a missing field is skipped.
			for (String name : new String[] { "paying", "isCalling", "isPaying" }) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					f.set(null, false);
				} catch (NoSuchFieldException e) {
					// not this class's flag
				}
			}
		}
		Field level = Pay.class.getDeclaredField("payLevel");
		level.setAccessible(true);
		// With an empty level and no level listener, dispatchPay picks the SDK by SIM operator.
		level.set(null, "");
		ZQSDK.mOnPayLevelListener = null;
		ZQSDK.mOnPluginListener = null;
		Pay.sdkConfigs.clear();
		Recorder.calls.clear();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle();
		// Cleared after startup so that lua() sees only answers from the test itself.
		ShadowLog.clear();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last answer handed to the Lua function, as {"is_ok":..,"is_text":..}, or null. */
	static JSONObject lua(int funcId) throws Exception {
		// The trailing space keeps id 10 from matching the lines for 100. The last matching line
		// wins.
		String prefix = "callLuaFunctionWithString " + funcId + " ";
		String last = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			if (item.msg.startsWith(prefix)) {
				last = item.msg.substring(prefix.length());
			}
		}
		return last == null ? null : new JSONObject(last);
	}

	static String ok(int funcId) throws Exception {
		JSONObject answer = lua(funcId);
		return answer == null ? null : answer.getString("is_ok");
	}

	static String text(int funcId) throws Exception {
		// The caller must first make sure an answer exists; with none this throws
		// NullPointerException.
		return lua(funcId).optString("is_text");
	}

	/** Waits for work done on a background thread (server calls), running the main looper. */
	static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		// Up to 100 tries 50 ms apart, about 5 s. It does not fail on timeout; the caller's next
		// assertion does.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			idle();
		}
	}
}
