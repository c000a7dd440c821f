package com.ixvivex.sehyzzy.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import testsupport.StubServer;

/**
 * Not a test: the app's start in its host. Robolectric creates the manifest's Application, the
 * launcher StartActivity comes up, and each activity it starts is followed; the main looper runs a
 * few seconds, and the app's log lines and each activity that came up are printed.
 * Run: mvn -q test -Dtest=AppStartRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartRun {
	private static StubServer server;
	/**
	 * Index of the next ShadowLog entry to print. It only grows, so each log line is printed once.
	 */
	private int printed = 0;

	/** The game's servers are not reached: a stand-in on this machine takes their requests, up before the app starts. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer().answer("/ab_api/login.php", "{\"game\":\"game text\",\"sdk\":{\"adpop\":\"0\","
				+ "\"down\":\"http://down.vendor.example/game.apk\",\"plugint\":0,\"plugin\":0}}")
				.answer("/sdk/update.php", "{\"result\":0}");
	}

	@Test
	public void run() throws Exception {
		// The run closes the class's server itself when it ends, since there is no @AfterClass.
		try (StubServer stub = server) {
			flushLog();
			Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
			flushLog();
			System.out.println("== activity up: " + activity.getClass().getName());
			// At most 50 rounds of 100 ms, about five seconds. A round with no newly started
			// activity only lets time pass.
			for (int step = 0; step < 50; step++) {
				runLooper(100);
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next == null) {
					continue;
				}
				String name = next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName();
				Class<? extends Activity> type = loadActivity(name);
				if (type == null) {
					System.out.println("== started, not in this app: " + name);
					// A target whose class is not on this classpath cannot be built, so following
					// stops there.
					break;
				}
				activity = Robolectric.buildActivity(type, next).setup().get();
				flushLog();
				System.out.println("== activity up: " + activity.getClass().getName());
			}
			System.out.println("== server requests: " + server.requests);
		}
		flushLog();
	}

	private void runLooper(long millis) throws InterruptedException {
		// The real sleep gives worker threads time to post before the looper clock moves on by the
		// same amount.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		flushLog();
	}

	private void flushLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; printed < logs.size(); printed++) {
			ShadowLog.LogItem item = logs.get(printed);
			System.out.println(item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> loadActivity(String name) {
		try {
			return (Class<? extends Activity>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
