package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK that follows the activity's onPause.
 */
public interface IPauseSDK {

	void pause();

}
