/*
 * Verifies a platform login with the SDK server. The uid, the access and refresh tokens, the extra
 * fields and the stored login app_data are packed into a signed LoginData and posted as a jsonData
 * field. The reply becomes a UserInfo passed to the listener. A null, malformed or cancelled
 * response yields a failed UserInfo carrying SERVER_RESPONSE_FORMAT_ILLEGAL.
 */
package com.fenmetix.libsupersdk.common;

import android.content.Context;
import android.util.Log;

import com.fenmetix.libsupersdk.SuperSDK;
import com.fenmetix.libsupersdk.asdk.UserInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.LoginData;
import com.fenmetix.libsupersdk.model.UserInfo;
import com.fenmetix.libsupersdk.util.DataHelper;
import com.fenmetix.libsupersdk.util.EncryptUtil;
import com.fenmetix.libsupersdk.util.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoUtil {
	public static final String TAG = "SuperSDK";
	
	public static void doRequest(Context context, String sdkReqUrl, String sdkUid, String accessToken, String refreshToken, final UserInfoListener listener) {
		// Supplies a fresh mutable map so the app_data entry added by the full overload has
		// somewhere to go.
		doRequest(context, sdkReqUrl, sdkUid, accessToken, refreshToken, new HashMap<String, String>(), listener);
	}
	
	public static void doRequest(Context context, String sdkReqUrl, String sdkUid, String accessToken, String refreshToken, Map<String, String> extra, final UserInfoListener listener) {
		Log.d(TAG, "Check SDK Login Status.");
		
	    // 添加之前存的登录app_data
        Log.d(TAG,"Add app_data:"+DataHelper.instance().getLoginAppData()+" to Login Check");
        // The caller's extra map is changed in place and must accept put; an existing app_data key
        // is overwritten by the stored value.
        extra.put("app_data", DataHelper.instance().getLoginAppData());
        
		LoginData data = generateLoginData(sdkUid, accessToken, refreshToken, extra);
		
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);
		nameValuePair.add(new BasicNameValuePair("jsonData", data.toJson()));
		
		HttpUtil httpUtil = new HttpUtil(context);
		httpUtil.doPost(new IHttpListener(){

			@Override
			public void onResponse(String response) {
				Log.d(TAG, "Check SDK Login Status Response:" + response);
				
				JSONObject joRes = null;
				JSONObject data = null;
				UserInfo userInfo = new UserInfo();
				
				if(null != response) {
					try{
						joRes = new JSONObject(response);
						data = joRes.getJSONObject("data");
						
						userInfo.setStatus(joRes.getString("status"));
						if(userInfo.isOk()){
							// An ok status is downgraded to failed unless all seven identity keys
							// are present; the check is on key presence only, not on their values.
							if(!data.has("supersdk_uid") ||
					               !data.has("sdk_uid") ||
					               !data.has("access_token") ||
					               !data.has("refresh_token") ||
					               !data.has("app_id") ||
					               !data.has("sdk_id") ||
					               !data.has("channel_id")) {
								userInfo.fail();
							}
						}						
						// Data is copied whether or not the presence check above passed.
						userInfo.setData(JSONUtil.getMapFromJSONObj(data));

						// When present, extra must be a JSON object; any other value, including an
						// empty string, throws and fails the whole result through the catch.
						if(joRes.has("extra")) {
							userInfo.setExtra(JSONUtil.getMapFromJSONObj(joRes.getJSONObject("extra")));
						}	
					} catch (JSONException e) {
						Log.e(TAG, "LoginCheck Json Decode Error.", e);
						
						userInfo.fail();
						userInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, e.getMessage());
					}
				} else {
					Log.e(TAG, "Check SDK Login Status Response is Null.");
					
					userInfo.fail();
					userInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Response is NULL");
				}
				
				listener.onGotUserInfo(userInfo);
			}

			@Override
			public void onCancelled() {
				Log.e(TAG, "Check SDK Login Status HTTP Request Cancelled.");				
				
				UserInfo userInfo = new UserInfo();
				userInfo.fail();
				userInfo.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Response is NULL");
		
				listener.onGotUserInfo(userInfo);
			}
			
		}, nameValuePair, sdkReqUrl);
	}
	
	private static LoginData generateLoginData(String sdkUid, String accessToken, String refreshToken, Map<String, String> extra) {
		LoginData data = new LoginData();
		data.setSdkUid(sdkUid);
		data.setSdkAccessToken(accessToken);
		data.setSdkRefreshToken(refreshToken);
		// extra, the tokens and the ids are all set before getData() is read for the sign; the
		// time is set only afterwards.
		data.setExtra(extra);
		data.setAppId(SuperSDK.getInstance().getAppId());
		data.setAppChannelId(SuperSDK.getInstance().getAppChannelId());
		data.setSdkId("And360");
		
		String sign = EncryptUtil.generateSign(data.getData(), SuperSDK.getInstance().getAppSecret());
		data.setSign(sign);
		data.setTime(System.currentTimeMillis());
		
		return data;
	}
}
