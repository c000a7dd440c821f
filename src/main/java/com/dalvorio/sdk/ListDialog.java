/*
 * Shows the test items in a dialog whose layout holds a ListView, wired to a new ItemListAdapter.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dalvorio.Utils.Utils;

public class ListDialog extends Dialog {


	/**
	 * Static, so each new dialog replaces the list view and adapter seen by other code.
	 */
	public static ListView listView;


	public static BaseAdapter adapter;


	public ListDialog(Context context) {
		super(context, 1);
		setContentView(Utils.getLayoutId(context, "test_lly"));
		initListView();
	}


	private  void initListView() {
		listView=(ListView) findViewById(Utils.getViewId(getContext(), "test_lv"));
		adapter = new ItemListAdapter();
		listView.setAdapter(adapter);
	}
}
