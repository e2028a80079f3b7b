package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.constants.ErrorAction;

/**
 * A failed result carrying one error code and its message.
 */
public class ErrorInfo extends AResData {

	public ErrorInfo(ErrorAction errorAction, String errorMsg) {
		fail();
		setError(errorAction, errorMsg);
	}
}
