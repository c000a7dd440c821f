package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalvorio.Utils.Other;
import com.dalvorio.Utils.Utils;

/**
 * Download game dialog. Shows the game text from the login, and its button opens
 * Other.downloadUrl and logs the click.
 */
public class DownloadDialog extends Dialog {

	public DownloadDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Utils.getLayoutId(context, "downgame_lly"));
		TextView textView = (TextView) findViewById(Utils.getViewId(context,
				"down_text"));
		// Shows what the background login stored. It is not set yet if login has not finished or
		// failed.
		textView.setText(ZQSDK.getInstance().getDeviceInfo().getGame());
		findViewById(Utils.getViewId(context, "down_btn")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(Other.downloadUrl));
						// NEW_TASK lets startActivity work from a Context that is not an Activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getContext().startActivity(intent);
						// The click is logged only after startActivity returns. If it throws,
						// nothing is logged and the dialog stays open.
						ZQSDK.getInstance().logHttpConnection(
								Constants.LOD_TYPE_CLICK_DOWNBTN,
								Other.downloadUrl);
						dismiss();
					}
				});
	}
}
