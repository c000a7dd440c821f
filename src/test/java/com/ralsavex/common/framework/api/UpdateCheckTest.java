package com.ralsavex.common.framework.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import com.ralsavex.common.download.util.DownloadQuery;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.Set;

import testsupport.StubServer;

/** The module update as the app's start asks for it (the stand-in server must be up before the app starts). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	/**
	 * Static because the server is created once in startServer and must outlive each test's
	 * application.
	 */
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// pay is a live module with version code 12; ads carries removed 1, so the test expects
		// pay saved and ads dropped.
		server = new StubServer().answer("/sdk/update.php", "{\"result\":1,\"modules\":["
				+ "{\"module_name\":\"pay\",\"version_name\":\"1.2\",\"version_code\":12,\"url\":\"http://cdn.game.vendor.example/m/pay.jar\"},"
				+ "{\"module_name\":\"ads\",\"url\":\"http://cdn.game.vendor.example/m/ads.jar\",\"removed\":1}]}");
	}

	@AfterClass
	public static void stopServer() {
		server.close();
	}

	/** Marks the download done and lets the observers see it. */
	static void complete(Application app, long id) {
		// The status lives on the shadow request. The change notice on DownloadQuery.CONTENT_URI
		// is what wakes the observers, and idling the main looper runs their callbacks before this
		// returns.
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.getContentResolver().notifyChange(DownloadQuery.CONTENT_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startDownloadsModulesThenSavesThemAndRestarts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		// The update request runs off the main thread, so this polls up to 500 × 10 ms = 5 s,
		// idling each round so main-thread posts can enqueue the downloads.
		for (int i = 0; i < 500 && downloads.getRequestCount() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// At least one request, not exactly one, with the package name and version code 1 in the
		// query.
		assertTrue(server.requestsTo("/sdk/update.php?package_name=com.ixnofen.mxsg.mi&version_code=1").size() >= 1);
		assertEquals(2, downloads.getRequestCount());
		// Request 0 is pay and request 1 is ads, following the order of the module list.
		assertEquals("http://cdn.game.vendor.example/m/pay.jar", shadowOf(downloads.getRequest(0)).getUri().toString());

		File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		// The file exists beforehand so the test can see that a removed module's file gets
		// deleted.
		File removed = new File(dir, "ads.jar");
		removed.createNewFile();
		// The last module finishes first: nothing is saved until every module is in.
		complete(app, 1);
		// One download still pending: no dialog yet.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		complete(app, 0);

		SharedPreferences prefs = app.getSharedPreferences(UpdateChecker.PREFS_NAME, Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("isNeedLoad", false));
		Set<String> pay = prefs.getStringSet("pay", null);
		// Each module is saved as a string set named after it, whose entries read "key&value".
		assertTrue(pay.contains("path&" + new File(dir, "pay.jar").getAbsolutePath()));
		assertTrue(pay.contains("moduleVersionCode&12"));
		assertFalse(prefs.contains("ads"));
		assertFalse(removed.exists());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("应用已更新", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The click's restart is posted, so the looper must run before the started activity can be
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent restart = shadowOf(app).getNextStartedActivity();
		assertEquals("com.ixvivex.sehyzzy.mi.StartActivity", restart.getComponent().getClassName());
	}
}
