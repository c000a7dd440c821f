/*
 * Handles the floating logo's messages on the handler's thread. Each message first finds the logo
 * image again, then either moves the window or sets the logo's alpha. Messages that arrive after
 * the root view is gone are dropped.
 */
package com.dalvorio.sdk;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;

import com.dalvorio.Utils.Utils;

class FloatHandler extends Handler {
	final FloatMenuView menu;

	FloatHandler(FloatMenuView menu) {
		this.menu = menu;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		synchronized (menu) {
			if (BaseFloatView.floatRootView == null) {
				return;
			}
		}
		menu.logoView = (ImageView) BaseFloatView.floatRootView
				.findViewById(Utils.getViewId(menu.context, "btn_logo"));
		switch (msg.what) {
		case 1: {
			// XOR with LEFT and then with RIGHT swaps the horizontal side, for example LEFT|TOP
			// (0x33) becomes RIGHT|TOP (0x35) and back, before moving to arg1.
			menu.gravity = menu.gravity ^ Gravity.LEFT;
			menu.gravity = menu.gravity ^ Gravity.RIGHT;
			System.out.println("mGravity:" + menu.gravity);
			menu.updatePosition(msg.arg1, menu.posY, menu.gravity);
		}
			break;
		case 2:
			menu.logoView.setImageResource(Utils.getDrawableId(menu.context,
					"zq_sdk_float_logo"));
			menu.logoView.setAlpha(150);
			BaseFloatView.floatRootView.invalidate();
			break;
		// Message 100 comes from the hide timer. It dims the logo to alpha 100 and, unlike cases 2
		// and 4, does not invalidate the root.
		case 100:
			menu.logoView.setImageResource(Utils.getDrawableId(menu.context,
					"zq_sdk_float_logo"));
			menu.logoView.setAlpha(100);
			break;
		case 4:
			menu.logoView.setImageResource(Utils.getDrawableId(menu.context,
					"zq_sdk_float_logo"));
			menu.logoView.setAlpha(255);
			BaseFloatView.floatRootView.invalidate();
			break;
		default:
			menu.updatePosition(msg.arg1, menu.posY, menu.gravity);
			break;
		}
	}
}
