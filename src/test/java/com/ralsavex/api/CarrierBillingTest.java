package com.ralsavex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dalvorio.Utils.Pay;
import com.dalvorio.sdk.ZQSDK;
import com.ixvivex.sehyzzy.mi.GameActivity;
import com.ralsavex.interfaces.OnIapPurchaseListener;
import com.ralsavex.operatorsdk.MgOperator;
import com.ralsavex.operatorsdk.MmOperator;
import com.ralsavex.operatorsdk.PayHelper;
import com.u8.sdk.IAPApplication;
import com.u8.sdk.IAPManagerSDK;
import com.yydocfsdkmanager.sdk.Juhe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CarrierBillingTest {
	private final IapSDkManager manager = IapSDkManager.getInstance();
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> answers = new ArrayList<String>();
	private final OnIapPurchaseListener listener = new OnIapPurchaseListener() {
		@Override
		public void setOnListener(int status, String orderInfo) {
			answers.add(status + " " + orderInfo);
		}
	};

	/** The application's start of the IAP plugin again, now with a SIM of this operator. */
	private void startWithSim(String operator) {
		// The operator must be set before onProxyCreate reads it. The log is cleared so the counts
		// below cover this start only.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(operator);
		ShadowLog.clear();
		new IAPApplication().onProxyCreate();
	}

	private GameActivity startGame() {
		// sdkid and initDone outlive an activity. Resetting them keeps one start's result from
		// showing up in the next.
		GameActivity.sdkid = "0";
		manager.initDone = false;
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Counts matching lines rather than testing presence. Tag and message are joined as "tag:
	 * msg", so a part like "PayHelper: CU pay" can span both.
	 */
	private static int logged(String part) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if ((item.tag + ": " + item.msg).contains(part)) count++;
		}
		return count;
	}

	private Object field(String name) throws Exception {
		Field field = IapSDkManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(manager);
	}

	private void set(String name, Object value) throws Exception {
		Field field = IapSDkManager.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(manager, value);
	}

	@Test
	public void appStartSetsUpTheCarrierOfEachSim() throws Exception {
		// 46000 gives channel type 1, which loads the Migu library and makes an MgOperator. 46001
		// gives 2 with a CuOperator init, 46005 gives 3, the foreign 45400 gives 4, and no SIM
		// gives 0.
		String[][] sims = {{"46000", "1"}, {"46001", "2"}, {"46005", "3"}, {"45400", "4"}, {"", "0"}};
		for (String[] sim : sims) {
			set("mgOperator", null);
			startWithSim(sim[0]);
			assertEquals(sim[0], Integer.parseInt(sim[1]), field("channelType"));
			assertEquals(sim[0], sim[1].equals("1") ? 1 : 0, logged("load migu library"));
			assertEquals(sim[0], sim[1].equals("1"), field("mgOperator") != null);
			assertEquals(sim[0], sim[1].equals("2") ? 1 : 0, logged("CuOperator: init"));
		}
		// Outside the main process the library is not loaded and the settings are not read.
		ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
				app.getPackageName() + ":remote", android.os.Process.myPid(), null);
		// The only process listed under this pid is ":remote", so the start finds itself outside
		// the main process.
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(other));
		startWithSim("46000");
		assertEquals(0, logged("load migu library"));
		assertEquals(0, field("channelType"));
	}

	@Test
	public void iapInitAnswersTheRouteToTheGame() throws Exception {
		startWithSim("46000");
		startGame();
		// sdkid carries the answer text, and parseInt takes the number that follows it:
		// "resultCode:1" gives 1 and " result 14" gives 14.
		assertEquals("MIGU result 5", GameActivity.sdkid);
		assertEquals(5, manager.resultCode);
		assertEquals("101", manager.channelId);
		assertTrue(manager.initDone);
		assertTrue(IAPManagerSDK.getInstance().isMiguInit());
		assertEquals(5, IAPManagerSDK.parseInt(GameActivity.sdkid));
		assertEquals(1, IAPManagerSDK.parseInt("resultCode:1"));
		assertEquals(14, IAPManagerSDK.parseInt(" result 14"));

		// Migu only with a China Mobile SIM
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46001");
		assertFalse(IAPManagerSDK.getInstance().isMiguInit());

		// platform 99 goes on to the purchase init, whose answer chooses the route
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46000");
		Juhe.setDefaultPlatform(99);
		startGame();
		// Result code 4 is the MM route.
		assertEquals("MM result 4", GameActivity.sdkid);
		assertEquals(4, manager.resultCode);

		// with no SIM nothing is initialized
		startWithSim("");
		startGame();
		assertEquals("0", GameActivity.sdkid);
		assertFalse(manager.initDone);
		assertEquals(0, logged("Juhe: init channelId"));
	}

	@Test
	public void purchaseGoesToTheRoutedOperatorAndFreesTheLock() throws Exception {
		startWithSim("46000");
		startGame();
		try (StubServer server = new StubServer()) {
			ZQSDK.mJiayiImpl.buyItem("1");
			shadowOf(Looper.getMainLooper()).idle();
			// The generated order id has 16 characters, and the same id is sent to the statistics
			// server.
			assertEquals(16, manager.orderId.length());
			assertEquals(1, logged("MG pay 001 unpaid"));
			assertEquals("购买道具：[新手礼包] 失败！", ShadowToast.getTextOfLatestToast());
			// the lock is free again: the next purchase reaches the operator as well
			ZQSDK.mJiayiImpl.buyItem("2");
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1, logged("MG pay 002 unpaid"));
			assertEquals(0, logged("正在支付中"));
			// the statistics server got the order under the id the carrier got
			for (int i = 0; i < 50 && server.requestsTo("/count/order.php").size() < 2; i++) Thread.sleep(100);
			assertTrue(server.requestsTo("/count/order.php").get(1).contains("order_id=" + manager.orderId));
		}
	}

	@Test
	public void purchaseWithEachCarriersSimAnswersTheGame() throws Exception {
		// SIM, the operator the aggregator routes it to (none for a foreign SIM)
		String[][] sims = {{"46001", "CU"}, {"46003", "EG"}, {"45412", null}};
		try (StubServer server = new StubServer()) {
			for (String[] sim : sims) {
				startWithSim(sim[0]);
				startGame();
				for (boolean paid : new boolean[] {false, true}) {
					PayHelper.setPaid(paid);
					ShadowLog.clear();
					Pay.payDobilling("", "2", "", "", "", 31);
					shadowOf(Looper.getMainLooper()).idle();
					// Only a paid answer through a routed operator gives is_ok 1. An unpaid answer
					// or a foreign SIM gives 2.
					String answer = paid && sim[1] != null ? "\"is_ok\":\"1\"" : "\"is_ok\":\"2\"";
					assertEquals(sim[0] + " " + paid, 1, logged("callLuaFunctionWithString 31 {" + answer));
					// For the foreign SIM the part is just "PayHelper: ", and no line may contain
					// it.
					assertEquals(sim[0], sim[1] == null ? 0 : 1, logged("PayHelper: " + (sim[1] == null ? "" : sim[1] + " pay")));
				}
			}
		} finally {
			PayHelper.setPaid(false);
		}
	}

	private static HashMap<String, String> codes(String code) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("1", code);
		return map;
	}

	/**
	 * Places one order under the given result code. "none" means the listener was never called.
	 */
	private String order(int resultCode, String orderId) {
		manager.resultCode = resultCode;
		answers.clear();
		manager.order(null, "1", orderId, listener);
		return answers.isEmpty() ? "none" : answers.get(0);
	}

	@Test
	public void orderRoutesByResultCode() throws Exception {
		// Each map holds only product 1, so every order below asks for a code that exists.
		manager.setPayCodes(codes("eg"), codes("cu"), codes("mg"), codes("mm"), codes("200"));
		manager.mHandler = new Handler(Looper.getMainLooper());
		manager.mmOperator = new MmOperator();
		set("mgOperator", new MgOperator());
		manager.initDone = false;
		// Before init, every route answers 109 with no order info.
		assertEquals("109 null", order(5, null));

		manager.initDone = true;
		// Result code 1 routes to PayHelper, 4 to MM, 5 to MG, 6 to EG and 7 to CU. 14 gives no
		// answer, 16 a params error, and 3 an empty info.
		assertEquals("2 PayHelper unpaid", order(1, null));
		assertEquals("2 MM unpaid", order(4, null));
		assertEquals("2 MG unpaid", order(5, null));
		assertEquals("2 EG unpaid", order(6, null));
		assertEquals("2 CU unpaid", order(7, null));
		assertEquals("none", order(14, null));
		assertEquals("2 params error", order(16, null));
		assertEquals("2 ", order(3, null));

		set("mmEnabled", false);
		set("mgEnabled", false);
		manager.egEnabled = false;
		manager.woEnabled = false;
		assertEquals("2 MM_closed", order(4, null));
		assertEquals("2 MG_closed", order(5, null));
		assertEquals("2 EG_closed", order(6, null));
		assertEquals("2 CU_closed", order(7, null));
		// the fallback route ignores the closed flags
		assertEquals("2 PayHelper unpaid", order(1, null));
	}

	@Test
	public void orderKeepsOnlyA16CharacterId() {
		manager.setPayCodes(codes("eg"), codes("cu"), codes("mg"), codes("mm"), codes("200"));
		manager.initDone = false;
		// A 16-character id is kept as given. A 15-character or null id is replaced by a generated
		// 16-character one, new on each order.
		order(5, "ABCDEFGHIJKLMNOP");
		assertEquals("ABCDEFGHIJKLMNOP", manager.cpOrderId);
		order(5, "ABCDEFGHIJKLMNO");
		assertEquals(16, manager.cpOrderId.length());
		assertNotEquals("ABCDEFGHIJKLMNO", manager.cpOrderId.substring(0, 15));
		String first = manager.cpOrderId;
		order(5, null);
		assertNotEquals(first, manager.cpOrderId);
	}
}
