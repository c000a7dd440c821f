/*
 * Handles the end of a menu button's press animation by queuing that button's action instead of
 * running it inside the animation callback.
 */
package com.dalvorio.sdk;

import android.os.Handler;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final MenuButtonClickListener clickListener;
	final int buttonId;

	AnimationEndListener(MenuButtonClickListener clickListener, int buttonId) {
		this.clickListener = clickListener;
		this.buttonId = buttonId;
	}

	public void onAnimationEnd(Animation animation) {
		// new Handler() binds to the calling thread's looper, so the action runs on that thread
		// after this callback returns.
		new Handler().post(new AnimationEndRunnable(this));
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
