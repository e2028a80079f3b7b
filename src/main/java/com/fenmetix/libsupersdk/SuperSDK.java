/*
 * Acts as one facade over a user SDK and a pay SDK. init stores the app keys, URLs, channel and
 * orientation and copies a manifest flag into DataHelper; then setUserSDKListener and
 * setPaySDKListener create and start the two SDK objects, so init must come first. Login, feature
 * calls and uid lookups need the user SDK, and pay and resetPay need the pay SDK; when one is
 * missing they log and return instead of throwing. pay checks login and the uid before sending the
 * order to payReqUrl plus the create-order path. release drops all state once the activity is
 * finishing.
 */
package com.fenmetix.libsupersdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fenmetix.libsupersdk.asdk.APaySDK;
import com.fenmetix.libsupersdk.asdk.AUserSDK;
import com.fenmetix.libsupersdk.asdk.SDKConfigInfoListener;
import com.fenmetix.libsupersdk.asdk.UserSDKCallback;
import com.fenmetix.libsupersdk.common.SDKConfigUtil;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.model.SDKConfigInfo;
import com.fenmetix.libsupersdk.model.SSDKPayInfo;
import com.fenmetix.libsupersdk.sdk.PaySDK;
import com.fenmetix.libsupersdk.sdk.UserSDK;
import com.fenmetix.libsupersdk.util.DataHelper;

public class SuperSDK {

	public static final String TAG = "SuperSDK";
	private static final String CREATE_ORDER_REQUEST_PATH = "/pay/createOrder";
	private static final String SDK_CONFIG_QUERY_PATH = "/query/queryConfig";
	private static final String SDK_CONFIG_INFO_KEY = "SSDK_REMOTE_SDKCONFIG_ENABLE";
	/**
	 * Created lazily by getInstance; release sets it back to null, so the next getInstance builds
	 * a fresh object with empty fields.
	 */
	private static SuperSDK instance = null;
	/**
	 * Set on the first setUserSDKListener call and cleared by release; the user-facing methods
	 * check it first.
	 */
	private AUserSDK mUserSDK = null;
	private APaySDK mPaySDK = null;
	private Activity mActivity = null;	
	/**
	 * 应用ID
	 */
	private String appId = null;
	/**
	 * 应用密钥
	 */
	private String appSecret = null;
	/**
	 * 应用私钥
	 */
	private String privateKey = null;
	/**
	 * SDK请求接口地址
	 */
	private String sdkReqUrl = null;
	/**
	 * 支付请求接口地址
	 */
	private String payReqUrl = null;
	/**
	 * 是否横屏
	 */
	private boolean isLandScape = false;
	/**
	 * 用户SDK ID
	 */
	private String sdkId = null;
	/**
	 * 渠道ID
	 */
	private String channelId = null;
	

	
	private SuperSDK() { 
		
	}
	
	/**
	 * Creates the object on first use and then returns that same object until release resets it.
	 */
	public static SuperSDK getInstance() {
		if (instance == null) {
			instance = new SuperSDK();
		}
		return instance;
	}
	
	/**
	 * Unlike getInstance this never creates the object, so SuperSDKWrapper can skip its hooks with
	 * a null check before setup or after release.
	 */
	static SuperSDK instance() {
		return instance;
	}
	
	/**
	 * 初始化参数
	 * @param activity
	 * @param appId
	 * @param appSecret
	 * @param privateKey
	 * @param sdkReqUrl
	 * @param payReqUrl
	 * @param channelId
	 * @param isLandScape
	 */
	public void init(Activity activity, String appId, String appSecret, String privateKey, 
			String sdkReqUrl, String payReqUrl, String channelId, boolean isLandScape) {
		// These fields feed the later setters: isLandScape picks the SDK orientation, and
		// payReqUrl and mActivity drive config and init.
		this.mActivity = activity;
		this.appId = appId;
		this.appSecret = appSecret;
		this.privateKey = privateKey;
		this.sdkReqUrl = sdkReqUrl;
		this.payReqUrl = payReqUrl;
		this.channelId = channelId;
		this.isLandScape = isLandScape;
		
		// If the package lookup fails, only the error is logged and the remote-config flag in
		// DataHelper keeps its previous value.
		try {  
            ApplicationInfo ai = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);  
            // Bundle.getBoolean gives false for a missing key, and a manifest without meta-data has
            // no bundle, so remote config stays off unless the manifest sets this meta-data.
            boolean remoteSDKConfigEnable = ai.metaData != null && ai.metaData.getBoolean(SDK_CONFIG_INFO_KEY);
            DataHelper.instance().setRemoteSDKConfigEnable(remoteSDKConfigEnable);
        } catch (PackageManager.NameNotFoundException e) {
        	Log.e(TAG, "Meta-Data Get Error.", e);
        }  
	}
	
	public void setUserSDKListener(ISDKListener sdkListener) {
		// An existing user SDK is reused, so a second call only swaps the listener and runs init
		// again; isLandScape matters only on first creation.
		if (mUserSDK == null) {
			mUserSDK = UserSDK.getInstance(isLandScape);
		}
		mUserSDK.setSDKListener(sdkListener);
		// The config query is built from payReqUrl, not sdkReqUrl; for a payReqUrl of X it becomes
		// X/query/queryConfig.
		String url = this.payReqUrl + SDK_CONFIG_QUERY_PATH;
		
		if (DataHelper.instance().isRemoteSDKConfigEnable()) {
			// mUserSDK.init runs only when the response is ok; a failed response goes to the app
			// listener through UserSDKCallback.initFail instead.
			SDKConfigUtil.doRequest(mActivity, url, new SDKConfigInfoListener(){
				@Override
				public void onGotSDKConfigInfo(SDKConfigInfo resData) {
					if (resData.isOk()) {
						Log.d(TAG, "Get SDK ConfigInfo Success.");
						DataHelper.instance().setSdkConfig(resData.getData());
						mUserSDK.init(mActivity);
					} else {
						Log.e(TAG, "Get SDK ConfigInfo Error. Response:" + resData.toJson());
						UserSDKCallback.getInstance().initFail(resData);
					}
				}
			});			
		} else {
			mUserSDK.init(mActivity);
		}
		// getSDKId returns the id given to the ASDK constructor, so it is available even before
		// the remote-config path has run init.
		sdkId = mUserSDK.getSDKId();
	}
	
	public void setPaySDKListener(ISDKListener sdkListener) {		
		if (mPaySDK == null) {
			mPaySDK = PaySDK.getInstance(isLandScape);
		}			
		// If getInstance gave null, no listener is set, and pay and resetPay later log and return.
		if (mPaySDK != null) {
			mPaySDK.setSDKListener(sdkListener);
			mPaySDK.init(mActivity);
		}
	}
	
	/**
	 * Matching is done by AUserSDK.isSupported against the interfaces the SDK object implements;
	 * without a user SDK the answer is false.
	 */
	public boolean isSupported(String funcName) {
		if (!isUserSDKValid()) {
			return false;
		}
		
		return mUserSDK.isSupported(mUserSDK, funcName);
	}
	
	/**
	 * Without a user SDK this only logs; names the SDK does not support are ignored by
	 * AUserSDK.call.
	 */
	public void call(String funcName, Object... params) {
		if (isUserSDKValid()) {
			mUserSDK.call(mUserSDK, funcName, params);
		}
	}
	
	/**
	 * 登录
	 */
	public void login(String data) {
		// The app data goes into DataHelper before the login starts; this overload logs in against
		// the sdkReqUrl given to init.
		if (isUserSDKValid()) {
			DataHelper.instance().setLoginAppData(data);
			mUserSDK.login(sdkReqUrl);
		}
	}
	
	/**
	 * Same as login(data), but it logs in against the URL the caller passes instead of sdkReqUrl.
	 */
	public void login(String reqUrl, String data) {
		if (isUserSDKValid()) {
			DataHelper.instance().setLoginAppData(data);
			mUserSDK.login(reqUrl);
		}
	}
	
	/**
	 * 判断是否已登录
	 * @return
	 */
	public boolean isLogin() {
		if (!isUserSDKValid()) {
			return false;
		}
		return mUserSDK.isLogin();
	}
	
	/**
	 * Returns null both when there is no user SDK and when there is no successful login.
	 */
	public String getUID() {
		if (isUserSDKValid() && mUserSDK.isLogin()) {
			return mUserSDK.getUID();
		}
		return null;
	}
	
	/**
	 * 释放内存数据等
	 */
	public void release() {
		// Does nothing unless the activity is finishing.
		if (mActivity.isFinishing()) {
			// The user SDK gets its destroy hook, if it implements one, before the references are
			// dropped.
			if (mUserSDK != null && mUserSDK.isSupported(mUserSDK, "destroy")) {
				mUserSDK.call(mUserSDK, "destroy");
			}
			mUserSDK = null;
			mPaySDK = null;
			mActivity = null;
			appId = null;
			appSecret = null;
			privateKey = null;
			sdkReqUrl = null;
			isLandScape = false;
			// With instance reset, SuperSDK.instance() returns null, which turns every
			// SuperSDKWrapper hook into a no-op.
			instance = null;
		}
	}

	/**
	 * 支付
	 * @param payInfo
	 */
	public void pay(SSDKPayInfo payInfo) {
		
		// Checks run in order and each failure stops the payment: pay SDK present, user logged in,
		// uid non-empty, uid equal to the logged-in uid. Failures reach the pay listener as error
		// JSON.
		if (!isPaySDKValid()) {
			return;
		}

		if (!mUserSDK.isLogin()) {
			Log.e(TAG, "[PAY] UserInfo can not be null, please login first.");
			mPaySDK.getSDKListener().payFail(
					new ErrorInfo(ErrorAction.USER_INFO_NULL, "UserInfo can not be null, please login first."));
			return;
		}

		// An empty uid is treated like a missing one and reported as incomplete pay info.
		if (payInfo.getUid() == null
				|| payInfo.getUid().equals("")) {
			Log.e(TAG, "[PAY] Supersdk_uid can not be null or empty.");
			mPaySDK.getSDKListener().payFail(
					new ErrorInfo(ErrorAction.SSDKPAYINFO_INCOMPLETE, "supersdk_uid can not be null or empty."));
			return;
		}

		// A uid for a different user goes to payUserInfoFail, a separate action code from payFail.
		// For example, pay info for user A while B is logged in ends here.
		if (!payInfo.getUid().equals(mUserSDK.getUID())) {
			Log.e(TAG, "[PAY] Supersdk_uid is not capable with current login user's supersdk_uid. please try login again.");
			mPaySDK.getSDKListener().payUserInfoFail(
					new ErrorInfo(ErrorAction.ILLEGAL_SUPERSDK_UID,
							"supersdk_uid is not capable with current login user's supersdk_uid. please try login again."));
			return;
		}
		
		// The uid is taken from the user SDK, which the check above has already matched to
		// payInfo's uid.
		PaymentData paymentData = new PaymentData(payInfo);
		paymentData.setSuperSDKUid(mUserSDK.getUID());
		if (mPaySDK != null && paymentData != null) {
			mPaySDK.pay(paymentData, this.payReqUrl + CREATE_ORDER_REQUEST_PATH);
		}
	}
	
	public void resetPay() {
		if (!isPaySDKValid()) {
			return;
		}
		if (mPaySDK != null) {
			mPaySDK.resetPay();
		}
	}
	
	public Activity getmActivity() {
		return mActivity;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppSecret() {
		return appSecret;
	}
	
	public String getPrivateKey() {
		return this.privateKey;
	}

	public String getSdkReqUrl() {
		return sdkReqUrl;
	}

	public boolean isLandScape() {
		return isLandScape;
	}

	public String getSdkId() {
		return sdkId;
	}
	
	public String getAppChannelId() {
		return channelId;
	}

	/**
	 * Package-private accessor used by SuperSDKWrapper to reach the user SDK.
	 */
	AUserSDK getUserSDK() {
		return mUserSDK;
	}
	
	/**
	 * Logs which setter was not called and returns false, so callers just return.
	 */
	private boolean isPaySDKValid() {
		boolean result = true;
		if (mPaySDK == null) {
			Log.e(TAG, "[PAY] PaySDK can not be null, please call setPaySDKListener method first.");
			result = false;
		}
		return result;
	}
	
	private boolean isUserSDKValid() {
		boolean result = true;
		if (mUserSDK == null) {
			Log.e(TAG, "[USER] UserSDK can not be null, please call setUserSDKListener method first.");
			result = false;
		}
		return result;
	}
}
