/*
 * Runs the action for a tapped menu button once its animation ends. It compares the stored view id
 * against each resource id looked up by name, and the first match picks the menu method to call.
 * Whatever matched, the popup menu is dismissed afterwards.
 */
package com.dalvorio.sdk;

import android.content.pm.PackageManager;

import com.dalvorio.Utils.Utils;

class AnimationEndRunnable implements Runnable {
	final AnimationEndListener listener;

	AnimationEndRunnable(AnimationEndListener listener) {
		this.listener = listener;
	}

	public void run() {
		// Ids are resolved from the menu's context on every run. A button that matches none of the
		// six names gets only the dismissal.
		if (listener.buttonId == Utils.getViewId(
				listener.clickListener.menu.context, "account")) {
			try {
				listener.clickListener.menu.showPackageInfo();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (listener.buttonId == Utils.getViewId(
				listener.clickListener.menu.context, "packages")) {
			listener.clickListener.menu.onPackagesClick();
		} else if (listener.buttonId == Utils.getViewId(
				listener.clickListener.menu.context, "activities")) {
			listener.clickListener.menu.onActivitiesClick();
		} else if (listener.buttonId == Utils.getViewId(
				listener.clickListener.menu.context, "strategy")) {
			listener.clickListener.menu.onStrategyClick();
		} else if (listener.buttonId == Utils.getViewId(
				listener.clickListener.menu.context, "customer")) {
			listener.clickListener.menu.openCustomerService();
		} else if (listener.buttonId == Utils.getViewId(
				listener.clickListener.menu.context, "help")) {
			listener.clickListener.menu.onHelpClick();
		}
		listener.clickListener.menu.dismissPopup();
	}
}
