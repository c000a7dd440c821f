/*
 * Shows the package name, version code and name, SIM number and IMEI from ZQSDK's device info, the
 * phone model, and a list of the key/value pairs passed in. The constructor numbers the map's keys
 * from 1 in iteration order into the static packageNames. PackageListAdapter reads packageNames to
 * turn row positions back into keys, so both must be built from the same map.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

import java.util.HashMap;

public class PackageInfoDialog extends Dialog {
	/**
	 * Static and not cleared here. A later dialog with fewer keys overwrites slots 1..n and leaves
	 * the higher slots from the earlier one.
	 */
	public static HashMap<Integer, String> packageNames = new HashMap<Integer, String>();
	private TextView pnameText;
	private TextView versionCodeText;
	private TextView versionNameText;
	private TextView simNumberText;
	private TextView imeiText;
	private TextView phoneTypeText;
	private ListView packageListView;
	private HashMap<String, String> packages;

	public PackageInfoDialog(Context context, HashMap<String, String> packages) {
		super(context, 1);
		this.packages = packages;
		// HashMap iteration does not follow insertion order, so row numbers follow the keys' hash
		// order.
		if (!this.packages.isEmpty()) {
			int i = 1;
			for (String key : this.packages.keySet()) {
				Log.i("iiiiiiii", key);
				packageNames.put(i, key);
				i++;
			}
		}
		// requestWindowFeature must come before setContentView, or Dialog throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Utils.getLayoutId(context, "package_info"));
		bindViews();
	}

	private void bindViews() {
		pnameText = (TextView) findViewById(Utils.getViewId(getContext(),
				"package_info_pname_value"));
		versionCodeText = (TextView) findViewById(Utils.getViewId(getContext(),
				"package_info_version_code_value"));
		versionNameText = (TextView) findViewById(Utils.getViewId(getContext(),
				"package_info_version_name_value"));
		simNumberText = (TextView) findViewById(Utils.getViewId(getContext(),
				"package_info_sim_number"));
		phoneTypeText = (TextView) findViewById(Utils.getViewId(getContext(),
				"package_info_phone_type"));
		imeiText = (TextView) findViewById(Utils.getViewId(getContext(),
				"package_info_imei_value"));
		packageListView = (ListView) findViewById(Utils.getViewId(getContext(),
				"package_info_lv"));
		// Each value is read from ZQSDK's device info at bind time. The phone type comes from
		// Build.MODEL, not from that holder.
		pnameText.setText(ZQSDK.getInstance().getDeviceInfo().getPackageName());
		versionCodeText.setText(ZQSDK.getInstance().getDeviceInfo().getVersionCode());
		versionNameText.setText(ZQSDK.getInstance().getDeviceInfo().getVersionName());
		simNumberText.setText(ZQSDK.getInstance().getDeviceInfo().getSimNumber());
		imeiText.setText(ZQSDK.getInstance().getDeviceInfo().getImei());
		phoneTypeText.setText(Build.MODEL);
		packageListView.setAdapter(new PackageListAdapter(packages));
	}
}
