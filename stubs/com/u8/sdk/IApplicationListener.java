// Stands in for the U8 channel framework's IApplicationListener: the application events U8SDK
// hands to the listeners that the settings name.
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

	void onProxyCreate();

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration config);
}
