/*
 * Runs a channel payment in three steps: pay asks the game server for an order through
 * PayInfoUtil, the listener turns that order into a QihooPayInfo and opens the Matrix pay
 * activity, and mPayCallback maps the JSON result to PaySDKCallback events. The payInfo field
 * shared by these steps also serves as the busy flag. Payment needs the user that UserSDK stores
 * after login, and init must run first so the manifest rate, notify address and app name are
 * loaded.
 */
package com.fenmetix.libsupersdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenmetix.libsupersdk.asdk.APaySDK;
import com.fenmetix.libsupersdk.asdk.PayInfoListener;
import com.fenmetix.libsupersdk.asdk.PaySDKCallback;
import com.fenmetix.libsupersdk.common.PayInfoUtil;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.AppPayInfo;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays through the Qihoo Matrix SDK. Only one payment runs at a time: payInfo is set when the
 * order is requested and stays set until a final result or resetPay clears it.
 */
public class PaySDK extends APaySDK {

	/**
	 * Only the first getInstance call creates the instance, so the isLandScape argument of any
	 * later call is ignored.
	 */
	private static PaySDK mSDK = null;

	public static final Integer SDK_CURRENCY_RATE = 100;
	// 汇率
	private String exchangeRate = null;

	// CP服务器异步回调地址
	private String notifyUri = null;

	// 应用名称
	private String appName = null;

	protected PaySDK(String sdkId, boolean isLandScape) {
		super(sdkId, isLandScape);
	}

	public static PaySDK getInstance(boolean isLandScape) {
		if (mSDK == null) {
			mSDK = new PaySDK("And360", isLandScape);
		}

		return mSDK;
	}

	@Override
	public void init(Activity mActivity) {
		// Reads the rate, notify address and app name from manifest meta-data. super.init still
		// runs after a lookup failure, and these fields then stay null, as they do without meta-data.
		try {
			ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData != null ? appInfo.metaData : Bundle.EMPTY;
			exchangeRate = metaData.getString("QHOPENSDK_EXCHANGERATE");
			notifyUri = metaData.getString("QHOPENSDK_NOTIFYURI");
			appName = metaData.getString("QHOPENSDK_APPNAME");
		} catch (PackageManager.NameNotFoundException e) {
			PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.LOCAL_CONFIG_ERROR, "Laod MetaData Error."));
		}
		
		super.init(mActivity);
	}

	@Override
	public void pay(PaymentData paymentData, String payReqUrl) {
		// A payment already in flight, including one whose order has not arrived yet, is answered
		// with payPaying and is not started again.
		if (payInfo != null) {
			PaySDKCallback.getInstance().payPaying();
			return;
		}

		// Only a successful UserSDK login sets userInfo, and logout clears it, so paying requires
		// a current login.
		if (UserSDK.instance().getUserInfo() == null) {
			PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.USER_INFO_NULL, ""));
			return;
		}

		// Pending from the request on, so a second call before the order arrives reports paying.
		payInfo = new PayInfo();
		PayInfoUtil.doRequest(mActivity, payReqUrl, paymentData, new PayInfoListener() {
			@Override
			public void onGotPayInfo(PayInfo payInfo) {
				// A failed order has no amount for the pay screen, so it ends the payment here.
				if (!payInfo.isOk()) {
					PaySDK.this.payInfo = null;
					PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.GET_ORDERID_ERROR, "Create Order Failed."));
					return;
				}
				PaySDK.this.payInfo = payInfo;
				Intent intent = getPayIntent(isLandScape, getQihooPayInfo(payInfo));
				intent.putExtra("function_code", 1025);
				Matrix.invokeActivity(mActivity, intent, mPayCallback);
			}
		});
	}

	// 拉付款界面
	protected Intent getPayIntent(boolean isLandScape, QihooPayInfo pay) {

		// The amount is rounded to a whole unit before it is scaled: "12.5" rounds to 13 and
		// becomes "1300", while "12.4" becomes "1200". A value parseDouble cannot read throws
		// instead.
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("qihoo_user_id", pay.getQihooUserId());

		// 按360的汇率，做货币换算。
		bundle.putString("amount", String.valueOf(Math.round(Double.parseDouble(pay.getMoneyAmount())) * SDK_CURRENCY_RATE));

		bundle.putString("product_name", pay.getProductName());
		bundle.putString("product_id", pay.getProductId());
		bundle.putString("notify_uri", pay.getNotifyUri());
		bundle.putString("app_name", pay.getAppName());
		bundle.putString("app_user_name", pay.getAppUserName());
		bundle.putString("app_user_id", pay.getAppUserId());
		bundle.putString("app_ext_1", pay.getAppExt1());
		bundle.putString("app_ext_2", pay.getAppExt2());
		bundle.putString("app_order_id", pay.getAppOrderId());
		bundle.putInt("function_code", 1025);

		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);

		return intent;
	}

	/**
	 * Combines the server order, the logged-in user and the manifest values read in init into the
	 * pay-screen fields.
	 */
	private QihooPayInfo getQihooPayInfo(PayInfo payInfo) {
		QihooPayInfo qihooPay = new QihooPayInfo();

		// Uses the channel uid from login as the Qihoo user id.
		qihooPay.setQihooUserId(UserSDK.instance().getUserInfo().getSdkUid());
		qihooPay.setMoneyAmount(payInfo.getOrderAmount());
		qihooPay.setExchangeRate(exchangeRate);

		qihooPay.setProductName(payInfo.getProductName());
		qihooPay.setProductId(payInfo.getProductId());
		qihooPay.setNotifyUri(notifyUri);
		qihooPay.setAppName(appName);
		qihooPay.setAppUserName(payInfo.getRoleName());
		qihooPay.setAppUserId(UserSDK.instance().getUID());
		qihooPay.setAppOrderId(payInfo.getOrderId());

		return qihooPay;
	}

	@Override
	public void resetPay() {
		// Clears the busy state so the next pay call starts a new order.
		payInfo = null;
	}

	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			// An empty result is ignored and leaves payInfo set.
			if (TextUtils.isEmpty(data)) {
				return;
			}
			try {
				JSONObject jsonRes = new JSONObject(data);
				// Both keys are read with strict getters, so a result missing either one goes to
				// the catch, even if it carries a success code.
				int errorCode = jsonRes.getInt("error_code");
				// Error msg when failed to pay
				String msg = jsonRes.getString("error_msg");
				// Codes 0, -1 and 1, and the two numeric failure codes, end the payment and clear
				// payInfo. Code -2 and any other code keep it set, so later pay calls report
				// paying until a final result arrives or resetPay runs.
				switch (errorCode) {
				case 0: {// success;
					// Built before payInfo is cleared, because AppPayInfo takes its data from the
					// current order.
					AppPayInfo appPayInfo = new AppPayInfo(payInfo);
					PaySDKCallback.getInstance().paySuccess(appPayInfo);
					payInfo = null;
				}
					break;
				case -1:// cancel
					PaySDKCallback.getInstance().payCancel();
					payInfo = null;
					break;
				case -2:// paying
					PaySDKCallback.getInstance().payPaying();
					break;
				case 4009911:
					// These two codes go to payUserInfoFail, not payFail, and carry the channel
					// message.
					PaySDKCallback.getInstance().payUserInfoFail(new ErrorInfo(ErrorAction.SDK_PAY_FAIL, msg));
					payInfo = null;
					break;
				case 4010201:
					PaySDKCallback.getInstance().payUserInfoFail(new ErrorInfo(ErrorAction.SDK_PAY_FAIL, msg));
					payInfo = null;
					break;
				case 1:// fail Pay Failed;
					PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.SDK_PAY_FAIL, msg));
					payInfo = null;
					break;
				}
			} catch (JSONException e) {
				// payInfo stays set on this path too.
				PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.SDK_PAY_FAIL, "illegal sdk server response."));
			}
		}
	};

}
