/*
 * Fetches the SDK configuration from the server. A signed request built from the app ids is posted
 * as one jsonData field, and the reply is parsed into an SDKConfigInfo handed to the listener.
 * Besides filling that object, a successful reply writes optional settings into the shared
 * DataHelper instance. These are the user config map, the CP verify URL, and the anti-addiction
 * and shop switches.
 */
package com.fenmetix.libsupersdk.common;

import android.content.Context;
import android.util.Log;

import com.fenmetix.libsupersdk.SuperSDK;
import com.fenmetix.libsupersdk.asdk.SDKConfigInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.AReqData;
import com.fenmetix.libsupersdk.model.SDKConfigData;
import com.fenmetix.libsupersdk.model.SDKConfigInfo;
import com.fenmetix.libsupersdk.model.SDKExtFeatureData;
import com.fenmetix.libsupersdk.util.DataHelper;
import com.fenmetix.libsupersdk.util.EncryptUtil;
import com.fenmetix.libsupersdk.util.JSONUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKConfigUtil {
	public static final String TAG = "SuperSDK";
	
	public static void doRequest(Context context, String sdkReqUrl, final SDKConfigInfoListener listener) {
		Log.d(TAG, "Get SDKConfigInfo.");
		AReqData data = generateReqData();

		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);
		nameValuePair.add(new BasicNameValuePair("jsonData", data.toJson()));

		HttpUtil httpUtil = new HttpUtil(context);
		httpUtil.doPost(new IHttpListener() {

			@Override
			public void onResponse(String response) {
				Log.d(TAG, "SDK Config Response:" + response);

				JSONObject joRes = null;
				JSONObject data = null;
				
				SDKConfigInfo configInfo = new SDKConfigInfo();

				if (null != response) {
					try {
						joRes = new JSONObject(response);
						// getJSONObject throws when data is missing or not an object, so such
						// replies fail through the catch below with
						// SERVER_RESPONSE_FORMAT_ILLEGAL.
						data = joRes.getJSONObject("data");

						configInfo.setStatus(joRes.getString("status"));

						// When status is not ok, no config or feature data is attached and
						// DataHelper is left untouched, yet the info still reaches the listener.
						if (configInfo.isOk()) {
							JSONObject sdkConfig = data.getJSONObject("sdk_config");
							JSONObject extFeatures = data.getJSONObject("ext_features");

							SDKConfigData configData = new SDKConfigData();
							// All seven booleans are required, and getBoolean throws on a missing
							// key. Because that happens before any DataHelper write, a bad
							// sdk_config or ext_features leaves the shared state unchanged.
							configData.setLoginCheck(sdkConfig.getBoolean("login_check"));
							configData.setSdkLogin(sdkConfig.getBoolean("sdk_login"));

							SDKExtFeatureData extFeature = new SDKExtFeatureData();
							extFeature.setAccountLogin(extFeatures.getBoolean("account_login"));
							extFeature.setDataAnalysis(extFeatures.getBoolean("data_analysis"));
							extFeature.setFloatingView(extFeatures.getBoolean("floating_view"));
							extFeature.setGooglePay(extFeatures.getBoolean("google_pay"));
							extFeature.setActivation(extFeatures.getBoolean("activation"));

							// 向CP输出的配置信息
							if (data.has("user_config")) {
								JSONObject user_config = data.getJSONObject("user_config");
								DataHelper.instance().setUserConfig(JSONUtil.getMapFromJSONObj(user_config));
							}

							// sdk服务器给cp游戏服务器校验token时候使用的地址
							if (data.has("cp_verify_url")) {
								String cpVerifyUrl = data.getString("cp_verify_url");
								DataHelper.instance().setCpVerifyUrl(cpVerifyUrl);
							}

							// 防沉迷开关
							if (data.has("supersdk_anti_addiction")) {
								boolean antiAddiction = data.getBoolean("supersdk_anti_addiction");
								DataHelper.instance().setAntiAddiction(antiAddiction);
							}
              
							// 商城开关
							if (data.has("shop")) {
								boolean openshop = data.getBoolean("shop");
								DataHelper.instance().setOpenShop(openshop);
							}

							// Set only after every parse step above succeeds, so a failed info
							// never carries partial config objects.
							configInfo.setConfigData(configData);
							configInfo.setExtFeatureData(extFeature);
						}

					} catch (JSONException e) {
						Log.e(TAG, "SDK Config Json Decode Error.", e);
						
						configInfo.fail();
						configInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, e.getMessage());
					}
				} else {
					Log.d(TAG, "SDK Config Response is Null.");
					
					configInfo.fail();
					configInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "SDK Config Response is Null");
				}

				listener.onGotSDKConfigInfo(configInfo);
			}

			@Override
			public void onCancelled() {
				Log.e(TAG, "SDK Config HTTP Request Cancelled.");
				
				SDKConfigInfo configInfo = new SDKConfigInfo();				
				configInfo.fail();
				configInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "SDK Config HTTP Request Cancelled.");
				
				listener.onGotSDKConfigInfo(configInfo);
			}
		}, nameValuePair, sdkReqUrl);
	}
	
	private static AReqData generateReqData() {
		AReqData data = new AReqData(){};
		data.setAppId(SuperSDK.getInstance().getAppId());
		data.setAppChannelId(SuperSDK.getInstance().getAppChannelId());
		data.setSdkId("And360");
		
		// Signed over getData() once the ids are set; the time is added only after signing.
		String sign = EncryptUtil.generateSign(data.getData(), SuperSDK.getInstance().getAppSecret());
		data.setSign(sign);	
		data.setTime(System.currentTimeMillis());
		
		return data;
	}
}
