package com.fenmetix.libsupersdk.model;

/**
 * The create-order request: the game's order fields under PayInfo's keys.
 */
public class PaymentData extends AReqData {

	public PaymentData(SSDKPayInfo payInfo) {
		data.putAll(payInfo.getData());
	}

	public void setSuperSDKUid(String uid) {
		data.put("supersdk_uid", uid);
	}
}
