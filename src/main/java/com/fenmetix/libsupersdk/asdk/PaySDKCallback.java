/*
 * Shared singleton that turns payment outcomes into calls on the app listener inherited as
 * mSDKListener. Each method logs, then passes a PayAction code and the result's JSON. Cancel and
 * paying carry an empty string as data.
 */
package com.fenmetix.libsupersdk.asdk;

import android.util.Log;

import com.fenmetix.libsupersdk.constants.PayAction;
import com.fenmetix.libsupersdk.model.AResData;

public class PaySDKCallback extends ASDKCallback {

	private static final String TAG = "SuperSDK";
	private static PaySDKCallback instance = null;
	
	private PaySDKCallback() {
		
	}
	
	/**
	 * Created lazily; APaySDK's field initialiser takes it, so every pay SDK reports through this
	 * one object.
	 */
	public static PaySDKCallback getInstance() {
		if (instance == null) {
			instance = new PaySDKCallback();
		}
		return instance;
	}
	
	/**
	 * A null argument throws at the log line, so the listener is never reached.
	 */
	public void paySuccess(AResData paymentData) {
		Log.d(TAG, "Callback paySuccess. paymentData:" + paymentData.toJson());
		mSDKListener.onCallback(PayAction.PAY_SUCCESS.actionCode, paymentData.toJson());
	}
	
	public void payFail(AResData errorInfo) {
		Log.d(TAG, "Callback payFail. errorInfo:" + errorInfo.toJson());
		mSDKListener.onCallback(PayAction.PAY_FAIL.actionCode, errorInfo.toJson());
	}
	
	public void payCancel() {
		Log.d(TAG, "Callback payCancel.");
		mSDKListener.onCallback(PayAction.PAY_CANCEL.actionCode, "");
	}
	
	public void payNetworkError(AResData errorInfo) {
		Log.d(TAG, "Callback payNetworkError. errorInfo:" + errorInfo.toJson());
		mSDKListener.onCallback(PayAction.PAY_NETWORK_ERROR.actionCode, errorInfo.toJson());
	}
	
	public void payInfoIncomplete(AResData errorInfo) {
		Log.d(TAG, "Callback payInfoIncomplete. errorInfo:" + errorInfo.toJson());
		mSDKListener.onCallback(PayAction.PAY_INFO_INCOMPLETE.actionCode, errorInfo.toJson());
	}
	
	public void payPaying() {
		Log.d(TAG, "Callback payPaying.");
		mSDKListener.onCallback(PayAction.PAY_PAYING.actionCode, "");
	}
	
	public void payUserInfoFail(AResData errorInfo) {
		Log.d(TAG, "Callback payUserInfo Invalid. errorInfo:" + errorInfo.toJson());
		mSDKListener.onCallback(PayAction.PAY_USERINFO_FAIL.actionCode, errorInfo.toJson());
	}
	
	public void payWaitCheck(AResData paymentData) {
		Log.d(TAG, "Callback payWaitCheck. paymentData:" + paymentData.toJson());
		mSDKListener.onCallback(PayAction.PAY_WAIT_CHECK.actionCode, paymentData.toJson());
	}
}
