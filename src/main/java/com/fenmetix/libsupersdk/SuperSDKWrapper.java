/*
 * Static lifecycle hooks that an activity forwards to the user SDK. Each does nothing when
 * SuperSDK was never created or was released, or when no user SDK is set. Otherwise it calls the
 * function of the same name, but only if the SDK implements it. The names used here must match
 * those that AUserSDK.isSupported and call recognise.
 */
package com.fenmetix.libsupersdk;

import android.content.Intent;

import com.fenmetix.libsupersdk.asdk.AUserSDK;

public class SuperSDKWrapper {

	public static void onPause() {
		if (SuperSDK.instance() == null) {
			return;
		}

		AUserSDK mSDK = SuperSDK.instance().getUserSDK();
		if (mSDK != null && mSDK.isSupported(mSDK, "pause")) {
			mSDK.call(mSDK, "pause");
		}
	}
	
	public static void onResume() {
		if (SuperSDK.instance() == null) {
			return;
		}

		AUserSDK mSDK = SuperSDK.instance().getUserSDK();
		if (mSDK != null && mSDK.isSupported(mSDK, "resume")) {
			mSDK.call(mSDK, "resume");
		}
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (SuperSDK.instance() == null) {
			return;
		}
		
		AUserSDK mSDK = SuperSDK.instance().getUserSDK();
		if (mSDK != null && mSDK.isSupported(mSDK, "activityResult")) {
			// Arguments go in as requestCode, resultCode, data; AUserSDK.call checks this exact
			// count and order and skips the call otherwise.
			mSDK.call(mSDK, "activityResult", requestCode, resultCode, data);
		}
	}
	
	public static void onNewIntent(Intent intent) {
		if (SuperSDK.instance() == null) {
			return;
		}

		AUserSDK mSDK = SuperSDK.instance().getUserSDK();
		if (mSDK != null && mSDK.isSupported(mSDK, "newIntent")) {
			mSDK.call(mSDK, "newIntent", intent);
		}
	}
	
	public static void onStop() {
		if (SuperSDK.instance() == null) {
			return;
		}

		AUserSDK mSDK = SuperSDK.instance().getUserSDK();
		if (mSDK != null && mSDK.isSupported(mSDK, "stop")) {
			mSDK.call(mSDK, "stop");
		}
	}
	
	public static void onRestart() {
		if (SuperSDK.instance() == null) {
			return;
		}

		AUserSDK mSDK = SuperSDK.instance().getUserSDK();
		if (mSDK != null && mSDK.isSupported(mSDK, "restart")) {
			mSDK.call(mSDK, "restart");
		}
	}
}
