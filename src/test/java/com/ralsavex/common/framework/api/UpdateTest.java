package com.ralsavex.common.framework.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.util.SparseArray;

import com.ralsavex.common.download.ApkDownloader;
import com.ralsavex.common.download.util.JsonUtils;
import com.ralsavex.common.framework.model.ModuleInfo;
import com.ralsavex.common.framework.parser.ModuleListParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private static ShadowDownloadManager downloads(Application app) {
		return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	@Test
	public void apkDownloaderEnqueuesIntoDownloadsAndReportsWhenDone() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A file already at the destination must be deleted before the download is enqueued.
		File old = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk");
		old.createNewFile();
		final SparseArray[] done = new SparseArray[1];
		// The id 3 comes back as the string "3" at index 0 and the file path at index 1.
		new ApkDownloader().startDownload(app, "http://cdn.game.vendor.example/pkg/game.apk", 3, result -> done[0] = result);

		assertFalse(old.exists());
		assertEquals(1, downloads(app).getRequestCount());
		// The destination is a file URI in the app's external downloads folder, named after the
		// URL's last segment.
		assertEquals("file://" + old.getAbsolutePath(), shadowOf(downloads(app).getRequest(0)).getDestination().toString());
		// Not reported before the download is done.
		app.getContentResolver().notifyChange(com.ralsavex.common.download.util.DownloadQuery.CONTENT_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(done[0]);

		// Id 0 is this test's first request, since each test gets a fresh DownloadManager.
		UpdateCheckTest.complete(app, 0);
		assertEquals("3", done[0].get(0));
		assertEquals(old.getAbsolutePath(), done[0].get(1));
	}

	@Test
	public void newerPackageAsksAndUpdateDownloadsAndInstalls() {
		Application app = RuntimeEnvironment.getApplication();
		// version_code 2 is above the app's 1, and the package name is padded with spaces, so it
		// must be trimmed to match.
		UpdateChecker.getInstance().onResult("{\"result\":2,\"version_code\":2,\"package_name\":\" com.ixnofen.mxsg.mi \","
				+ "\"url\":\"http://cdn.game.vendor.example/pkg/mxsg-2.apk\"}");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您有新的更新！", shadowOf(dialog).getMessage().toString());
		// The positive button starts the download.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://cdn.game.vendor.example/pkg/mxsg-2.apk", shadowOf(downloads(app).getRequest(0)).getUri().toString());

		UpdateCheckTest.complete(app, 0);
		// Completion opens ACTION_VIEW on the downloaded apk.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertTrue(install.getData().getPath().endsWith("/mxsg-2.apk"));
	}

	@Test
	public void packageAnswerAsksNothingWhenNotNewerOtherPackageNoUrlOrBadAnswer() {
		UpdateChecker checker = UpdateChecker.getInstance();
		// Version 1 equals the app's own, so there is no prompt. The next lines cover another
		// package, a missing url, non-JSON and null; none may throw, show a dialog or enqueue.
		checker.onResult("{\"result\":2,\"version_code\":1,\"package_name\":\"com.ixnofen.mxsg.mi\",\"url\":\"http://a.vendor.example/a.apk\"}");
		checker.onResult("{\"result\":2,\"version_code\":9,\"package_name\":\"com.other.game\",\"url\":\"http://a.vendor.example/a.apk\"}");
		checker.onResult("{\"result\":2,\"version_code\":9,\"package_name\":\"com.ixnofen.mxsg.mi\"}");
		checker.onResult("not json");
		checker.onResult(null);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertEquals(0, downloads(RuntimeEnvironment.getApplication()).getRequestCount());
	}

	@Test
	public void jsonUtilsAndModuleParserOnMissingKeys() {
		// Missing keys and bad JSON give 0 or null instead of throwing.
		assertEquals(0, JsonUtils.getInt("{}", "result"));
		assertEquals(0, JsonUtils.getInt("oops", "result"));
		assertNull(JsonUtils.getString("{\"result\":2}", "url"));
		assertNull(JsonUtils.getString("oops", "url"));

		// A missing list or bad JSON gives an empty SparseArray, not null.
		assertEquals(0, ModuleListParser.parse("{\"result\":1}").size());
		assertEquals(0, ModuleListParser.parse("oops").size());
		// Missing fields default to not removed, a null URL and version 0.
		SparseArray modules = ModuleListParser.parse("{\"modules\":[{\"module_name\":\"pay\"}]}");
		ModuleInfo pay = (ModuleInfo) modules.get(0);
		assertEquals("pay", pay.getModuleName());
		assertFalse(pay.isRemoved());
		assertNull(pay.getDownloadUrl());
		assertEquals(0, pay.getVersionCode());
	}

	@Test
	public void applyModulesDropsASavedModuleTheServerRemoved() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UpdateChecker checker = UpdateChecker.getInstance();
		// commit writes synchronously, so the seeded entry for ads is in place before applyModules
		// reads it.
		checker.prefs.edit().putStringSet("ads", Collections.singleton("moduleName&ads")).putBoolean("isNeedLoad", false).commit();
		File file = new File(app.getFilesDir(), "ads.jar");
		// The file is in filesDir, not downloads, to show that deletion follows the module's path.
		file.createNewFile();
		SparseArray modules = ModuleListParser.parse("{\"modules\":[{\"module_name\":\"ads\",\"removed\":1}]}");
		((ModuleInfo) modules.get(0)).setPath(file.getAbsolutePath());

		// The update dialog appears even when the only change is a removal.
		UpdateChecker.applyModules(checker, modules);
		SharedPreferences prefs = app.getSharedPreferences(UpdateChecker.PREFS_NAME, Context.MODE_PRIVATE);
		assertFalse(prefs.contains("ads"));
		assertFalse(file.exists());
		assertEquals("应用已更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
