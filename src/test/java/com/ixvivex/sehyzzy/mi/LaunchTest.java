package com.ixvivex.sehyzzy.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dalvorio.sdk.ZQSDK;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import org.cocos2dx.lib.Cocos2dxService;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.SplashActivity;
import org.cocos2dx.lua.SwitchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Runs the launcher with this channel and SIM operator; returns the class name it opened. */
	private String launch(String channel, String simOperator) throws Exception {
		// U8_Channel is read from the private Properties behind SDKParams. Overwriting it there
		// sets the channel the launcher sees on this run.
		Field configs = SDKParams.class.getDeclaredField("configs");
		configs.setAccessible(true);
		((Properties) configs.get(U8SDK.getInstance().getSDKParams())).setProperty("U8_Channel", channel);
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimOperator(simOperator);

		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		// The switch is posted from a worker thread.
		Intent next = null;
		// Up to 200 rounds of 10 ms, about two seconds, for the worker's post to land on the main
		// looper.
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(controller.get()).getNextStartedActivity();
		}
		assertNotNull("nothing opened", next);
		assertTrue(controller.get().isFinishing());
		// Every target, carrier splashes included, is opened under this package name.
		assertEquals("com.ixnofen.mxsg.mi", next.getComponent().getPackageName());
		return next.getComponent().getClassName();
	}

	@Test
	public void launcherOpensGameActivityOnStoreChannel() throws Exception {
		// The test setup starts on channel 101, the store channel.
		assertEquals(101, U8SDK.getInstance().getCurrChannel());
		assertEquals("com.ixvivex.sehyzzy.mi.GameActivity", launch("101", ""));
	}

	@Test
	public void launcherOpensEachOperatorSplashByChannel() throws Exception {
		assertEquals("cn.egame.terminal.paysdk.EgameLaunchActivity", launch("144", "46003"));
		assertEquals("cn.cmgame.billing.api.GameOpenActivity", launch("146", "46001"));
		assertEquals("com.unicom.dcLoader.welcomeview", launch("147", "46001"));
	}

	@Test
	public void chinaMobileSimOpensMiguSplashBeforeChannelChecksButNotOn109And115() throws Exception {
		// 46000 and 46007 open the Migu splash even on channels 144 and 147. Channels 109 and 115
		// go to the game with such a SIM, 46002 being a China Mobile code as well.
		assertEquals("cn.cmgame.billing.api.GameOpenActivity", launch("144", "46000"));
		assertEquals("cn.cmgame.billing.api.GameOpenActivity", launch("147", "46007"));
		assertEquals("com.ixvivex.sehyzzy.mi.GameActivity", launch("109", "46000"));
		assertEquals("com.ixvivex.sehyzzy.mi.GameActivity", launch("115", "46002"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void carrierSplashScreensHandOnToTheGame() throws Exception {
		// Started activities are resolved against the manifest, as a phone does.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Each case's splash must start GameActivity through its manifest entry and finish itself.
		String[][] cases = {{"144", "46003"}, {"147", "46001"}, {"101", "46000"}};
		for (String[] c : cases) {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch(c[0], c[1]));
			Activity splash = Robolectric.buildActivity(type).setup().get();
			Intent next = shadowOf(splash).getNextStartedActivity();
			assertEquals(c[0], GameActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(splash.isFinishing());
		}
	}

	@Test
	public void switchOpensSplashOrGameAndSplashHandsOnToTheGame() {
		// The splash flag chooses SwitchActivity's target: false goes straight to AppActivity,
		// true goes through SplashActivity.
		ZQSDK.getInstance().setZQSplash(false);
		Activity sw = Robolectric.buildActivity(SwitchActivity.class).setup().get();
		Intent next = shadowOf(sw).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(sw.isFinishing());

		ZQSDK.getInstance().setZQSplash(true);
		sw = Robolectric.buildActivity(SwitchActivity.class).setup().get();
		next = shadowOf(sw).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(sw.isFinishing());

		Activity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
		assertNotNull(splash.findViewById(splash.getResources().getIdentifier("splash_view", "id", splash.getPackageName())));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The game's activity hands itself to the SDK.
		Activity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		assertSame(game, ZQSDK.getInstance().getActivity());
	}

	@Test
	public void serviceTicksEverySecondAndSaysWhenDestroyed() throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The service reports on System.out. The stream is swapped for the run and restored in
		// finally, even if the service throws.
		System.setOut(new PrintStream(out, true));
		try {
			ServiceController<Cocos2dxService> service = Robolectric.buildService(Cocos2dxService.class)
					.create().startCommand(0, 1);
			// Waits up to about six seconds of real time for two ticks. At one tick a second, that
			// takes about two seconds.
			for (int i = 0; i < 60 && ticks(out.toString()) < 2; i++) {
				Thread.sleep(100);
			}
			service.destroy();
		} finally {
			System.setOut(old);
		}
		String printed = out.toString();
		assertTrue(printed, ticks(printed) >= 2);
		assertTrue(printed, printed.contains(">>>>>>>>>>>>serverdata>>>>>>>>>>>>>>onDestroy"));
	}

	private static int ticks(String printed) {
		// Limit -1 keeps trailing empty pieces, so n markers always give n+1 pieces, even when a
		// marker ends the text.
		return printed.split(">>>>>>>>>sds>>>>>serverdata", -1).length - 1;
	}
}
