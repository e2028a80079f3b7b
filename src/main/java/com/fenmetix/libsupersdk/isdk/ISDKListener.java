package com.fenmetix.libsupersdk.isdk;

/**
 * Receives every user and pay result as an action code (UserAction or PayAction) and a JSON string.
 */
public interface ISDKListener {

	void onCallback(int actionCode, String data);

}
