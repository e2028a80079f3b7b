/*
 * Holds five feature switches as "true" or "false" strings. SDKConfigInfo.setExtFeatureData copies
 * them into the same map as the sdk_config switches, and none of these keys matches one of those.
 */
package com.fenmetix.libsupersdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The "ext_features" switches of the config query.
 */
public class SDKExtFeatureData {

	private Map<String, String> data = new HashMap<String, String>();

	public Map<String, String> getData() {
		// Returns the live map, not a copy, so later setter calls show up in it.
		return data;
	}

	public void setAccountLogin(boolean accountLogin) {
		data.put("account_login", String.valueOf(accountLogin));
	}

	public void setDataAnalysis(boolean dataAnalysis) {
		data.put("data_analysis", String.valueOf(dataAnalysis));
	}

	public void setFloatingView(boolean floatingView) {
		data.put("floating_view", String.valueOf(floatingView));
	}

	public void setGooglePay(boolean googlePay) {
		data.put("google_pay", String.valueOf(googlePay));
	}

	public void setActivation(boolean activation) {
		data.put("activation", String.valueOf(activation));
	}
}
