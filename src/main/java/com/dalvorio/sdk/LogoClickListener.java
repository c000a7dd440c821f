/*
 * Toggles the popup menu on each logo tap. Closing restarts the dim timer and spins the logo, and
 * opening cancels the timer so the logo stays lit while the menu shows.
 */
package com.dalvorio.sdk;

import android.view.View;

class LogoClickListener implements View.OnClickListener {
	final FloatMenuView menu;

	LogoClickListener(FloatMenuView menu) {
		this.menu = menu;
	}

	public void onClick(View v) {
		if (menu.popupWindow.isShowing()) {
			menu.dismissPopup();
			menu.scheduleHide();
			v.startAnimation(FloatMenuView.createRotateAnimation(false));
		} else {
			if (menu.hideTask != null) {
				menu.hideTask.cancel();
			}
			menu.showMenu();
		}
	}
}
