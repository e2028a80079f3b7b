package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK that follows the activity's onResume.
 */
public interface IResumeSDK {

	void resume();

}
