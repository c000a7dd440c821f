/*
 * An entry screen that shows nothing itself: it opens SplashActivity when the SDK's splash flag is
 * set, otherwise AppActivity, and finishes so it leaves the back stack.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.dalvorio.Utils.Utils;
import com.dalvorio.sdk.ZQSDK;

public class SwitchActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before any content is set, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.initActivity(this);
		if(ZQSDK.getInstance().getZQSplash()) {
			startActivity(new Intent(this, SplashActivity.class));
			finish();
		} else {
			startActivity(new Intent(this, AppActivity.class));
			finish();
		}
	}
	
}
