package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK with real-name registration.
 */
public interface IRealNameRegisterSDK {

	void realNameRegister();

}
