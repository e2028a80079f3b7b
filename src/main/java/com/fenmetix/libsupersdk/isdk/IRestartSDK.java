package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK that follows the activity's onRestart.
 */
public interface IRestartSDK {

	void restart();

}
