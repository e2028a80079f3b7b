package com.fenmetix.libsupersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenmetix.libsupersdk.constants.PayAction;
import com.fenmetix.libsupersdk.constants.UserAction;
import com.fenmetix.libsupersdk.util.DataHelper;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONObject;
import org.junit.Test;

public class UserSDKTest extends SDKTestCase {

	/**
	 * Path of the config query; the server stores each posted jsonData under its request path, so
	 * lastRequest can show whether this query was sent.
	 */
	private static final String CONFIG_PATH = "/query/queryConfig";

	@Test
	public void setUserSDKListenerInitialisesThePlatform() throws Exception {
		SuperSDK.getInstance().setUserSDKListener(listener);
		// The count passed is the running total of callbacks expected, which is why later waits
		// and the loops use i + 1 or i + 2.
		awaitCallbacks(1);
		assertEquals(UserAction.INIT_SUCCESS, UserAction.valueOf(lastCode()));
		assertTrue(Matrix.isInitialized());
		assertFalse(DataHelper.instance().isRemoteSDKConfigEnable());
		// With remote config off, init must finish without posting a config query.
		assertNull(server.lastRequest(CONFIG_PATH));
	}

	@Test
	public void manifestWithoutMetaDataLeavesRemoteConfigOff() throws Exception {
		enableRemoteConfig();
		// Without metaData, init finds no SSDK_REMOTE_SDKCONFIG_ENABLE flag, so this second init
		// turns off the switch that enableRemoteConfig set.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = null;
		SuperSDK sdk = SuperSDK.getInstance();
		sdk.init(activity, "app1", APP_SECRET, "private-key", server.url() + LOGIN_PATH, server.url(), "channel1", false);
		assertFalse(DataHelper.instance().isRemoteSDKConfigEnable());
		sdk.setUserSDKListener(listener);
		sdk.setPaySDKListener(listener);
		awaitCallbacks(1);
		assertEquals(UserAction.INIT_SUCCESS.actionCode, lastCode());
	}

	@Test
	public void remoteConfigIsStoredBeforeInit() throws Exception {
		enableRemoteConfig();
		// google_pay is not in the server's SDK_CONFIG_KEYS, so it is sent under ext_features, yet
		// it is read back from getSdkConfig as the string "false".
		server.switches.put("google_pay", false);
		SuperSDK.getInstance().setUserSDKListener(listener);
		awaitCallbacks(1);
		assertEquals(UserAction.INIT_SUCCESS.actionCode, lastCode());
		assertEquals("false", DataHelper.instance().getSdkConfig().get("google_pay"));
		assertEquals("true", DataHelper.instance().getSdkConfig().get("login_check"));
		assertEquals("app1", server.lastRequest(CONFIG_PATH).getString("app_id"));
	}

	@Test
	public void refusedOrMalformedConfigReportsInitFail() throws Exception {
		enableRemoteConfig();
		// The first two answers differ only in status, and the third cannot be parsed; init must
		// fail on each of them.
		String[] answers = {"{\"status\":\"0\",\"data\":{}}", "{\"status\":\"1\",\"data\":{}}", "not json"};
		for (int i = 0; i < answers.length; i++) {
			server.setNextAnswer(answers[i]);
			SuperSDK.getInstance().setUserSDKListener(listener);
			awaitCallbacks(i + 1);
			assertEquals(answers[i], UserAction.INIT_FAIL.actionCode, lastCode());
		}
	}

	@Test
	public void loginChecksTheTokenWithTheServer() throws Exception {
		SuperSDK sdk = SuperSDK.getInstance();
		sdk.setUserSDKListener(listener);
		sdk.login("level=3");
		awaitCallbacks(2);
		assertEquals(UserAction.LOGIN_SUCCESS.actionCode, lastCode());
		// The server builds supersdk_uid from a hash of the access token that Matrix issued, and
		// getUID must return that value.
		String uid = new JSONObject(lastPayload()).getJSONObject("data").getString("supersdk_uid");
		assertTrue(sdk.isLogin());
		assertEquals(uid, sdk.getUID());
		JSONObject request = server.lastRequest(LOGIN_PATH);
		// The string passed to login reaches the server as app_data, inside the JSON string sent
		// as extra.
		assertEquals("level=3", new JSONObject(request.getString("extra")).getString("app_data"));
		assertFalse(request.getString("access_token").isEmpty());

		// The two-argument login sends the check to the given URL instead of LOGIN_PATH; it is the
		// third callback after init and the first login.
		sdk.login(server.url() + "/other/check", "");
		awaitCallbacks(3);
		assertEquals(UserAction.LOGIN_SUCCESS.actionCode, lastCode());
		assertNotNull(server.lastRequest("/other/check"));
	}

	@Test
	public void failedLoginsLeaveNoUser() throws Exception {
		SuperSDK sdk = SuperSDK.getInstance();
		sdk.setUserSDKListener(listener);
		// Columns: the Matrix answer, the server answer, then the expected code; null keeps that
		// side's default answer.
		Object[][] cases = {
				{"{\"errno\":-1}", null, UserAction.LOGIN_CANCEL},
				{"{\"errno\":0,\"data\":{}}", null, UserAction.LOGIN_FAIL},
				{null, "{\"status\":\"0\",\"data\":{}}", UserAction.LOGIN_FAIL},
				{null, "{\"status\":\"1\",\"data\":{\"supersdk_uid\":\"u1\"}}", UserAction.LOGIN_FAIL},
				{null, "{\"status\":\"1\",", UserAction.LOGIN_FAIL}};
		for (int i = 0; i < cases.length; i++) {
			Matrix.setNextAnswer((String) cases[i][0]);
			server.setNextAnswer((String) cases[i][1]);
			sdk.login("");
			// Init is callback 1, so case i is callback i + 2.
			awaitCallbacks(i + 2);
			assertEquals("case " + i, ((UserAction) cases[i][2]).actionCode, lastCode());
			assertFalse(sdk.isLogin());
			assertNull(sdk.getUID());
		}
	}

	@Test
	public void logoutAndExitRunThroughCall() throws Exception {
		SuperSDK sdk = loggedIn();
		assertTrue(sdk.isSupported("logout"));
		sdk.call("logout");
		assertEquals(UserAction.LOGOUT_SUCCESS.actionCode, lastCode());
		assertFalse(sdk.isLogin());

		assertTrue(sdk.isSupported("exit"));
		sdk.call("exit");
		assertEquals(UserAction.EXIT_PAGE.actionCode, lastCode());
		// An exit-page answer whose which is 1 must add no callback.
		Matrix.setNextAnswer("{\"which\":1}");
		sdk.call("exit");
		assertFalse(sdk.isSupported("showFloatButton"));
		sdk.call("showFloatButton");
		// Four codes: two from loggedIn, then one each from logout and the first exit; the which-1
		// exit and the unsupported showFloatButton add none.
		assertEquals(4, codes.size());
	}

	@Test
	public void wrapperForwardsNothingTheUserSDKLacks() throws Exception {
		SuperSDK.getInstance().setUserSDKListener(listener);
		awaitCallbacks(1);
		SuperSDKWrapper.onPause();
		SuperSDKWrapper.onResume();
		SuperSDKWrapper.onStop();
		SuperSDKWrapper.onRestart();
		SuperSDKWrapper.onNewIntent(new Intent());
		SuperSDKWrapper.onActivityResult(1, 2, new Intent());
		assertFalse(SuperSDK.getInstance().isSupported("pause"));
		// Only the init callback arrived; the lifecycle calls produced no code and did not destroy
		// Matrix.
		assertEquals(1, codes.size());
		assertTrue(Matrix.isInitialized());
	}

	@Test
	public void releaseOnlyWhenFinishing() throws Exception {
		SuperSDK sdk = SuperSDK.getInstance();
		sdk.setUserSDKListener(listener);
		// While the activity is not finishing, release keeps both the singleton and Matrix alive.
		sdk.release();
		assertSame(sdk, SuperSDK.getInstance());
		assertTrue(Matrix.isInitialized());

		activity.finish();
		sdk.release();
		assertFalse(Matrix.isInitialized());
		assertNull(SuperSDK.instance());
		// After release the singleton is null, so this call leads getInstance to return a fresh
		// instance that has no app id.
		SuperSDKWrapper.onPause();
		assertNotSame(sdk, SuperSDK.getInstance());
		assertNull(SuperSDK.getInstance().getAppId());
	}

	@Test
	public void unknownActionCodesGiveNull() {
		// valueOf returns null for a code that belongs to the other enum.
		assertNull(UserAction.valueOf(PayAction.PAY_FAIL.actionCode));
		assertNull(PayAction.valueOf(UserAction.LOGIN_FAIL.actionCode));
		assertEquals(PayAction.PAY_PAYING, PayAction.valueOf(PayAction.PAY_PAYING.actionCode));
	}

	/**
	 * The flag is read during init, so init runs again after the flag is set, and this must happen
	 * before setUserSDKListener.
	 */
	private void enableRemoteConfig() {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putBoolean("SSDK_REMOTE_SDKCONFIG_ENABLE", true);
		SuperSDK.getInstance().init(activity, "app1", APP_SECRET, "private-key", server.url() + LOGIN_PATH,
				server.url(), "channel1", false);
		assertTrue(DataHelper.instance().isRemoteSDKConfigEnable());
	}
}
