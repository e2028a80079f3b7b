/*
 * Gives every user event an empty handler and keeps the game's listener for subclasses to report
 * through. A subclass overrides only the events it forwards, so any event it leaves alone is
 * dropped without a callback.
 */
package com.fenmetix.libsupersdk.asdk;

import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.model.AResData;

/**
 * Base of the user and pay callbacks: holds the game's listener. The user events do nothing here;
 * UserSDKCallback forwards them.
 */
public abstract class ASDKCallback {

	/**
	 * This is null until setSDKListener is called, and a second call replaces the first listener.
	 */
	protected ISDKListener mSDKListener;

	public void setSDKListener(ISDKListener sdkListener) {
		this.mSDKListener = sdkListener;
	}

	public void initSuccess() {
	}

	public void initFail(AResData errorInfo) {
	}

	public void loginSuccess(AResData userInfo) {
	}

	public void loginNoNeed(AResData userInfo) {
	}

	public void loginTimeout(AResData errorInfo) {
	}

	public void loginCancel() {
	}

	public void loginFail(AResData errorInfo) {
	}

	public void logoutSuccess() {
	}

	public void logoutFail(AResData errorInfo) {
	}

	public void platformEnter() {
	}

	public void platformExit() {
	}

	public void pausePage() {
	}

	public void exitPage() {
	}

	public void antiAddictionQuery(AResData queryInfo) {
	}

	public void realnameRegister(AResData queryInfo) {
	}

	public void accountSwitchSuccess(AResData userInfo) {
	}

	public void accountSwitchFail(AResData errorInfo) {
	}

	public void openShop() {
	}
}
