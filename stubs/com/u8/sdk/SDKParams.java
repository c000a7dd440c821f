// Stands in for the U8 channel framework's SDKParams: the channel settings read from the assets
// settings file.
package com.u8.sdk;

import java.util.Properties;

public class SDKParams {

	private Properties configs;

	public SDKParams(Properties configs) {
		this.configs = configs;
	}

	public String getString(String key) {
		return configs.getProperty(key);
	}
}
