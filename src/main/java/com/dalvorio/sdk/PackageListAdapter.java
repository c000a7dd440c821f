/*
 * Adapts a key/value map to list rows that show the key in a TextView and the value in an
 * EditText. Row order comes from PackageInfoDialog.packageNames: position p shows the key numbered
 * p + 1. Inflation and id lookups use the SDK activity.
 */
package com.dalvorio.sdk;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

import java.util.HashMap;

public class PackageListAdapter extends BaseAdapter {
	private HashMap<String, String> packageInfo;
	private ViewHolder holder = null;

	public PackageListAdapter(HashMap<String, String> packageInfo) {
		this.packageInfo = packageInfo;
	}

	@Override
	public int getCount() {
		// Row count is the map's size. The isEmpty check gives the same 0.
		return packageInfo.isEmpty() ? 0 : packageInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the ViewHolder stored as their tag, so only new rows inflate and
		// look up their views.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(
					ZQSDK.getInstance().getActivity()).inflate(
					Utils.getLayoutId(ZQSDK.getInstance().getActivity(),
							"package_item"), null);
			holder.idText = (TextView) convertView.findViewById(Utils
					.getViewId(ZQSDK.getInstance().getActivity(),
							"package_itemid_tv"));
			holder.textInput = (EditText) convertView.findViewById(Utils
					.getViewId(ZQSDK.getInstance().getActivity(),
							"package_itemtext_tv"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position 0 reads key 1. If packageNames has no such number, key is null and the equals
		// call throws.
		String key = PackageInfoDialog.packageNames.get(position + 1);
		String value = packageInfo.get(key);
		// Only the PAYCODE value is Base64-decoded before it is shown. Input that is not valid
		// Base64 makes decode throw IllegalArgumentException.
		if (key.equals("PAYCODE")) {
			value = new String(Base64.decode(value, Base64.DEFAULT));
		}
		holder.idText.setText(key);
		holder.textInput.setText(value);
		return convertView;
	}

	public final class ViewHolder {
		public TextView idText;
		public EditText textInput;
	}

}
