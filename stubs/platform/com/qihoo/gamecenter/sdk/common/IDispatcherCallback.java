/*
 * Stand-in for the platform SDK's callback type (the real SDK is served by no registry). Only
 * what the library calls.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {

	void onFinished(String data);
}
