/*
 * Handles login, logout, exit and teardown through the Qihoo Matrix SDK and reports each outcome
 * to UserSDKCallback. Login is a chain: login opens the channel login screen, mLoginCallback
 * detects a cancel or reads the access token, and getUserInfo trades the token with the game
 * server at the URL that login saved, storing the result in userInfo on success. PaySDK reads that
 * stored user through instance and getUserInfo, so a login must succeed before paying, and logout
 * clears it. init must run first because every call uses the activity it stores.
 */
package com.fenmetix.libsupersdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenmetix.libsupersdk.asdk.AUserSDK;
import com.fenmetix.libsupersdk.asdk.UserInfoListener;
import com.fenmetix.libsupersdk.asdk.UserSDKCallback;
import com.fenmetix.libsupersdk.common.UserInfoUtil;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.isdk.IDestroySDK;
import com.fenmetix.libsupersdk.isdk.IExitSDK;
import com.fenmetix.libsupersdk.isdk.ILogoutSDK;
import com.fenmetix.libsupersdk.model.AppUserInfo;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.model.UserInfo;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONObject;

public class UserSDK extends AUserSDK implements ILogoutSDK, IExitSDK, IDestroySDK {

	private static UserSDK mSDK = null;

	protected UserSDK(String sdkId, boolean isLandScape) {
		super(sdkId, isLandScape);
	}

	/**
	 * Returns null until getInstance has run once.
	 */
	static UserSDK instance() {
		return mSDK;
	}

	public static UserSDK getInstance(boolean isLandScape) {
		if (mSDK == null) {
			mSDK = new UserSDK("And360", isLandScape);
		}

		return mSDK;
	}

	@Override
	public void init(Activity mActivity) {
		this.mActivity = mActivity;
		Matrix.init(mActivity);

		// Success is reported right after Matrix.init, without waiting for any result from the
		// channel.
		UserSDKCallback.getInstance().initSuccess();
	}

	@Override
	public void login(String sdkReqUrl) {
		// Kept for getUserInfo, which runs later from the login callback.
		this.sdkReqUrl = sdkReqUrl;

		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtra("function_code", 257);
		intent.putExtra("screen_orientation", isLandScape);
		
		Matrix.execute(mActivity, intent, mLoginCallback);
	}

	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// 先行判断登录结果，是否是用户取消登录。
			if (isCancelLogin(data)) {
				UserSDKCallback.getInstance().loginCancel();
				return;
			}

			// A result without data.access_token gives null here and ends in loginFail.
			String access_token = parseAccessTokenFromLoginResult(data);
			if (!TextUtils.isEmpty(access_token)) {
				getUserInfo(access_token);
			} else {
				UserSDKCallback.getInstance().loginFail(new ErrorInfo(ErrorAction.USER_INFO_NULL, "Get UserInfo From 360sdk Server Error."));
			}
		}
	};

	@Override
	public void logout() {
		Intent intent = new Intent();
		intent.putExtra("function_code", 265);
		Matrix.execute(mActivity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				// Cleared whatever the channel returns, so PaySDK.pay then reports USER_INFO_NULL.
				userInfo = null;
				UserSDKCallback.getInstance().logoutSuccess();
			}
		});
	}

	@Override
	public void exit() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 2050);
		bundle.putString("ui_background_pictrue", "");
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);

		Matrix.invokeActivity(mActivity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				try {
					JSONObject jsonRes = new JSONObject(data);
					// Only which == 2 reports exitPage. A missing key defaults to -1 and, like any
					// other value, does nothing; parse errors are printed and dropped.
					int which = jsonRes.optInt("which", -1);
					switch (which) {
					case 2: // direct exit
						UserSDKCallback.getInstance().exitPage();
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 判断登录结果是否为用户取消，回调由调用方负责
	private boolean isCancelLogin(String data) {
		try {
			JSONObject jsonRes = new JSONObject(data);
			// A missing errno also counts as a cancel, because optInt falls back to -1:
			// {"errno":-1} and {} are cancels, {"errno":0} is not. Unparseable data is not a
			// cancel, so it goes on to the token parse and fails there.
			int errno = jsonRes.optInt("errno", -1);
			if (-1 == errno) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	private String parseAccessTokenFromLoginResult(String loginRes) {
		String accessToken = null;
		try {
			JSONObject jsonRes = new JSONObject(loginRes);
			accessToken = jsonRes.getJSONObject("data").getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accessToken;
	}

	private void getUserInfo(String access_token) {
		UserInfoUtil.doRequest(mActivity, sdkReqUrl, "", access_token, "", new UserInfoListener() {

			@Override
			public void onGotUserInfo(UserInfo userinfo) {
				// 服务器返回用户信息
				AppUserInfo userData = new AppUserInfo(userinfo);
				// On failure the stored user stays as it was, and the server reply goes to
				// loginFail.
				if (userData.isOk()) {
					UserSDK.this.userInfo = userinfo;
					UserSDKCallback.getInstance().loginSuccess(userData);
				} else {
					UserSDKCallback.getInstance().loginFail(userData);
				}
			}
		});
	}

	UserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public void destroy() {
		// Uses the activity stored by init.
		Matrix.destroy(mActivity);
	}

}
