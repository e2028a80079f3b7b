package com.fenmetix.libsupersdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.server.AccountServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game Activity with SuperSDK initialised against the server stand-in; the listener keeps each
 * action code and its JSON.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SDKTestCase {

	static final String APP_SECRET = "app-secret";
	static final String LOGIN_PATH = "/user/checkLogin";

	AccountServer server;
	Activity activity;
	final List<Integer> codes = new ArrayList<Integer>();
	final List<String> payloads = new ArrayList<String>();
	final ISDKListener listener = new ISDKListener() {
		@Override
		public void onCallback(int actionCode, String data) {
			codes.add(actionCode);
			payloads.add(data);
		}
	};

	@Before
	public void startGame() throws Exception {
		server = new AccountServer(0);
		activity = Robolectric.buildActivity(Activity.class).create().get();
		SuperSDK.getInstance().init(activity, "app1", APP_SECRET, "private-key", server.url() + LOGIN_PATH,
				server.url(), "channel1", false);
	}

	/** Logs out and clears a pending payment, since the SDKs are singletons that outlive a test. */
	@After
	public void endGame() {
		SuperSDK sdk = SuperSDK.instance();
		if (sdk != null && sdk.getmActivity() != null) {
			if (sdk.isLogin()) {
				sdk.call("logout");
			}
			sdk.resetPay();
			activity.finish();
			sdk.release();
		}
		server.stop();
	}

	/** Both listeners set and a player logged in, after INIT_SUCCESS and LOGIN_SUCCESS. */
	SuperSDK loggedIn() throws InterruptedException {
		SuperSDK sdk = SuperSDK.getInstance();
		sdk.setUserSDKListener(listener);
		sdk.setPaySDKListener(listener);
		sdk.login("");
		awaitCallbacks(2);
		assertTrue(sdk.isLogin());
		return sdk;
	}

	/** Runs the main looper until the listener has received count callbacks (10 s at most). */
	void awaitCallbacks(int count) throws InterruptedException {
		await(codes, count);
	}

	/** Runs the main looper until the list holds size items (10 s at most). */
	static void await(List<?> list, int size) throws InterruptedException {
		for (int i = 0; i < 1000 && list.size() < size; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	int lastCode() {
		return codes.get(codes.size() - 1);
	}

	String lastPayload() {
		return payloads.get(payloads.size() - 1);
	}
}
