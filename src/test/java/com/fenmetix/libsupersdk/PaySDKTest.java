package com.fenmetix.libsupersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.fenmetix.libsupersdk.asdk.PayInfoListener;
import com.fenmetix.libsupersdk.common.PayInfoUtil;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.constants.PayAction;
import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.model.SSDKPayInfo;
import com.fenmetix.libsupersdk.util.EncryptUtil;
import com.fenmetix.libsupersdk.util.JSONUtil;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class PaySDKTest extends SDKTestCase {

	private static final String ORDER_PATH = "/pay/createOrder";

	@Test
	public void payCreatesTheOrderAndOpensThePayScreen() throws Exception {
		// loggedIn leaves two callbacks, for init and login, so waiting for three waits for the
		// pay result.
		SuperSDK sdk = loggedIn();
		Matrix.setNextAnswer("{\"error_code\":0,\"error_msg\":\"\"}");
		sdk.pay(order(sdk.getUID(), "6.5"));
		awaitCallbacks(3);
		assertEquals(PayAction.PAY_SUCCESS.actionCode, lastCode());
		JSONObject paid = new JSONObject(lastPayload()).getJSONObject("data");

		// The pay screen is observed as the next activity the test activity started.
		Intent screen = shadowOf(activity).getNextStartedActivity();
		Bundle extras = screen.getExtras();
		assertEquals(1025, extras.getInt("function_code"));
		assertEquals("700", extras.getString("amount"));
		assertEquals("http://localhost/pay/notify", extras.getString("notify_uri"));
		assertEquals("Game", extras.getString("app_name"));
		assertEquals(paid.getString("order_id"), extras.getString("app_order_id"));
		assertEquals(sdk.getUID(), extras.getString("app_user_id"));
		// Strips nothing itself: the screen must carry the uid with its "ssdk" prefix removed.
		assertEquals(sdk.getUID(), "ssdk" + extras.getString("qihoo_user_id"));
		assertEquals("Hero", extras.getString("app_user_name"));
		assertEquals("gems_60", extras.getString("product_id"));

		// The sign covers the data without sign and time, so both are removed before the sign is
		// recomputed with the app secret.
		Map<String, String> request = JSONUtil.getMapFromJSONObj(server.lastRequest(ORDER_PATH));
		String sign = request.remove("sign");
		request.remove("time");
		assertEquals(EncryptUtil.generateSign(request, APP_SECRET), sign);
		assertEquals(sdk.getUID(), request.get("supersdk_uid"));
	}

	@Test
	public void payChecksTheSDKAndTheUserFirst() throws Exception {
		SuperSDK sdk = SuperSDK.getInstance();
		sdk.setUserSDKListener(listener);
		sdk.pay(order("u1", "6"));
		assertEquals(1, codes.size());

		sdk.setPaySDKListener(listener);
		sdk.pay(order("u1", "6"));
		// Before any login the missing user is reported, ahead of any check on the order's uid.
		assertError(PayAction.PAY_FAIL, ErrorAction.USER_INFO_NULL);

		sdk.login("");
		awaitCallbacks(3);
		// These checks report before pay returns, which is why there is no wait. Neither order is
		// sent, as the null last request shows.
		sdk.pay(order("", "6"));
		assertError(PayAction.PAY_FAIL, ErrorAction.SSDKPAYINFO_INCOMPLETE);
		sdk.pay(order(sdk.getUID() + "x", "6"));
		assertError(PayAction.PAY_USERINFO_FAIL, ErrorAction.ILLEGAL_SUPERSDK_UID);
		assertNull(server.lastRequest(ORDER_PATH));

		// A status of "0" from the server means no order id could be had.
		server.setNextAnswer("{\"status\":\"0\",\"data\":{}}");
		sdk.pay(order(sdk.getUID(), "6"));
		awaitCallbacks(codes.size() + 1);
		assertError(PayAction.PAY_FAIL, ErrorAction.GET_ORDERID_ERROR);
		// With no answer scripted on either side, this second run ends in SDK_PAY_FAIL.
		sdk.pay(order(sdk.getUID(), "6"));
		awaitCallbacks(codes.size() + 1);
		assertError(PayAction.PAY_FAIL, ErrorAction.SDK_PAY_FAIL);
	}

	@Test
	public void platformAnswersMapToPayActions() throws Exception {
		SuperSDK sdk = loggedIn();
		// Each row pairs a platform answer with its expected code: -1 cancels, other codes fail,
		// the two token codes count as user-info failures, and text that is not JSON fails.
		Object[][] cases = {
				{"{\"error_code\":-1,\"error_msg\":\"\"}", PayAction.PAY_CANCEL},
				{"{\"error_code\":1,\"error_msg\":\"no money\"}", PayAction.PAY_FAIL},
				{"{\"error_code\":4009911,\"error_msg\":\"token expired\"}", PayAction.PAY_USERINFO_FAIL},
				{"{\"error_code\":4010201,\"error_msg\":\"token invalid\"}", PayAction.PAY_USERINFO_FAIL},
				{"not json", PayAction.PAY_FAIL}};
		for (Object[] answer : cases) {
			Matrix.setNextAnswer((String) answer[0]);
			sdk.pay(order(sdk.getUID(), "1"));
			awaitCallbacks(codes.size() + 1);
			// The answer text is used as the assertion message, so a failure names the case.
			assertEquals((String) answer[0], ((PayAction) answer[1]).actionCode, lastCode());
		}
	}

	@Test
	public void pendingPaymentReportsPayingUntilReset() throws Exception {
		SuperSDK sdk = loggedIn();
		// An error code of -2 leaves the payment pending.
		Matrix.setNextAnswer("{\"error_code\":-2,\"error_msg\":\"\"}");
		sdk.pay(order(sdk.getUID(), "1"));
		awaitCallbacks(3);
		assertEquals(PayAction.PAY_PAYING.actionCode, lastCode());
		JSONObject firstOrder = server.lastRequest(ORDER_PATH);
		// While a payment is pending, pay answers PAY_PAYING at once and posts no new order;
		// assertSame shows the recorded request is still the first one.
		sdk.pay(order(sdk.getUID(), "1"));
		assertEquals(PayAction.PAY_PAYING.actionCode, lastCode());
		assertSame(firstOrder, server.lastRequest(ORDER_PATH));

		sdk.resetPay();
		sdk.pay(order(sdk.getUID(), "1"));
		// Five callbacks: init, login, the first PAYING, the immediate second PAYING and this
		// run's result.
		awaitCallbacks(5);
		assertEquals(PayAction.PAY_FAIL.actionCode, lastCode());
	}

	@Test
	public void createOrderAnswerNeedsAnOrderId() throws Exception {
		// In order: no order_id is not ok, an empty-string extra is ok and omitted, an object
		// extra is kept, and a non-empty string extra is not ok.
		String[] answers = {
				"{\"status\":\"1\",\"data\":{\"order_amount\":\"1\"}}",
				"{\"status\":\"1\",\"data\":{\"order_id\":\"o1\"},\"extra\":\"\"}",
				"{\"status\":\"1\",\"data\":{\"order_id\":\"o1\"},\"extra\":{\"coupon\":\"c1\"}}",
				"{\"status\":\"1\",\"data\":{\"order_id\":\"o1\"},\"extra\":\"x\"}"};
		final List<PayInfo> results = new ArrayList<PayInfo>();
		for (String answer : answers) {
			server.setNextAnswer(answer);
			// Calls PayInfoUtil directly, bypassing SuperSDK's checks, to parse each scripted
			// reply.
			PayInfoUtil.doRequest(activity, server.url() + ORDER_PATH, new PaymentData(order("u1", "1")),
					new PayInfoListener() {
						@Override
						public void onGotPayInfo(PayInfo payInfo) {
							results.add(payInfo);
						}
					});
			// Waits for one more result per answer, so results line up with answers by index.
			await(results, results.size() + 1);
		}
		assertFalse(results.get(0).isOk());
		assertTrue(results.get(1).isOk());
		assertFalse(new JSONObject(results.get(1).toJson()).has("extra"));
		assertEquals("c1", new JSONObject(results.get(2).toJson()).getJSONObject("extra").getString("coupon"));
		assertFalse(results.get(3).isOk());
	}

	@Test
	public void signDependsOnTheDataAndSecretNotTheOrder() {
		// LinkedHashMap keeps insertion order, so the two maps hold the same pairs in opposite
		// order and must give the same sign.
		Map<String, String> forward = new LinkedHashMap<String, String>();
		forward.put("app_id", "app1");
		forward.put("order_amount", "6");
		Map<String, String> backward = new LinkedHashMap<String, String>();
		backward.put("order_amount", "6");
		backward.put("app_id", "app1");
		String sign = EncryptUtil.generateSign(forward, APP_SECRET);
		assertEquals(sign, EncryptUtil.generateSign(backward, APP_SECRET));
		assertFalse(sign.equals(EncryptUtil.generateSign(forward, "other-secret")));
		// Changing a single value, 6 to 7, must change the sign.
		backward.put("order_amount", "7");
		assertFalse(sign.equals(EncryptUtil.generateSign(backward, APP_SECRET)));
	}

	/**
	 * Sets only uid, amount, product and role name. An empty uid is what triggers the
	 * incomplete-order error.
	 */
	private static SSDKPayInfo order(String uid, String amount) {
		SSDKPayInfo payInfo = new SSDKPayInfo();
		payInfo.setSuperSDKUid(uid);
		payInfo.setOrderAmount(amount);
		payInfo.setProductId("gems_60");
		payInfo.setProductName("60 gems");
		payInfo.setRoleName("Hero");
		return payInfo;
	}

	private void assertError(PayAction action, ErrorAction error) throws Exception {
		assertEquals(action.actionCode, lastCode());
		// The error's number must appear under error.code in the payload, where AResData.toJson
		// writes it.
		assertEquals((int) error.errorNo, new JSONObject(lastPayload()).getJSONObject("error").getInt("code"));
	}
}
