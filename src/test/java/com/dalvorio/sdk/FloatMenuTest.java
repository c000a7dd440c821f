package com.dalvorio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvorio.Utils.Other;
import com.dalvorio.Utils.Utils;
import com.ixvivex.sehyzzy.mi.GameActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServer;

/**
 * The float menu the SDK attaches to the game's activity in debug builds, its menu and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {
	private StubServer server;
	private Activity activity;
	private FloatMenuView menu;

	@Before
	public void startGame() throws Exception {
		server = new StubServer();
		// The float view, the SDK singleton and the items are static: start each test afresh.
		BaseFloatView.floatRootView = null;
		FloatMenuView.items.clear();
		Field floatMenu = ZQSDK.class.getDeclaredField("mFloatMenu");
		floatMenu.setAccessible(true);
		floatMenu.set(ZQSDK.getInstance(), null);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle();
		menu = (FloatMenuView) floatMenu.get(ZQSDK.getInstance());
	}

	@After
	public void stop() {
		// Cancelled so that the dimming task does not run after the test.
		if (menu != null && menu.hideTask != null) {
			menu.hideTask.cancel();
		}
		server.close();
	}

	@Test
	public void logoShowsDimsComesBackOnTouchAndADragSnapsWithoutClick() throws Exception {
		assertTrue(BaseFloatView.floatRootView.isAttachedToWindow());
		// The menu starts at 10 dp from the corner, converted to pixels by the density.
		int at = (int) (10 * menu.density);
		assertEquals(at, menu.windowParams.x);
		assertEquals(at, menu.windowParams.y);
		assertEquals(Gravity.LEFT | Gravity.TOP, menu.windowParams.gravity);

		// The logo dims to alpha 100 by itself; a touch brings it back to 255.
		waitFor(() -> menu.logoView.getImageAlpha() == 100);
		touch(menu, MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(255, menu.logoView.getImageAlpha());

		// A move from (5,5) to (105,45) shifts the window by (100,40).
		touch(menu, MotionEvent.ACTION_MOVE, 105, 45);
		assertEquals(at + 100, menu.windowParams.x);
		assertEquals(at + 40, menu.windowParams.y);
		touch(menu, MotionEvent.ACTION_UP, 105, 45);
		idle();
		// On release the logo snaps to the left edge and keeps its height. A drag does not count
		// as a click, so no menu opens.
		assertEquals(0, menu.windowParams.x);
		assertEquals(at + 40, menu.windowParams.y);
		assertFalse(menu.popupWindow.isShowing());
		assertTrue(menu.logoView.isClickable());
	}

	@Test
	public void logoClickOpensTheMenuBesideItMirroredOnTheRightAndClosesOnTheNext() {
		click(menu);
		assertTrue(menu.popupWindow.isShowing());
		// There are six items; on the left side the account item comes first.
		assertEquals(6, ((ViewGroup) menu.menuView).getChildCount());
		assertEquals(id("account"), ((ViewGroup) menu.menuView).getChildAt(0).getId());
		assertEquals(frame("zq_choice_frame_r"), frame());
		// Opened to the right, the popup starts 3 dp inside the logo's right edge.
		assertEquals((int) (menu.windowParams.x + menu.logoView.getRight() - 3 * menu.density), popupParams().x);
		assertEquals(menu.windowParams.y + menu.logoView.getTop(), popupParams().y);
		click(menu);
		assertFalse(menu.popupWindow.isShowing());

		// Dragging 1000 px right snaps the logo to the right edge, so the menu opens mirrored.
		drag(menu, 1000, 0);
		click(menu);
		assertTrue(menu.popupWindow.isShowing());
		assertEquals(id("customer"), ((ViewGroup) menu.menuView).getChildAt(0).getId());
		assertEquals(frame("zq_choice_frame_l"), frame());
		// Opened to the left, the popup ends 3 dp inside the logo's left edge.
		assertEquals((int) (menu.windowParams.x - menu.popupWindow.getWidth() + 3 * menu.density), popupParams().x);
		assertEquals(menu.windowParams.y + menu.logoView.getTop(), popupParams().y);
	}

	@Test
	public void accountShowsDeviceFieldsAndEveryMetaDataEntry() throws Exception {
		click(menu);
		menu.menuView.findViewById(id("account")).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PackageInfoDialog);
		assertTrue(dialog.isShowing());
		assertFalse(menu.popupWindow.isShowing());
		assertEquals(activity.getPackageName(), text(dialog, "package_info_pname_value"));
		assertEquals(ZQSDK.getInstance().getDeviceInfo().getVersionName(),
				text(dialog, "package_info_version_name_value"));

		Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
				PackageManager.GET_META_DATA).metaData;
		ListView list = (ListView) dialog.findViewById(id("package_info_lv"));
		ListAdapter adapter = list.getAdapter();
		// There is exactly one row for each meta-data entry.
		assertEquals(meta.size(), adapter.getCount());
		HashMap<String, String> rows = new HashMap<String, String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.put(text(row, "package_itemid_tv"), text(row, "package_itemtext_tv"));
		}
		assertEquals(meta.keySet(), rows.keySet());
		assertEquals("101", rows.get("LY_CHANNEL"));
	}

	@Test
	public void customerFetchesTheTestListAndASubmitUploadsItsConfigId() throws Exception {
		// Row index 1 holds the item under key "2", id 12 with config id c2, so its submit sends
		// config_id=c2.
		server.answer("/ab_api/apk_test.php", "{\"1\":" + item("11", "c1") + ",\"2\":"
				+ item("12", "c2") + "}");
		server.answer("/ab_api/apk_tested.php", "success");
		click(menu);
		menu.menuView.findViewById(id("customer")).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(id("test_lv"));
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("12", text(row, "test_itemid_tv"));

		row.findViewById(id("test_itemsubmit_btn")).performClick();
		waitFor(() -> "测试结果上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.requestsTo("apk_tested.php").get(0).contains("config_id=c2"));
	}

	@Test
	public void downgameShowsDownloadDialogClosedByBackWhoseButtonOpensAndLogsTheAddress()
			throws Exception {
		String url = "http://dl.vendor.example/game.apk";
		Other.payDobilling("", "downgame", url, "", "", 7);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DownloadDialog);
		assertTrue(dialog.isShowing());
		// The back key, down then up, closes the dialog.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());

		Other.payDobilling("", "downgame", url, "", "", 8);
		idle();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id("down_btn")).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(url, opened.getDataString());
		// The download button logs log_type=3, while showing the dialog logs log_type=2.
		waitFor(() -> !server.requestsTo("log_test.php").isEmpty()
				&& server.requests.toString().contains("log_type=3"));
	}

	@Test
	public void parseMenuItemsReadsKeysOneToLengthSoAGapDropsTheRest() throws Exception {
		// With two entries only keys "1" and "2" are read. "2" is missing, and "3" is never looked
		// at.
		FloatMenuView.parseMenuItems(new JSONObject("{\"1\":" + item("11", "c1") + ",\"3\":"
				+ item("13", "c3") + "}"));
		assertEquals(1, FloatMenuView.items.size());
		assertEquals("c1", FloatMenuView.items.get(1).configId);
		assertNull(FloatMenuView.items.get(3));
	}

	@Test
	public void aDragFollowsTheGravityEdgesAndStaysOnScreen() {
		menu.windowManager.removeView(BaseFloatView.floatRootView);
		menu.hideTask.cancel();
		BaseFloatView.floatRootView = null;
		// floatRootView is static, so the old view is removed and cleared before a new one
		// attaches.
		menu = new FloatMenuView(10, 10, Gravity.RIGHT | Gravity.BOTTOM);
		menu.attachToWindow(activity);
		idle();
		int at = (int) (10 * menu.density);
		touch(menu, MotionEvent.ACTION_DOWN, 100, 100);
		// With right and bottom gravity, a move by (-50,-30) grows x by 50 and y by 30, because
		// offsets count from the right and bottom edges.
		touch(menu, MotionEvent.ACTION_MOVE, 50, 70);
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, menu.windowParams.gravity);
		assertEquals(at + 50, menu.windowParams.x);
		assertEquals(at + 30, menu.windowParams.y);

		View parent = (View) menu.logoView.getParent();
		DisplayMetrics dm = Utils.getDisplayMetrics(activity);
		// The offset is kept between 0 and the screen size less the view size.
		touch(menu, MotionEvent.ACTION_MOVE, -5000, -5000);
		assertEquals(dm.widthPixels - parent.getWidth(), menu.windowParams.x);
		assertEquals(dm.heightPixels - parent.getHeight(), menu.windowParams.y);
		touch(menu, MotionEvent.ACTION_MOVE, 5000, 5000);
		assertEquals(0, menu.windowParams.x);
		assertEquals(0, menu.windowParams.y);
	}

	@Test
	public void releaseSnapsToTheNearerSide() {
		int half = Utils.getDisplayMetrics(activity).widthPixels / 2;
		int right = Utils.getDisplayMetrics(activity).widthPixels
				- ((View) menu.logoView.getParent()).getWidth();
		// The side is chosen at half the screen width: on a 480-pixel-wide screen, a release at
		// 239 goes left and one at 240 goes right.
		drag(menu, half - 1 - menu.posX, 0);
		assertEquals(0, menu.windowParams.x);
		drag(menu, half, 0);
		assertEquals(right, menu.windowParams.x);
		drag(menu, -(right - half) - 1, 0);
		assertEquals(0, menu.windowParams.x);
	}

	private static String item(String id, String configId) {
		return "{\"name\":\"n" + id + "\",\"id\":\"" + id + "\",\"data\":{\"action\":\"test\","
				+ "\"config_id\":\"" + configId + "\"}}";
	}

	private int id(String name) {
		return Utils.getViewId(activity, name);
	}

	private String text(Dialog dialog, String name) {
		return ((TextView) dialog.findViewById(id(name))).getText().toString();
	}

	private String text(View view, String name) {
		return ((TextView) view.findViewById(id(name))).getText().toString();
	}

	private int frame() {
		return shadowOf(menu.menuView.getBackground()).getCreatedFromResId();
	}

	private int frame(String name) {
		return Utils.getDrawableId(menu.context, name);
	}

	private WindowManager.LayoutParams popupParams() {
		return (WindowManager.LayoutParams) menu.popupWindow.getContentView().getRootView()
				.getLayoutParams();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 400 tries 25 ms apart, about 10 s, and unlike SdkTestBase it fails on timeout.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void touch(FloatMenuView menu, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		menu.logoView.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * A down and an up at the same point make a click; a move in between makes a drag instead.
	 */
	private static void click(FloatMenuView menu) {
		touch(menu, MotionEvent.ACTION_DOWN, 5, 5);
		touch(menu, MotionEvent.ACTION_UP, 5, 5);
		idle();
	}

	private static void drag(FloatMenuView menu, int dx, int dy) {
		touch(menu, MotionEvent.ACTION_DOWN, 0, 0);
		touch(menu, MotionEvent.ACTION_MOVE, dx, dy);
		touch(menu, MotionEvent.ACTION_UP, dx, dy);
		idle();
	}
}
