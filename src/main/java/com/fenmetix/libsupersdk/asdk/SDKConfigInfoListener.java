package com.fenmetix.libsupersdk.asdk;

import com.fenmetix.libsupersdk.model.SDKConfigInfo;

/**
 * Receives the SDK config once the config query has an answer.
 */
public interface SDKConfigInfoListener {

	void onGotSDKConfigInfo(SDKConfigInfo configInfo);

}
