package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK that can switch accounts.
 */
public interface ISwitchAccountSDK {

	void switchAccount();

}
