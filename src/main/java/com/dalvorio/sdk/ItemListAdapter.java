/*
 * Fills a list of test items read from the static FloatMenuView.items, giving each row an id, a
 * text and a submit button. A tap on the button goes through ItemClickListener to uploadConfig,
 * which starts an UploadThread; on success that thread posts message 101 to handler, and
 * UploadResultCallback shows a toast.
 */
package com.dalvorio.sdk;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvorio.Utils.LogUtils;
import com.dalvorio.Utils.Utils;

public class ItemListAdapter extends BaseAdapter {

	private ViewHolder holder = null;

	/**
	 * 上传测试结果消息回调
	 */
	Handler handler = new Handler(new UploadResultCallback(this));

	/**
	 * “提交”按钮点击事件回调
	 */
	private View.OnClickListener clickListener = new ItemClickListener(this);

	/**
	 * 上传测试结果线程
	 */
	final void uploadConfig(String config_id) {
		new UploadThread(this, config_id).start();
	}

	@Override
	public int getCount() {
		LogUtils.log("getCount", FloatMenuView.items.size() + "");
		// The row count follows the current size of FloatMenuView.items, and an empty collection
		// gives zero rows.
		if (FloatMenuView.items.isEmpty()) {
			return 0;
		} else {
			return FloatMenuView.items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		LogUtils.log("getItem", position + "");
		return null;
	}

	@Override
	public long getItemId(int position) {
		LogUtils.log("position", position + "");
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; its child views are looked up
		// once and kept in a ViewHolder stored as the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(ZQSDK.getInstance().getActivity())
					.inflate(Utils.getLayoutId(ZQSDK.getInstance().getActivity(), "test_item"), null);

			holder.idText = (TextView) convertView.findViewById(Utils.getViewId(ZQSDK.getInstance().getActivity(), "test_itemid_tv"));
			holder.textView = (TextView) convertView.findViewById(Utils.getViewId(ZQSDK.getInstance().getActivity(), "test_itemtext_tv"));
			holder.submitButton = (Button) convertView.findViewById(Utils.getViewId(ZQSDK.getInstance().getActivity(), "test_itemsubmit_btn"));
			holder.layout = (RelativeLayout) convertView.findViewById(Utils.getViewId(ZQSDK.getInstance().getActivity(), "test_linearlayout"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Row position 0 shows the item fetched for position + 1.
		ItemData item = FloatMenuView.items.get(position + 1);
		LogUtils.log("dataItemData", item.id + "----" + item.text);
		String group_data = item.group;
		String config_id = item.configId;
		if (!group_data.equals(lastGroup)) {
			TextView tv = new TextView(convertView.getContext());
			tv.setWidth(50);
			tv.setHeight(30);
			tv.setText(group_data);
			tv.setTextSize(16);
			tv.getPaint().setFakeBoldText(true);
		}

		holder.idText.setText(item.id);
		holder.textView.setText(item.text);

		LogUtils.log("dataItemData", item.group + "--" + item.text + "--" + item.id + "--" + item.configId);
		// The config id travels on the button's tag so the shared listener can read it back on
		// click.
		holder.submitButton.setTag(config_id);
		holder.submitButton.setOnClickListener(clickListener);


		return convertView;
	}

    public final class ViewHolder {
        public TextView idText;
        public TextView textView;
        public Button submitButton;
        public RelativeLayout layout;
    }

    private static String lastGroup;

}
