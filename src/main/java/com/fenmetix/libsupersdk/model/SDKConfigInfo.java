package com.fenmetix.libsupersdk.model;

/**
 * The answer to the config query. Its data holds the fetched switches ("true" or "false") under
 * the server's keys, and is what SuperSDK stores in DataHelper.
 */
public class SDKConfigInfo extends AResData {

	public void setConfigData(SDKConfigData configData) {
		data.putAll(configData.getData());
	}

	public void setExtFeatureData(SDKExtFeatureData extFeatureData) {
		data.putAll(extFeatureData.getData());
	}
}
