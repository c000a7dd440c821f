/*
 * Holds one payment request's six string attributes, set once by the constructor and read through
 * getters. The private fields have no setters, so an instance does not change after construction.
 */
package com.dalvorio.model;

public class PayInfoModule {

	private String game;
	private String type;
	private String orderId;// 订单ID
	private String simType;// SIM卡类型
	private String payLevel;// 计费级别
	private String sdkConfirm;

	/**
	 * Arguments map by position, with oid stored as orderId; null arguments are kept as null.
	 */
	public PayInfoModule(String game, String type, String oid, String simType, String payLevel, String sdkConfirm) {
		this.game = game;
		this.type = type;
		this.orderId = oid;
		this.simType = simType;
		this.payLevel = payLevel;
		this.sdkConfirm = sdkConfirm;
	}

	public String getGame() {
		return game;
	}

	public String getType() {
		return type;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSimType() {
		return simType;
	}

	public String getPayLevel() {
		return payLevel;
	}

	public String getSdkConfirm() {
		return sdkConfirm;
	}

	@Override
	public String toString() {
		// Uses the labels oid, sim_type, pay_level and sdk_confirm rather than the field names.
		return "PayInfoModule [game=" + game + ", type=" + type + ", oid="
				+ orderId + ", sim_type=" + simType + ", pay_level="
				+ payLevel + ", sdk_confirm=" + sdkConfirm + "]";
	}


}
