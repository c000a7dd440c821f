// Stands in for the U8 channel framework's ActivityCallbackAdapter: a plugin overrides the
// activity events it wants; U8SDK hands each event to every adapter registered.
package com.u8.sdk;

import android.content.Intent;

public class ActivityCallbackAdapter {

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}
}
