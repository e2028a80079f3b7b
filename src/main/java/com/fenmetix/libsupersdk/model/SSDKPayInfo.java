package com.fenmetix.libsupersdk.model;

/**
 * The order a game passes to SuperSDK.pay, filled with PayInfo's setters; the uid is the
 * logged-in supersdk_uid.
 */
public class SSDKPayInfo extends PayInfo {

	public String getUid() {
		return getSuperSDKUid();
	}
}
