/*
 * Drags the floating logo and snaps it to the nearer side on release. Touch down records the start
 * point, the parent size and the screen metrics. Each move shifts posX and posY by the raw delta,
 * clamps them to the screen and updates the window. Lift restarts the dim timer and snaps. While
 * the popup is showing, touches do nothing but restore opacity. Returning false lets the logo's
 * click listener still fire.
 */
package com.dalvorio.sdk;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.dalvorio.Utils.Utils;

class FloatTouchListener implements View.OnTouchListener {
	final FloatMenuView menu;

	FloatTouchListener(FloatMenuView menu) {
		this.menu = menu;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Runs before the popup check, so any touch restores full opacity.
		menu.resetLogo();
		int action = event.getAction();
		if (menu.popupWindow != null && menu.popupWindow.isShowing()) {
			return false;
		}
		View vp = (View) v.getParent();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			menu.touchStartX = (int) event.getRawX();
			menu.touchStartY = (int) event.getRawY();
			menu.parentWidth = vp.getWidth();
			menu.parentHeight = vp.getHeight();
			DisplayMetrics dm = Utils.getDisplayMetrics(menu.context);
			menu.screenWidth = dm.widthPixels;
			menu.screenHeight = dm.heightPixels;
			// Replaces the density set in BaseFloatView with the current display's density.
			menu.density = dm.density;
			Log.d("FloatView", "mScreenWidth:" + menu.screenWidth
					+ ", mScreenHeight:" + menu.screenHeight + ", mDensity:"
					+ menu.density);
			break;
		}
		case MotionEvent.ACTION_UP: {
			menu.scheduleHide();
			if (v.isClickable()) {
				// After a drag isClickable is still false here, so the spin plays only for a tap.
				v.startAnimation(FloatMenuView.createRotateAnimation(true));
			}
			v.post(new ClickableRestoreRunnable(this, v));
			// Snaps to 0 or to the far offset, depending on which half of the screen posX lies in.
			if (menu.posX < (menu.screenWidth / 2)) {
				menu.updatePosition(0, menu.posY, menu.gravity);
			} else {
				menu.updatePosition(menu.screenWidth - menu.parentWidth
						- menu.edgeMargin, menu.posY, menu.gravity);
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int deltaX = (int) event.getRawX() - menu.touchStartX;
			int deltaY = (int) event.getRawY() - menu.touchStartY;
			// Offsets are measured from the anchored edge. With RIGHT or BOTTOM gravity, moving
			// the finger right or down therefore lowers the offset.
			if ((menu.gravity & Gravity.LEFT) == Gravity.LEFT) {
				menu.posX += deltaX;
			} else {
				menu.posX -= deltaX;
			}
			if ((menu.gravity & Gravity.TOP) == Gravity.TOP) {
				menu.posY += deltaY;
			} else {
				menu.posY -= deltaY;
			}
			// For example, a 1080 px screen, a 96 px parent and a margin of 0 keep posX within
			// 0..984.
			menu.posX = Math.max(menu.posX, menu.edgeMargin);
			menu.posX = Math.min(menu.posX, menu.screenWidth - menu.parentWidth
					- menu.edgeMargin);
			menu.posY = Math.max(menu.posY, 0);
			menu.posY = Math.min(menu.posY, menu.screenHeight
					- menu.parentHeight);
			menu.updatePosition(menu.posX, menu.posY, menu.gravity);
			menu.touchStartX = (int) event.getRawX();
			menu.touchStartY = (int) event.getRawY();
			// A move of more than 8 px in total switches the click off, so the drag does not open
			// the menu. ClickableRestoreRunnable switches it back on after lift.
			if (Math.abs(deltaX) + Math.abs(deltaY) > 8) {
				v.setClickable(false);
			}
			break;
		}
		}
		return false;
	}
}
