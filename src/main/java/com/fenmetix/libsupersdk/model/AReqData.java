package com.fenmetix.libsupersdk.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A request to the account/order server, posted as the form field "jsonData". getData() is what
 * the sign covers, so callers set the sign and time after signing it.
 */
public abstract class AReqData {

	protected Map<String, String> data = new HashMap<String, String>();

	public void setAppId(String appId) {
		data.put("app_id", appId);
	}

	public void setAppChannelId(String channelId) {
		data.put("channel_id", channelId);
	}

	public void setSdkId(String sdkId) {
		data.put("sdk_id", sdkId);
	}

	public void setSign(String sign) {
		data.put("sign", sign);
	}

	public void setTime(long time) {
		data.put("time", String.valueOf(time));
	}

	public Map<String, String> getData() {
		return data;
	}

	public String toJson() {
		return new JSONObject(data).toString();
	}
}
