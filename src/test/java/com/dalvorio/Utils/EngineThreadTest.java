package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvivex.sehyzzy.mi.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The engine calls the Utils classes on its own thread, which has no Looper. The sandbox keeps
 * classes loaded between test classes, so this one asks for a sandbox of its own (a redundant
 * instrumented package that no other test names): the Utils classes load here for the first time,
 * as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "android.os.")
public class EngineThreadTest {

	@Test
	public void custormerCallFromTheEngineThreadAnswersLua() throws Exception {
		Robolectric.buildActivity(GameActivity.class).setup();
		final Throwable[] failure = new Throwable[1];
		Thread engine = new Thread() {
			@Override
			public void run() {
				try {
					Custormer.payDobilling("cus", "2", "", "", "", 31);
				} catch (Throwable t) {
					failure[0] = t;
				}
			}
		};
		engine.start();
		engine.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(failure[0]);
		assertEquals("1", SdkTestBase.ok(31));
	}
}
