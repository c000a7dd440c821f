// Stands in for the Migu billing SDK's splash screen (not rebuilt): shows nothing, starts the game's
// activity that the channel settings' game_activity names, and finishes.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.u8.sdk.U8SDK;

public class GameOpenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		intent.setClassName(this, U8SDK.getInstance().getSDKParams().getString("game_activity"));
		startActivity(intent);
		finish();
	}
}
