// Stands in for the U8 channel framework's IAnalytics: the analytics plugin type
// (Constants.PLUGIN_TYPE_ANALYTICS); initSDK runs when the plugin is set up.
package com.u8.sdk;

import java.util.HashMap;

public interface IAnalytics {

	void initSDK(SDKParams sdkParams);

	void startLevel(String level);

	void finishLevel(String level);

	void failLevel(String level);

	void pay(double cash, String coin, int number, double money, int source);

	void setPlayerLevel(int level);

	void onEvent(String event, HashMap<String, String> map);

	void onKillProcess();

	void setDebugMode(boolean mode);
}
