/*
 * Runs one scripted SDK session in which each step is started by the result of the step before.
 * onCreate initialises SuperSDK and logs in. The shared listener answers a login success with one
 * order, any pay result with a logout, a logout success with an exit, and the exit page by
 * finishing the activity, which is what RunExample polls for. The lifecycle callbacks forward to
 * SuperSDKWrapper, and onDestroy releases the singleton.
 */
package com.fenmetix.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenmetix.libsupersdk.SuperSDK;
import com.fenmetix.libsupersdk.SuperSDKWrapper;
import com.fenmetix.libsupersdk.constants.PayAction;
import com.fenmetix.libsupersdk.constants.UserAction;
import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.model.SSDKPayInfo;

/**
 * The game's part, as a game would do it: init, log in, pay for one item once logged in, then log
 * out and leave through the exit page. Prints every result. The account/order server's address
 * comes in the intent extra SERVER_URL.
 */
public class GameActivity extends Activity {

	public static final String SERVER_URL = "server_url";

	/**
	 * The same object is registered for user and pay results, so each code is looked up in both
	 * enums. PayAction.valueOf gives null for a code it does not know.
	 */
	private final ISDKListener listener = new ISDKListener() {
		@Override
		public void onCallback(int actionCode, String data) {
			UserAction userAction = UserAction.valueOf(actionCode);
			PayAction payAction = PayAction.valueOf(actionCode);
			// Prints the user action when there is one and the pay action otherwise, so a code
			// neither enum knows prints as "null".
			System.out.println((userAction != null ? userAction : payAction) + " " + data);

			SuperSDK sdk = SuperSDK.getInstance();
			// The user checks come first. The payAction branch then catches every pay result,
			// failure or success, so the session tries exactly one payment before logging out.
			if (userAction == UserAction.LOGIN_SUCCESS) {
				SSDKPayInfo payInfo = new SSDKPayInfo();
				payInfo.setSuperSDKUid(sdk.getUID());
				payInfo.setOrderAmount("6");
				payInfo.setProductId("gems_60");
				payInfo.setProductName("60 gems");
				payInfo.setProductCount("1");
				payInfo.setRoleId("1001");
				payInfo.setRoleName("Hero");
				payInfo.setServerId("1");
				sdk.pay(payInfo);
			} else if (payAction != null) {
				sdk.call("logout");
			} else if (userAction == UserAction.LOGOUT_SUCCESS) {
				sdk.call("exit");
			} else if (userAction == UserAction.EXIT_PAGE) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String server = getIntent().getStringExtra(SERVER_URL);
		SuperSDK sdk = SuperSDK.getInstance();
		// The login check URL is the server base plus "/user/checkLogin", the same path
		// SDKTestCase uses. The bare base goes in as a separate argument.
		sdk.init(this, "example-app", "example-secret", "example-key", server + "/user/checkLogin", server,
				"example-channel", false);
		// Both listeners are set before login so that the login result has somewhere to go.
		sdk.setUserSDKListener(listener);
		sdk.setPaySDKListener(listener);
		sdk.login("{\"level\":1}");
	}

	@Override
	protected void onPause() {
		super.onPause();
		SuperSDKWrapper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SuperSDKWrapper.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SuperSDKWrapper.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SuperSDKWrapper.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SuperSDKWrapper.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SuperSDKWrapper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The singleton is released before the activity's own teardown runs.
		SuperSDK.getInstance().release();
		super.onDestroy();
	}
}
