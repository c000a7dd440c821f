package com.dalvorio.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalvorio.Utils.Utils;

/**
 * The Class BaseFloatView.
 * 
 */
public abstract class BaseFloatView {

	/** The float root view. */
	protected static View floatRootView;

	/** The window params. */
	public WindowManager.LayoutParams windowParams;

	/** The window manager. */
	public WindowManager windowManager;

	/** The popup window. */
	public PopupWindow popupWindow;

	/** The app context. */
	public Context appContext;

	/** The activity context. */
	public Context activityContext;

	/** The position x. */
	protected int posX = 10;

	/** The position y. */
	protected int posY = 10;

	/** The gravity. */
	int gravity;

	/** use for hide the menu icon */
	public FloatMenuView.HideTimerTask hideTask;

	/**
	 * Show state, 1 once the view has been attached to the window.
	 */
	public int showState = -1;

	/** The screen density. */
	protected float density = Utils.getDisplayMetrics(
			ZQSDK.getInstance().getActivity()).density;

	/**
	 * Instantiates a new base float view.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 * @param gravity
	 *            the gravity
	 */
	public BaseFloatView(int x, int y, int gravity) {
		super();
		// x and y arrive in dp and are stored in pixels, for example 10 at density 2 becomes 20.
		// The density field is initialized after super() and before this line runs.
		this.posX = (int) (x * density);
		this.posY = (int) (y * density);
		this.gravity = gravity;
		this.appContext = ZQSDK.getInstance().getGlobalApplicationContext();
	}

	/**
	 * Update the position of the FloatView.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 * @param gravity
	 *            the gravity
	 */
	public void updatePosition(int x, int y, int gravity) {
		// The position is stored before the null check, so a position set before attaching is
		// applied by attachToWindow.
		this.posX = x;
		this.posY = y;
		this.gravity = gravity;
		if (floatRootView == null)
			return;
		// Gravity is reduced to one horizontal and one vertical edge. x and y are offsets from
		// those edges.
		int vGravity;
		if ((this.gravity & Gravity.TOP) == Gravity.TOP) {
			vGravity = Gravity.TOP;
		} else {
			vGravity = Gravity.BOTTOM;
		}
		if ((this.gravity & Gravity.LEFT) == Gravity.LEFT) {
			windowParams.gravity = Gravity.LEFT | vGravity;
			windowParams.x = this.posX;
		} else {
			windowParams.gravity = Gravity.RIGHT | vGravity;
			windowParams.x = this.posX;
		}
		if ((this.gravity & Gravity.LEFT) == Gravity.LEFT) {
			vGravity = Gravity.LEFT;
		} else {
			vGravity = Gravity.RIGHT;
		}
		if ((this.gravity & Gravity.TOP) == Gravity.TOP) {
			windowParams.gravity = vGravity | Gravity.TOP;
			windowParams.y = this.posY;
		} else {
			windowParams.gravity = vGravity | Gravity.BOTTOM;
			windowParams.y = this.posY;
		}
		// A non-null floatRootView after attachToWindow means windowManager and windowParams have
		// been set.
		windowManager.updateViewLayout(floatRootView, windowParams);
	}

	/**
	 * Attach to the specified window.
	 * 
	 * @param activity
	 *            the activity
	 */
	public synchronized void attachToWindow(Activity activity) {
		// Nothing is attached for a finishing activity.
		if (activity.isFinishing())
			return;
		this.activityContext = activity;
		// floatRootView is static, so only one float view is added per process. Later calls only
		// update activityContext.
		if (floatRootView == null) {
			windowManager = (WindowManager) this.appContext
					.getApplicationContext().getSystemService(
							Context.WINDOW_SERVICE);
			windowParams = new WindowManager.LayoutParams();
			// An overlay window that takes no focus and lets touches outside it pass through to
			// the windows below.
			windowParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
			windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			// The window is a square the size of the logo dimension.
			float buttonSize = activity.getResources().getDimension(
					Utils.getResourceId(activity, "dimen",
							"dw_sdk_floatmenu_btn_logo"));
			windowParams.height = (int) buttonSize;
			windowParams.width = (int) buttonSize;
			windowParams.format = PixelFormat.RGBA_8888;
			// createLogoView may set floatRootView itself, and this assignment replaces that with
			// the returned view.
			floatRootView = createLogoView();
			windowManager.addView(floatRootView, windowParams);
			// The position is applied only after the view has been added, because updateViewLayout
			// needs an attached view.
			updatePosition(posX, posY, gravity);
			floatRootView.setVisibility(View.VISIBLE);
			showState = 1;
		}
	}

	/**
	 * Creates the logo view, using to the floatview.
	 * 
	 * @return the view
	 */
	public abstract View createLogoView();

	/**
	 * Dismiss popup of float view.
	 */
	public void dismissPopup() {
		// Does nothing before the popup has been created.
		if (popupWindow != null)
			popupWindow.dismiss();
	}
}
