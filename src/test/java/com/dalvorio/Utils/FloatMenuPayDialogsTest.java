package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.sdk.SimplePayDialog;
import com.dalvorio.sdk.VerifyPayDialog;
import com.ixvivex.sehyzzy.mi.GameActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Pay's two confirmation dialogs, which nothing in the game calls yet.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuPayDialogsTest {
	static List<String> sdkCall;

	/** The pay SDK class the confirmed dialog calls. */
	public static class RecordingSdk {
		public static void onSdkCall(String pay, String code, String billing, String name,
				String price) {
			sdkCall = Arrays.asList(pay, code, billing, name, price);
		}
	}

	@Test
	public void verifyDialogKeepsOnlyTheSumAndConfirmCallsThePaySdk() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		Pay.showConfirmDialog("6", "gold", "pay", "c1", "b1", RecordingSdk.class.getName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof VerifyPayDialog);
		assertEquals("立即花费6元,购买gold", text(dialog, "content_txt"));
		int sum = Integer.parseInt(text(dialog, "first_edt"))
				+ Integer.parseInt(text(dialog, "second_edt"));
		EditText answer = (EditText) dialog.findViewById(Utils.getViewId(activity, "result_edt"));
		answer.setText("" + (sum + 1));
		assertEquals("", answer.getText().toString());
		// Typed a digit at a time, as a user does.
		for (char digit : ("" + sum).toCharArray()) {
			answer.append("" + digit);
		}
		assertEquals("" + sum, answer.getText().toString());
		dialog.findViewById(Utils.getViewId(activity, "ver_confirm_Button")).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("pay", "c1", "b1", "gold", "6"), sdkCall);
	}

	@Test
	public void simpleDialogCancelAnswersLuaTwo() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		Pay.funcId = 9;
		Pay.showSimpleDialog("6", "gold", "pay", "c1", "b1", RecordingSdk.class.getName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SimplePayDialog);
		assertEquals("立即花费6元,购买gold", text(dialog, "text_txt"));
		dialog.findViewById(Utils.getViewId(activity, "cancel_btn")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		String lua = ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").toString();
		assertTrue(lua, lua.contains("callLuaFunctionWithString 9 ") && lua.contains("\"2\""));
	}

	private static String text(Dialog dialog, String name) {
		return ((TextView) dialog.findViewById(Utils.getViewId(dialog.getContext(), name)))
				.getText().toString();
	}
}
