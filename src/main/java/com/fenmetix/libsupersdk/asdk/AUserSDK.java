/*
 * Base for user SDKs that routes optional features by name. Each feature is a marker interface:
 * isSupported tests the name against the interface the given object implements, and call casts to
 * that interface and invokes it with checked varargs. Login state lives in userInfo, which
 * subclasses fill and which isLogin and getUID read. Results reach the app through the shared
 * UserSDKCallback singleton.
 */
package com.fenmetix.libsupersdk.asdk;

import android.content.Intent;

import com.fenmetix.libsupersdk.isdk.IActivityResultSDK;
import com.fenmetix.libsupersdk.isdk.IAntiAddictionQuerySDK;
import com.fenmetix.libsupersdk.isdk.IDestroySDK;
import com.fenmetix.libsupersdk.isdk.IEnterPlatformSDK;
import com.fenmetix.libsupersdk.isdk.IExitSDK;
import com.fenmetix.libsupersdk.isdk.IFloatButtonSDK;
import com.fenmetix.libsupersdk.isdk.ILogoutSDK;
import com.fenmetix.libsupersdk.isdk.INewIntentSDK;
import com.fenmetix.libsupersdk.isdk.IPauseSDK;
import com.fenmetix.libsupersdk.isdk.IRealNameRegisterSDK;
import com.fenmetix.libsupersdk.isdk.IRestartSDK;
import com.fenmetix.libsupersdk.isdk.IResumeSDK;
import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.isdk.IStopSDK;
import com.fenmetix.libsupersdk.isdk.ISubmitDataSDK;
import com.fenmetix.libsupersdk.isdk.ISwitchAccountSDK;
import com.fenmetix.libsupersdk.model.FloatPosition;
import com.fenmetix.libsupersdk.model.UserInfo;

import java.util.Map;

public abstract class AUserSDK extends ASDK {

	/**
	 * This is the same singleton SuperSDK uses for initFail, so the listener set here also gets
	 * those failures.
	 */
	private UserSDKCallback mSDKListener = UserSDKCallback.getInstance();
	protected String sdkReqUrl;
	/**
	 * Stays null until a subclass stores a user; both null and a non-ok result count as logged
	 * out.
	 */
	protected UserInfo userInfo = null;
	
	protected AUserSDK(String sdkId, boolean isLandScape) {
		super(sdkId, isLandScape);
	}

	public void setSDKListener(ISDKListener sdkListener) {
		mSDKListener.setSDKListener(sdkListener);
	}

	public abstract void login(String reqUrl);
	
	/**
	 * The sdk argument is tested, not this; SuperSDK passes the SDK object itself. Both show and
	 * hide float button map to one interface, unknown names give false, and a null funcName throws
	 * at equals.
	 */
	public boolean isSupported(Object sdk, String funcName) {
		return  (funcName.equals("logout") && sdk instanceof ILogoutSDK)
				|| (funcName.equals("enterPlatform") && sdk instanceof IEnterPlatformSDK)
				|| ((funcName.equals("showFloatButton") || funcName.equals("hideFloatButton")) && sdk instanceof IFloatButtonSDK)
				|| (funcName.equals("switchAccount") && sdk instanceof ISwitchAccountSDK)
				|| (funcName.equals("exit") && sdk instanceof IExitSDK)
				|| (funcName.equals("pause") && sdk instanceof IPauseSDK)
				|| (funcName.equals("destroy") && sdk instanceof IDestroySDK)
				|| (funcName.equals("realNameRegister") && sdk instanceof IRealNameRegisterSDK)
				|| (funcName.equals("antiAddictionQuery") && sdk instanceof IAntiAddictionQuerySDK)
				|| (funcName.equals("submitData") && sdk instanceof ISubmitDataSDK)
				|| (funcName.equals("resume") && sdk instanceof IResumeSDK)
				|| (funcName.equals("stop") && sdk instanceof IStopSDK)
				|| (funcName.equals("restart") && sdk instanceof IRestartSDK)
				|| (funcName.equals("activityResult") && sdk instanceof IActivityResultSDK)
				|| (funcName.equals("newIntent") && sdk instanceof INewIntentSDK);
	}
	
	/**
	 * Unknown names and SDKs lacking the interface fall through with no effect and no error;
	 * features that take arguments also skip silently when the arguments do not match.
	 */
	public void call(Object sdk, String funcName, Object... params) {
		if (funcName.equals("logout") && sdk instanceof ILogoutSDK) {
			ILogoutSDK mSDK = (ILogoutSDK)sdk;
			mSDK.logout();
		} else if (funcName.equals("enterPlatform") && sdk instanceof IEnterPlatformSDK) {
			IEnterPlatformSDK mSDK = (IEnterPlatformSDK)sdk;
			mSDK.enterPlatform();
		} else if (funcName.equals("showFloatButton") && sdk instanceof IFloatButtonSDK) {
			IFloatButtonSDK mSDK = (IFloatButtonSDK)sdk;
			// Without exactly one FloatPosition argument, the button is shown at (0.0, 0.0).
			if (params.length == 1 && params[0] instanceof FloatPosition) {
				mSDK.showFloatButton((FloatPosition)params[0]);
			} else {
				mSDK.showFloatButton(new FloatPosition(0.0, 0.0));
			}
		} else if (funcName.equals("hideFloatButton") && sdk instanceof IFloatButtonSDK) {
			IFloatButtonSDK mSDK = (IFloatButtonSDK)sdk;
			mSDK.hideFloatButton();
		} else if (funcName.equals("switchAccount") && sdk instanceof ISwitchAccountSDK) {
			ISwitchAccountSDK mSDK = (ISwitchAccountSDK)sdk;
			mSDK.switchAccount();
		} else if (funcName.equals("exit") && sdk instanceof IExitSDK) {
			IExitSDK mSDK = (IExitSDK)sdk;
			mSDK.exit();
		} else if (funcName.equals("pause") && sdk instanceof IPauseSDK) {
			IPauseSDK mSDK = (IPauseSDK)sdk;
			mSDK.pause();
		} else if (funcName.equals("destroy") && sdk instanceof IDestroySDK) {
			IDestroySDK mSDK = (IDestroySDK)sdk;
			mSDK.destroy();
		} else if (funcName.equals("realNameRegister") && sdk instanceof IRealNameRegisterSDK) {
			IRealNameRegisterSDK mSDK = (IRealNameRegisterSDK)sdk;
			mSDK.realNameRegister();
		} else if (funcName.equals("antiAddictionQuery") && sdk instanceof IAntiAddictionQuerySDK) {
			IAntiAddictionQuerySDK mSDK = (IAntiAddictionQuerySDK)sdk;
			mSDK.antiAddictionQuery();
		} else if (funcName.equals("submitData") && sdk instanceof ISubmitDataSDK) {
			ISubmitDataSDK mSDK = (ISubmitDataSDK)sdk;
			// Only a single Map argument is accepted; its key and value types are not checked
			// before the cast.
			if (params.length == 1 && params[0] instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, String> data = (Map<String, String>)params[0];
				mSDK.submitData(data);
			}
		} else if (funcName.equals("resume") && sdk instanceof IResumeSDK) {
			IResumeSDK mSDK = (IResumeSDK)sdk;
			mSDK.resume();
		} else if (funcName.equals("stop") && sdk instanceof IStopSDK) {
			IStopSDK mSDK = (IStopSDK)sdk;
			mSDK.stop();
		} else if (funcName.equals("restart") && sdk instanceof IRestartSDK) {
			IRestartSDK mSDK = (IRestartSDK)sdk;
			mSDK.restart();
		} else if (funcName.equals("activityResult") && sdk instanceof IActivityResultSDK) {
			IActivityResultSDK mSDK = (IActivityResultSDK)sdk;
			// Boxed ints from the varargs pass the instanceof Integer test and are unboxed by the
			// casts; a null in either of the first two positions throws at getClass.
			if (params.length == 3 && (params[0].getClass().equals(int.class) || params[0] instanceof Integer)
					&& (params[1].getClass().equals(int.class) || params[1] instanceof Integer)
					&& params[2] instanceof Intent) {
				int requestCode = (Integer)params[0];
				int resultCode = (Integer)params[1];
				Intent data = (Intent)params[2];
				mSDK.activityResult(requestCode, resultCode, data);
			}
		} else if (funcName.equals("newIntent") && sdk instanceof INewIntentSDK) {
			INewIntentSDK mSDK = (INewIntentSDK)sdk;
			// Needs exactly one Intent argument; otherwise nothing happens.
			if (params.length == 1 && params[0] instanceof Intent) {
				mSDK.newIntent((Intent)params[0]);
			}
		}
	}
	
	public boolean isLogin() {
		return (userInfo != null && userInfo.isOk());
	}
	
	/**
	 * Gives the SuperSDK uid of the logged-in user, or null; SuperSDK.pay compares this value with
	 * the pay info's uid.
	 */
	public String getUID() {
		if (isLogin()) {
			return userInfo.getSuperSDKUid();
		}
		return null;
	}
}
