package com.fenmetix.libsupersdk.model;

import java.util.Map;

import org.json.JSONObject;

/**
 * The login check request: the platform's user and tokens, and extra (with app_data) as a JSON
 * string.
 */
public class LoginData extends AReqData {

	public void setSdkUid(String sdkUid) {
		data.put("sdk_uid", sdkUid);
	}

	public void setSdkAccessToken(String accessToken) {
		data.put("access_token", accessToken);
	}

	public void setSdkRefreshToken(String refreshToken) {
		data.put("refresh_token", refreshToken);
	}

	public void setExtra(Map<String, String> extra) {
		data.put("extra", new JSONObject(extra).toString());
	}
}
