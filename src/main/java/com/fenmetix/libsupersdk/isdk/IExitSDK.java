package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK that shows its own exit page.
 */
public interface IExitSDK {

	void exit();

}
