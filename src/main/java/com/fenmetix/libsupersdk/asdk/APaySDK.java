/*
 * Base for payment SDKs. It holds the shared PaySDKCallback through which the app listener is
 * installed and results are reported. Subclasses supply pay and resetPay, which receive the order
 * URL built by SuperSDK.
 */
package com.fenmetix.libsupersdk.asdk;

import android.app.Activity;

import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;

public abstract class APaySDK extends ASDK {

	/**
	 * Every pay SDK shares this singleton, so setting a listener on one sets it for all.
	 */
	private PaySDKCallback mSDKListener = PaySDKCallback.getInstance();
	protected PayInfo payInfo;
	
	protected APaySDK(String sdkId, boolean isLandScape) {
		super(sdkId, isLandScape);
	}

	public void setSDKListener(ISDKListener sdkListener) {
		mSDKListener.setSDKListener(sdkListener);
	}
	
	public abstract void pay(PaymentData paymentData, String reqUrl);
	
	public abstract void resetPay();
	
	public PaySDKCallback getSDKListener() {
		return mSDKListener;
	}
	
	@Override
	public void init(Activity mActivity) {
		this.mActivity = mActivity;
	}

}
