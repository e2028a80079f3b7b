package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK that can log the player out.
 */
public interface ILogoutSDK {

	void logout();

}
