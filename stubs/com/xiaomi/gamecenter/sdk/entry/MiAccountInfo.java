// Stands in for the Xiaomi game center SDK's account handed to the login listener.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {

	private String uid;

	public MiAccountInfo(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "MiAccountInfo[uid=" + uid + "]";
	}
}
