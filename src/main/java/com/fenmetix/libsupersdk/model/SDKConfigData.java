/*
 * Holds the two "sdk_config" switches as "true" or "false" strings under the server's keys, for
 * SDKConfigInfo.setConfigData to merge into its data.
 */
package com.fenmetix.libsupersdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The "sdk_config" switches of the config query.
 */
public class SDKConfigData {

	private Map<String, String> data = new HashMap<String, String>();

	public Map<String, String> getData() {
		return data;
	}

	public void setLoginCheck(boolean loginCheck) {
		data.put("login_check", String.valueOf(loginCheck));
	}

	public void setSdkLogin(boolean sdkLogin) {
		data.put("sdk_login", String.valueOf(sdkLogin));
	}
}
