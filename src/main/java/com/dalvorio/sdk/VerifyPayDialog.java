package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

/**
 * Pay confirmation that asks for the sum of two numbers before paying. Not cancelable, so only a
 * button answers.
 */
public class VerifyPayDialog extends Dialog {
	/** The message text. */
	public TextView messageView;
	/** The first number. */
	public TextView firstNumberView;
	/** The second number. */
	public TextView secondNumberView;
	/** The sum typed by the user. */
	public EditText answerInput;
	private Button confirmButton;
	private Button cancelButton;

	public VerifyPayDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Utils.getLayoutId(context, "verificationcode_lly"));
		// Back and outside touches do nothing, so the caller must dismiss the dialog from its
		// button listeners.
		setCancelable(false);
		messageView = (TextView) findViewById(Utils.getViewId(context,
				"content_txt"));
		// Cast to TextView, which also accepts an EditText from the layout.
		firstNumberView = (TextView) findViewById(Utils.getViewId(context,
				"first_edt"));
		secondNumberView = (TextView) findViewById(Utils.getViewId(context,
				"second_edt"));
		// The dialog never checks the answer; the positive listener must compare answerInput with
		// the two numbers.
		answerInput = (EditText) findViewById(Utils.getViewId(context,
				"result_edt"));
		confirmButton = (Button) findViewById(Utils.getViewId(context,
				"ver_confirm_Button"));
		cancelButton = (Button) findViewById(Utils.getViewId(context,
				"ver_cancel_Button"));
	}

	/**
	 * Replaces any earlier listener. Until one is set, the button does nothing.
	 */
	public void setOnPositiveListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

	public void setOnNegativeListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}
}
