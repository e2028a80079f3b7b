package com.fenmetix.libsupersdk.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

	/**
	 * One level deep: each value, a nested object or array included, becomes its string form.
	 */
	public static Map<String, String> getMapFromJSONObj(JSONObject jsonObj) throws JSONException {
		Map<String, String> map = new HashMap<String, String>();
		Iterator<String> keys = jsonObj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, jsonObj.getString(key));
		}
		return map;
	}
}
