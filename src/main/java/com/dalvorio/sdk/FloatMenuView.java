/*
 * Builds a draggable floating logo with a six-button popup menu and wires the logo's and buttons'
 * listeners to it. A daemon timer posts message 100 to FloatHandler three seconds after the last
 * reschedule, which dims the logo, and any touch restores it. Tapping the logo toggles the popup.
 * A menu button first plays a scale-fade animation, and the end of that animation triggers its
 * action. One action fetches server data on a thread, which fills the static item map and then
 * opens a list dialog through uiHandler.
 */
package com.dalvorio.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dalvorio.Utils.LogUtils;
import com.dalvorio.Utils.Utils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatMenuView extends BaseFloatView {
	// save all data information
	public static HashMap<Integer, ItemData> items = new HashMap<Integer, ItemData>();

	/**
	 * Size of the logo's parent view, captured on touch down. It keeps the window on screen while
	 * dragging.
	 */
	int parentWidth = 0, parentHeight = 0;
	/**
	 * Last raw touch point. Each move adds the delta since this point and then resets it, so
	 * movement builds up event by event.
	 */
	int touchStartX, touchStartY;
	/**
	 * Screen size in pixels, refreshed on every touch down. It stays 0 until the first touch, so
	 * before then showMenu takes the right-half branch unless posX is negative.
	 */
	int screenWidth, screenHeight;
	/**
	 * Gap kept from the horizontal screen edges when clamping a drag and when snapping right. It
	 * is 0 unless set.
	 */
	int edgeMargin;
	Boolean isDimmed = false;
	public View menuView;
	public Context context;
	// logo
	ImageView logoView;
	private View.OnClickListener buttonClickListener;
	private View.OnTouchListener touchListener;
	private Handler handler;
	RelativeLayout.LayoutParams buttonParams;
	RelativeLayout.LayoutParams logoParams;
	// use for delay message auto hide
	private Timer hideTimer;
	/**
	 * Static, so the Handler binds to the looper of whichever thread first loads this class. It
	 * receives message 103 from CustomerServiceThread.
	 */
	static Handler uiHandler = new Handler(new MessageCallback());
	Handler mainHandler;

	public FloatMenuView(int posX, int posY, int gravity) {
		super(posX, posY, gravity);
		buttonClickListener = new MenuButtonClickListener(this);
		touchListener = new FloatTouchListener(this);
		handler = new FloatHandler(this);
		buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		logoParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Assigned after super, which reads ZQSDK on its own. createLogoView needs this context
		// and runs later, from attachToWindow.
		context = ZQSDK.getInstance().getGlobalApplicationContext();
		hideTimer = new Timer(true);
		hideTask = new HideTimerTask();
		// Cancels the task just created and schedules a fresh one, so the logo dims 3 s after
		// construction. FloatHandler and mainHandler bind to the constructing thread's looper.
		scheduleHide();
		mainHandler = new Handler();
	}

	/**
	 * Posts the message that dims the logo.
	 */
	class HideTimerTask extends TimerTask {
		/**
		 * Runs on the timer's background thread, so it hands message 100 to FloatHandler instead
		 * of touching views.
		 */
		@Override
		public void run() {
			handler.obtainMessage(100).sendToTarget();
		}
	}

	/**
	 * Needs floatRootView to already hold the inflated logo layout, which createLogoView sets just
	 * before calling here. All six buttons share one click listener that dispatches by view id.
	 */
	private void initMenuView() {
		scheduleHide();
		menuView = LayoutInflater.from(context).inflate(
				Utils.getLayoutId(context, "zq_sdk_floatmenu_container"), null);
		View accountBtn = menuView.findViewById(Utils.getViewId(context,
				"account"));
		View packagesBtn = menuView.findViewById(Utils.getViewId(
				context, "packages"));
		View activitiesBtn = menuView.findViewById(Utils.getViewId(
				context, "activities"));
		View strategyBtn = menuView.findViewById(Utils.getViewId(
				context, "strategy"));
		View helpBtn = menuView.findViewById(Utils.getViewId(context,
				"help"));
		View customerBtn = menuView.findViewById(Utils.getViewId(
				context, "customer"));
		accountBtn.setOnClickListener(buttonClickListener);
		packagesBtn.setOnClickListener(buttonClickListener);
		helpBtn.setOnClickListener(buttonClickListener);
		strategyBtn.setOnClickListener(buttonClickListener);
		activitiesBtn.setOnClickListener(buttonClickListener);
		customerBtn.setOnClickListener(buttonClickListener);
		logoView = (ImageView) floatRootView.findViewById(Utils.getViewId(
				context, "btn_logo"));
		logoView.setFocusable(true);
		logoView.requestFocus();
		initPopupWindow();
		logoView.setOnClickListener(new LogoClickListener(this));
		logoView.setOnTouchListener(touchListener);
		showView(accountBtn, 1);
		showView(customerBtn, View.INVISIBLE);
	}

	/**
	 * Builds the window only once, and later calls keep the first one. Width is 250 dp by density,
	 * e.g. 500 px at density 2, and height is 48 dp. The window is neither focusable nor
	 * outside-touchable, so taps elsewhere leave it open and the logo tap closes it.
	 */
	private void initPopupWindow() {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(context);
			popupWindow.setContentView(menuView);
			int width = (int) (250 * density);
			popupWindow.setWidth(width);
			int height = (int) Utils.dpToPx(context, 48);
			popupWindow.setHeight(height);
			popupWindow
					.setOnDismissListener(new PopupDismissListener(this));
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(false);
			popupWindow.setFocusable(false);
		}
	}

	/**
	 * Restores full opacity. Every touch on the logo calls this, which undoes the dimming from
	 * message 100.
	 */
	protected void resetLogo() {
		logoView.setImageResource(Utils.getDrawableId(context,
				"zq_sdk_float_logo"));
		logoView.setAlpha(255);
		isDimmed = false;
	}

	/**
	 * Restarts the 3000 ms dim countdown. A cancelled TimerTask cannot be scheduled again, so each
	 * call makes a new one. Nothing is scheduled when hideTimer is null.
	 */
	protected void scheduleHide() {
		if (hideTimer != null) {
			if (hideTask != null)
				hideTask.cancel();
			hideTask = new HideTimerTask();
			hideTimer.schedule(hideTask, 3000);
		}
	}

	/**
	 * Reorders the buttons for the logo's side and opens the popup beside it. posX and screenWidth
	 * come from the last drag and touch down, and menuView must contain btn_container and the six
	 * buttons.
	 */
	public void showMenu() {
		LinearLayout btnContainer = (LinearLayout) menuView
				.findViewById(Utils.getViewId(context, "btn_container"));
		Button btn_account = (Button) menuView.findViewById(Utils.getViewId(
				context, "account"));
		Button btn_packages = (Button) menuView.findViewById(Utils.getViewId(
				context, "packages"));
		Button btn_activities = (Button) menuView.findViewById(Utils
				.getViewId(context, "activities"));
		Button btn_strategy = (Button) menuView.findViewById(Utils.getViewId(
				context, "strategy"));
		Button btn_help = (Button) menuView.findViewById(Utils.getViewId(
				context, "help"));
		Button btn_customer = (Button) menuView.findViewById(Utils.getViewId(
				context, "customer"));
		// The popup is placed on the screen, so the logo window's position is added. A logo on the
		// left half opens the menu to its right and overlaps the logo by 3 dp. On the right half
		// the menu opens to the logo's left, for example at x 960 - 500 + 6 = 466 at density 2,
		// with the buttons in reverse order.
		if (posX < screenWidth / 2) {
			btnContainer.setBackgroundResource(Utils.getDrawableId(context,
					"zq_choice_frame_r"));
			refreshButtons(btnContainer, btn_account, btn_packages,
					btn_activities, btn_strategy, btn_help, btn_customer);
			// For example, at density 2 with posX 0 and the logo's right edge at 96, the popup's x
			// is 0 + 96 - 6 = 90.
			popupWindow
					.showAtLocation(
							logoView,
							Gravity.NO_GRAVITY,
							(int) (posX + logoView.getRight() - density * 3),
							posY + logoView.getTop());
		} else {
			btnContainer.setBackgroundResource(Utils.getDrawableId(context,
					"zq_choice_frame_l"));
			refreshButtons(btnContainer, btn_customer, btn_help,
					btn_strategy, btn_activities, btn_packages, btn_account);
			popupWindow
					.showAtLocation(
							logoView,
							Gravity.NO_GRAVITY,
							(int) (posX - popupWindow.getWidth() + density * 3),
							posY + logoView.getTop());
		}
	}

	/**
	 * Removes all children and adds the six buttons back in argument order, which sets their
	 * left-to-right order. An empty container is left as it is. Setting the content view again
	 * makes the popup use the reordered layout.
	 */
	private void refreshButtons(LinearLayout btnContainer, Button first,
			Button second, Button third, Button fourth,
			Button fifth, Button sixth) {
		if (btnContainer.getChildCount() > 0) {
			btnContainer.removeAllViews();
			btnContainer.addView(first);
			btnContainer.addView(second);
			btnContainer.addView(third);
			btnContainer.addView(fourth);
			btnContainer.addView(fifth);
			btnContainer.addView(sixth);
			popupWindow.setContentView(menuView);
		}
	}

	/**
	 * Invoked by AnimationEndRunnable for the packages button id.
	 */
	public void onPackagesClick() {
	}

	public void onActivitiesClick() {
	}

	final void onStrategyClick() {
	}

	final void onHelpClick() {
	}

	/**
	 * Scales the view around its centre to 1.5x when show is true, or to 0 when false, while
	 * fading from opaque to transparent. fillAfter holds that end state after the animation
	 * finishes.
	 */
	private static Animation createScaleFadeAnimation(long duration,
			boolean show) {
		// scale fade animate
		AnimationSet animSet = new AnimationSet(true);
		animSet.addAnimation(new ScaleAnimation(1.0f, show ? 1.5f : 0.0f, 1.0f,
				show ? 1.5f : 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f));
		animSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
		animSet.setDuration(duration);
		animSet.setInterpolator(new DecelerateInterpolator());
		animSet.setFillAfter(true);
		return animSet;
	}

	/**
	 * When isShow is true the view turns from 720 degrees back to 0, that is two turns into rest.
	 * When false it turns from 0 to 720. Both run for 400 ms around the view's centre.
	 */
	static Animation createRotateAnimation(boolean isShow) {
		// rotate
		Animation anim = new RotateAnimation(isShow ? 720 : 0,
				isShow ? 0 : 720, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setStartOffset(0);
		anim.setDuration(400);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.setFillAfter(true);
		return anim;
	}

	/**
	 * Attaches the scale-fade animation and returns it, so the caller can add a listener before
	 * starting it.
	 */
	Animation animateView(View view, boolean show, long duration) {
		Animation animation = createScaleFadeAnimation(duration, show);
		view.setAnimation(animation);
		return animation;
	}

	void showView(View view, int status) {
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * parse menu items from json string
	 * 
	 * @param json
	 */
	static void parseMenuItems(JSONObject json) {
		// Expects keys "1" through n, where n is the key count. Each value is a JSON string with
		// name, id and a nested data string that holds action and config_id. Item "2", for
		// example, is stored at items.get(2).
		for (int i = 1; i <= json.length(); i++) {
			try {
				System.out.println(json.length() + "+------------++");
				JSONObject itemObject = null;
				// getString throws when key i is absent, so a gap skips that slot. Because the
				// loop stops at the key count, keys "1" and "3" read only item 1.
				String menuItem = json.getString("" + i);
				if (!menuItem.equals(null)) {
					System.out.println(i + "++++++");
					itemObject = new JSONObject(menuItem);
					ItemData item = new ItemData();
					item.name = itemObject.getString("name");
					item.id = itemObject.getString("id");
					String data = itemObject.getString("data");
					JSONObject dataObject = new JSONObject(data);
					item.action = dataObject.getString("action");
					item.configId = dataObject.getString("config_id");
					items.put(i, item);
					System.out.println(items.get(i) + "-----"
							+ items.get(i).id);
				} else {
					Log.i("tempData", "tempData is null");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * floatRootView is pointed at the inner relativeLayout first because initMenuView finds the
	 * logo through it. attachToWindow then replaces it with the returned outer layout.
	 */
	@Override
	public View createLogoView() {
		View logoLayout = LayoutInflater.from(context).inflate(
				Utils.getLayoutId(context, "zq_sdk_floatmenu_logo"), null);
		floatRootView = logoLayout.findViewById(Utils.getViewId(context,
				"relativeLayout"));
		initMenuView();
		return logoLayout;
	}

	/**
	 * Each call starts a new thread, so repeated taps run parallel requests that all write into
	 * items.
	 */
	final void openCustomerService() {
		Log.i("floatball", "openCustormerService---openCustormerService");
		new CustomerServiceThread(this).start();
	}

	/**
	 * Copies each key of the Bundle from Utils.getMetaData into a map, preferring
	 * Utils.getMetaString and falling back to Utils.getMetaValue. It then shows the map in a
	 * PackageInfoDialog on the SDK activity. A null bundle shows nothing.
	 */
	final void showPackageInfo() throws PackageManager.NameNotFoundException {
		HashMap<String, String> info = new HashMap<String, String>();
		Bundle bundle = Utils.getMetaData(context);
		if (bundle != null) {
			for (Object o : bundle.keySet()) {
				String key = o.toString();
				LogUtils.log(key, key);
				String value = Utils.getMetaString(context, key);
				if (value == null) {
					// Concatenating with "" turns a null result into the text "null" instead of
					// failing.
					info.put(key, "" + Utils.getMetaValue(context, key));
				} else {
					info.put(key, value);
				}
			}
			new PackageInfoDialog(ZQSDK.getInstance()
					.getActivity(), info).show();
		}
	}
}
