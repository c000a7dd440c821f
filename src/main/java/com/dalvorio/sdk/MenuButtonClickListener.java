/*
 * Plays a 300 ms grow-and-fade animation on the tapped menu button and leaves the button's action
 * to AnimationEndListener. That listener gets the view id captured before the animation starts.
 */
package com.dalvorio.sdk;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class MenuButtonClickListener implements View.OnClickListener {
	final FloatMenuView menu;

	MenuButtonClickListener(FloatMenuView menu) {
		this.menu = menu;
	}

	public void onClick(View v) {
		Log.i("mBtnClickListener", "mBtnClickListener---mBtnClickListener");
		final int id = v.getId();
		Animation anim = menu.animateView(v, true, 300);
		anim.setAnimationListener(new AnimationEndListener(this, id));
		v.startAnimation(anim);
	}
}
