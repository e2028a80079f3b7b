/*
 * Stand-in for the platform SDK's entry point, a sign-in and billing service that is served by no
 * registry. invokeActivity starts the intent's screen (ContainerActivity, a blank stand-in) and
 * execute shows none; each call answers at once through its callback, chosen by the intent's
 * function_code, in the JSON the library parses. Login gives a fresh access token,
 * logout answers, exit answers as a user who chose exit, and a payment answers unpaid. Only a
 * test's own setNextAnswer call gives another answer.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.UUID;

public class Matrix {

	private static boolean initialized = false;
	private static String nextAnswer = null;

	public static void init(Activity activity) {
		initialized = true;
	}

	public static void destroy(Activity activity) {
		initialized = false;
	}

	public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
		answer(intent, callback);
	}

	public static void invokeActivity(Activity activity, Intent intent, IDispatcherCallback callback) {
		activity.startActivity(intent);
		answer(intent, callback);
	}

	/**
	 * For tests: the next call answers this instead.
	 */
	public static void setNextAnswer(String answer) {
		nextAnswer = answer;
	}

	/**
	 * For tests: true between init and destroy.
	 */
	public static boolean isInitialized() {
		return initialized;
	}

	private static void answer(Intent intent, IDispatcherCallback callback) {
		String answer = nextAnswer;
		nextAnswer = null;
		if (answer == null) {
			switch (intent.getIntExtra("function_code", 0)) {
			case 257: // login
				answer = "{\"errno\":0,\"data\":{\"access_token\":\"" + UUID.randomUUID() + "\"}}";
				break;
			case 265: // logout
				answer = "{\"errno\":0}";
				break;
			case 2050: // exit page: the user chose exit
				answer = "{\"which\":2}";
				break;
			case 1025: // pay
				answer = "{\"error_code\":1,\"error_msg\":\"unpaid\"}";
				break;
			default:
				return;
			}
		}
		callback.onFinished(answer);
	}
}
