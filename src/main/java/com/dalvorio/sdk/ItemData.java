package com.dalvorio.sdk;

/**
 * 
 * one test item of the customer test list
 */
public class ItemData {
	/**
	 * name
	 */
	public String name;
	/**
	 * id
	 */
	public String id;
	/**
	 * action
	 */
	public String action;
	/**
	 * config_id, uploaded by the row's submit button
	 */
	public String configId;
	/**
	 * group, never null
	 */
	public String group = "";
	/**
	 * text, never null
	 */
	public String text = "";
}
