/*
 * Creates a payment order on the server. It stamps the caller's PaymentData with app ids, a
 * signature and a timestamp, then posts it as a single jsonData form field to sdkReqUrl. The reply
 * is turned into a PayInfo. A parsed reply, a null or malformed reply, and a cancelled request
 * each end in an onGotPayInfo call on the listener.
 */
package com.fenmetix.libsupersdk.common;

import android.content.Context;
import android.util.Log;

import com.fenmetix.libsupersdk.SuperSDK;
import com.fenmetix.libsupersdk.asdk.PayInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.util.EncryptUtil;
import com.fenmetix.libsupersdk.util.JSONUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoUtil {
	private static final String TAG = "SuperSDK";
	
	public static void doRequest(Context context, String sdkReqUrl, PaymentData data, final PayInfoListener listener) {
		Log.d(TAG, "Create Order Request.");

		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);
		// Mutates the caller's PaymentData in place; it must run before toJson so the serialized
		// body carries the ids, sign and time.
		finishPaymentData(data);
		nameValuePair.add(new BasicNameValuePair("jsonData", data.toJson()));

		HttpUtil httpUtil = new HttpUtil(context);
		httpUtil.doPost(new IHttpListener() {

			@Override
			public void onResponse(String response) {
				Log.d(TAG, "Create Order Response:" + response);

				PayInfo payInfo = new PayInfo();

				if (null != response) {
					try {
						JSONObject joRes = new JSONObject(response);
						JSONObject data = joRes.getJSONObject("data");

						payInfo.setStatus(joRes.getString("status"));
						// A reply whose status is not ok, or whose data lacks order_id, is marked
						// failed, but its data and extra are still copied below.
						if (!payInfo.isOk() || !data.has("order_id")) {
							Log.e(TAG, "Create Order Response Has no OrderId");
							payInfo.fail();
						}
						payInfo.setData(JSONUtil.getMapFromJSONObj(data));
						// extra is parsed only when present and not an empty string; a non-empty
						// value that is not a JSON object makes getJSONObject throw, landing in
						// the catch below.
						if (joRes.has("extra") && !joRes.getString("extra").equals("")) {
							payInfo.setExtra(JSONUtil.getMapFromJSONObj(joRes.getJSONObject("extra")));
						}
					} catch (JSONException e) {
						Log.e(TAG, "Create Order Json Decode Error.", e);
						
						payInfo.fail();
						payInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, e.getMessage());
					}
				} else {
					Log.e(TAG, "Create Order Response is Null.");
					
					payInfo.fail();
					payInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Create Order Response is Null");
				}

				listener.onGotPayInfo(payInfo);
			}

			@Override
			public void onCancelled() {
				Log.e(TAG, "Create Order HTTP Request Cancelled.");
				
				PayInfo payInfo = new PayInfo();				
				payInfo.fail();
				payInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Create Order HTTP Request Cancelled.");
				
				listener.onGotPayInfo(payInfo);
			}
		}, nameValuePair, sdkReqUrl);
	}
	
	private static void finishPaymentData(PaymentData data) {
		data.setAppId(SuperSDK.getInstance().getAppId());
		data.setAppChannelId(SuperSDK.getInstance().getAppChannelId());
		data.setSdkId("And360");
		
		// The sign is computed from getData() after the three ids are set and before the time is
		// set, together with the app secret.
		String sign = EncryptUtil.generateSign(data.getData(), SuperSDK.getInstance().getAppSecret());
		data.setSign(sign);		
		data.setTime(System.currentTimeMillis());
	}
}
