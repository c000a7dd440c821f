// Stands in for the U8 channel framework's utils.Arrays: the lookup the plugins use for
// isSupportMethod.
package com.u8.sdk.utils;

public class Arrays {

	public static boolean contain(String[] values, String value) {
		for (String v : values) {
			if (v.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
