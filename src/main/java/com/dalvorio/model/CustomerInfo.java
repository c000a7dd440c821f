package com.dalvorio.model;

/**
 * Customer service contact from the server: an account and a phone number, fixed by the
 * constructor.
 */
public class CustomerInfo {

	private String serviceAccount;
	private String servicePhone;

	/**
	 * There are no setters, so these values never change. Either may be null as passed.
	 */
	public CustomerInfo(String serviceAccount, String servicePhone) {
		this.serviceAccount = serviceAccount;
		this.servicePhone = servicePhone;
	}

	public String getServiceAccount() {
		return serviceAccount;
	}

	public String getServicePhone() {
		return servicePhone;
	}
}
