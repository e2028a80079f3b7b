package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK that can open the platform's own centre.
 */
public interface IEnterPlatformSDK {

	void enterPlatform();

}
