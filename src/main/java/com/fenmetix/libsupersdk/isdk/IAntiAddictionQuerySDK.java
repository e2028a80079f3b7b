package com.fenmetix.libsupersdk.isdk;

/**
 * A user SDK that answers the anti-addiction query.
 */
public interface IAntiAddictionQuerySDK {

	void antiAddictionQuery();

}
