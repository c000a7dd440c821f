/*
 * No setters exist here: the constructor sets all five fields and the getters only read them, so
 * values stay as passed unless changed by direct field access.
 */
package com.dalvorio.model;

public class LoginModule {

     String game;
     String isShow;
     String downGameUrl;
     int pluginType =1;
     int pluginIndex=9;
  
	/**
	 * The field initializers 1 and 9 are always overwritten, because this is the only constructor.
	 */
	public LoginModule(String game, String isShow, String downGameUrl, int pluginType,int pluginIndex) {
		this.game=game;
		this.isShow=isShow;
		this.downGameUrl=downGameUrl;
		this.pluginType = pluginType;
		this.pluginIndex = pluginIndex;

	}

	public String getGame() {
		return game;
	}

	public String getIsShow() {
		return isShow;
	}

	public String getDownGameUrl() {
		return downGameUrl;
	}

	public int getPluginType() {
		return pluginType;
	}

	public int getPluginIndex() {
		return pluginIndex;
	}

	@Override
	public String toString() {
		// pluginType appears under the label plugint and pluginIndex under plugin.
		return "LoginModule [game=" + game + ", isShow=" + isShow + ", downGameUrl=" + downGameUrl + ", plugint=" + pluginType
				+ ", plugin=" + pluginIndex + "]";
	}


}
