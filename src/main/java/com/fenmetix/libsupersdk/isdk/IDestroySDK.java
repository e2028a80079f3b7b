package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK that is torn down when the game releases SuperSDK.
 */
public interface IDestroySDK {

	void destroy();

}
