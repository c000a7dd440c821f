package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

/**
 * Pay confirmation with a message and two buttons. Not cancelable, so only a button answers.
 */
public class SimplePayDialog extends Dialog {
	/** The message text. */
	public TextView messageView;
	private Button confirmButton;
	private Button cancelButton;

	public SimplePayDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Utils.getLayoutId(context, "threeleveldialog_lly"));
		// Back and outside touches do nothing, so the caller must dismiss the dialog from its
		// button listeners.
		setCancelable(false);
		messageView = (TextView) findViewById(Utils.getViewId(context,
				"text_txt"));
		confirmButton = (Button) findViewById(Utils.getViewId(context,
				"confirm_btn"));
		cancelButton = (Button) findViewById(Utils.getViewId(context,
				"cancel_btn"));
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
