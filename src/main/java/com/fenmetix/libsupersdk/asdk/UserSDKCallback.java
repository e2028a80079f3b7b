/*
 * Relays user-lifecycle events (init, login, logout, platform pages, anti-addiction, real-name,
 * account switch, shop) to the listener held in the inherited mSDKListener field. Each override
 * first logs under the SuperSDK tag. It then calls onCallback with a UserAction code and a
 * payload. The payload is the AResData serialized by toJson for events that carry data, or an
 * empty string for those that do not. One shared instance is handed out through getInstance.
 */
package com.fenmetix.libsupersdk.asdk;

import android.util.Log;

import com.fenmetix.libsupersdk.constants.UserAction;
import com.fenmetix.libsupersdk.model.AResData;

public class UserSDKCallback extends ASDKCallback {
	private static final String TAG = "SuperSDK";
	
	/**
	 * Created lazily on the first getInstance call and reused after that; the constructor is
	 * private, so getInstance is the only way to get one.
	 */
	private static UserSDKCallback instance;
	private UserSDKCallback(){
		
	}
	public static UserSDKCallback getInstance() {
		if(instance == null) {
			instance = new UserSDKCallback();
		}
		return instance;
	}
	
	/**
	 * INIT SUCCESS
	 */
	@Override
	public void initSuccess() {
		Log.d(TAG, "Callback Init Success.");
		// Events with no data send an empty string rather than null as the payload, so in this
		// class the listener is always given a String.
		mSDKListener.onCallback(UserAction.INIT_SUCCESS.actionCode, "");
	}
	
	/**
	 * INIT FAIL
	 * @param errorInfo
	 */
	@Override
	public void initFail(AResData errorInfo) {
		// errorInfo must be non-null, since toJson is called on it directly for both the log line
		// and the payload, which serializes it twice.
		Log.d(TAG, "Callback Init Fail. errorInfo:" +  errorInfo.toJson());
		mSDKListener.onCallback(UserAction.INIT_FAIL.actionCode, errorInfo.toJson());
	}

	/**
	 * LOGIN SUCCESS
	 * @param userInfo
	 */
	@Override
	public void loginSuccess(AResData userInfo) {
		Log.d(TAG, "Callback Login Success. userInfo:" + userInfo.toJson());
		mSDKListener.onCallback(UserAction.LOGIN_SUCCESS.actionCode, userInfo.toJson());
	}
	
	/**
	 * LOGIN NONEED
	 * @param userInfo
	 */
	@Override
	public void loginNoNeed(AResData userInfo) {
		Log.d(TAG, "Callback Login Noneed. userInfo:" + userInfo.toJson());
		// A login reported as not needed still forwards userInfo, under its own code separate from
		// LOGIN_SUCCESS.
		mSDKListener.onCallback(UserAction.LOGIN_NO_NEED.actionCode, userInfo.toJson());
	}
	
	/**
	 * LOGIN TIMEOUT
	 */
	@Override
	public void loginTimeout(AResData errorInfo) {
		Log.d(TAG, "Callback Login Timeout. errorInfo:" +  errorInfo.toJson());
		mSDKListener.onCallback(UserAction.LOGIN_TIMEOUT.actionCode, errorInfo.toJson());
	}
	
	/**
	 * LOGIN CANCEL
	 */
	@Override
	public void loginCancel() {
		Log.d(TAG, "Callback Login Cancel.");
		mSDKListener.onCallback(UserAction.LOGIN_CANCEL.actionCode, "");
	}
	
	@Override
	public void loginFail(AResData errorInfo) {
		Log.d(TAG, "Callback Login Fail. errorInfo:" +  errorInfo.toJson());
		mSDKListener.onCallback(UserAction.LOGIN_FAIL.actionCode, errorInfo.toJson());
	}
	
	/**
	 * LOGOUT SUCCESS
	 */
	@Override
	public void logoutSuccess() {
		Log.d(TAG, "Callback Logout Success.");
		mSDKListener.onCallback(UserAction.LOGOUT_SUCCESS.actionCode, "");
	}
	
	/**
	 * LOGOUT FAIL
	 */
	@Override
	public void logoutFail(AResData errorInfo) {
		Log.d(TAG, "Callback Logout Fail. errorInfo:" +  errorInfo.toJson());
		mSDKListener.onCallback(UserAction.LOGOUT_FAIL.actionCode, errorInfo.toJson());
	}
	
	/**
	 * PLATFORM ENTER
	 */
	@Override
	public void platformEnter() {
		Log.d(TAG, "Callback platformEnter.");
		mSDKListener.onCallback(UserAction.PLATFORM_ENTER.actionCode, "");
	}
	
	/**
	 * PLATFORM EXIT
	 */
	@Override
	public void platformExit() {
		Log.d(TAG, "Callback platformExit.");
		mSDKListener.onCallback(UserAction.PLATFORM_EXIT.actionCode, "");
	}
	
	/**
	 * PAUSE PAGE
	 */
	@Override
	public void pausePage() {
		Log.d(TAG, "Callback pausePage.");
		mSDKListener.onCallback(UserAction.PAUSE_PAGE.actionCode, "");
	}
	
	/**
	 * EXIT PAGE
	 */
	@Override
	public void exitPage() {
		Log.d(TAG, "Callback exitPage.");
		mSDKListener.onCallback(UserAction.EXIT_PAGE.actionCode, "");
	}
	
	/**
	 * ANTIADDICTION QUERY
	 */
	@Override
	public void antiAddictionQuery(AResData queryInfo) {
		Log.d(TAG, "Callback antiAddictionQuery.");
		// Unlike the other data-carrying events, the log line here omits the payload; only the
		// listener receives the serialized queryInfo.
		mSDKListener.onCallback(UserAction.ANTIADDICTION_QUERY.actionCode, queryInfo.toJson());		
	}
	
	@Override
	public void realnameRegister(AResData queryInfo) {
		Log.d(TAG, "Callback realnameRegister. queryInfo:" + queryInfo.toJson());
		mSDKListener.onCallback(UserAction.REALNAME_REGISTER.actionCode,queryInfo.toJson());		
	}
	
	/**
	 * ACCOUNTSWITCH SUCCESS
	 */
	@Override
	public void accountSwitchSuccess(AResData userInfo) {
		Log.d(TAG, "Callback accountSwitchSuccess. userInfo:" + userInfo.toJson());
		// Forwards userInfo the same way loginSuccess does, but under ACCOUNTSWITCH_SUCCESS so the
		// listener can tell the two events apart.
		mSDKListener.onCallback(UserAction.ACCOUNTSWITCH_SUCCESS.actionCode, userInfo.toJson());
	}
	
	@Override
	public void accountSwitchFail(AResData errorInfo) {
		Log.d(TAG, "Callback accountSwitchFail. errorInfo:" +  errorInfo.toJson());
		mSDKListener.onCallback(UserAction.ACCOUNTSWITCH_FAIL.actionCode, errorInfo.toJson());
	}
	
	/**
	 * OPEN SHOP
	 */
	@Override
	public void openShop() {
		Log.d(TAG, "Callback openShop.");
		mSDKListener.onCallback(UserAction.OPENSHOP.actionCode, "");
	}
}
