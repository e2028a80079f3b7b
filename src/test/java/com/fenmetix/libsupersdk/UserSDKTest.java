package com.fenmetix.libsupersdk;

import static org.junit.Assert.assertEquals;

import com.fenmetix.libsupersdk.constants.UserAction;

import org.junit.Test;

public class UserSDKTest extends SDKTestCase {

	@Test
	public void setUserSDKListenerInitialisesThePlatform() throws Exception {
		SuperSDK.getInstance().setUserSDKListener(listener);
		awaitCallbacks(1);
		assertEquals(UserAction.INIT_SUCCESS, UserAction.valueOf(lastCode()));
	}
}
