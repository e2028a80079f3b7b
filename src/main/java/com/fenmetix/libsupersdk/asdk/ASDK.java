/*
 * Common base that holds the activity, plus the SDK id and orientation given at construction;
 * subclasses supply init.
 */
package com.fenmetix.libsupersdk.asdk;

import android.app.Activity;

import com.fenmetix.libsupersdk.isdk.ISDK;

public abstract class ASDK implements ISDK {

	protected Activity mActivity;
	protected String sdkId = null;
	protected boolean isLandScape;
	
	protected ASDK(String sdkId, boolean isLandScape) {
		this.sdkId = sdkId;
		this.isLandScape = isLandScape;
	}
	
	public String getSDKId() {
		return this.sdkId;
	}

	public abstract void init(Activity activity);

}
