/*
 * Makes a view clickable again. The touch listener posts it on lift, so a click that a drag
 * switched off comes back for the next tap.
 */
package com.dalvorio.sdk;

import android.view.View;

class ClickableRestoreRunnable implements Runnable {
	final FloatTouchListener touchListener;
	final View view;

	ClickableRestoreRunnable(FloatTouchListener touchListener, View view) {
		this.touchListener = touchListener;
		this.view = view;
	}

	public void run() {
		view.setClickable(true);
	}
}
