/*
 * Registered as the menu popup's dismiss listener. onDismiss does no work, so any state change on
 * closing happens in the callers of dismissPopup.
 */
package com.dalvorio.sdk;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final FloatMenuView menu;

	PopupDismissListener(FloatMenuView menu) {
		this.menu = menu;
	}

	public void onDismiss() {
	}
}
