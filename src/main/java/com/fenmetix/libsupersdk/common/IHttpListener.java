package com.fenmetix.libsupersdk.common;

/**
 * Receives the answer to one HttpUtil request on the main thread.
 */
public interface IHttpListener {

	/**
	 * The response body, or null when the request failed.
	 */
	void onResponse(String response);

	void onCancelled();
}
