package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK that follows the activity's onStop.
 */
public interface IStopSDK {

	void stop();

}
