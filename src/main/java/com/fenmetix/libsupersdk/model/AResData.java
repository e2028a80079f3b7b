package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.constants.ErrorAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A result handed to the game: a status (STATUS_OK or not), string data, optional extra and an
 * optional error. A new result has no status, so it is not ok until one is set.
 */
public abstract class AResData {

	public static final String STATUS_OK = "1";
	public static final String STATUS_FAIL = "0";

	protected String status = null;
	protected Map<String, String> data = new HashMap<String, String>();
	protected Map<String, String> extra = null;
	protected ErrorAction errorAction = null;
	protected String errorMsg = null;

	protected AResData() {
	}

	/**
	 * Takes status, data, extra and error of another result.
	 */
	protected AResData(AResData resData) {
		this.status = resData.status;
		this.data = resData.data;
		this.extra = resData.extra;
		this.errorAction = resData.errorAction;
		this.errorMsg = resData.errorMsg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isOk() {
		return STATUS_OK.equals(status);
	}

	public void fail() {
		this.status = STATUS_FAIL;
	}

	public Map<String, String> getData() {
		return data;
	}

	public String getData(String key) {
		return data.get(key);
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setError(ErrorAction errorAction, String errorMsg) {
		this.errorAction = errorAction;
		this.errorMsg = errorMsg;
	}

	/**
	 * {"status", "data", and "extra" and "error" ({"code", "msg"}) where set}.
	 */
	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("status", status);
			json.put("data", new JSONObject(data));
			if (extra != null) {
				json.put("extra", new JSONObject(extra));
			}
			if (errorAction != null) {
				JSONObject error = new JSONObject();
				error.put("code", errorAction.errorNo);
				error.put("msg", errorMsg);
				json.put("error", error);
			}
		} catch (JSONException e) {
			// put only throws for a null name or a non-finite number, and neither occurs here.
		}
		return json.toString();
	}
}
