package com.fenmetix.libsupersdk.constants;

import android.util.SparseArray;

/**
 * Result codes for payments, all in the 20xx range so that none meets a UserAction code.
 */
public enum PayAction {

    PAY_SUCCESS(2001),

    PAY_FAIL(2002),

    PAY_CANCEL(2003),

    PAY_NETWORK_ERROR(2004),

    PAY_INFO_INCOMPLETE(2005),

    PAY_PAYING(2006),

    PAY_USERINFO_FAIL(2007),

    PAY_WAIT_CHECK(2008);

    public final int actionCode;

    PayAction(int actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Returns null for a code with no constant, so callers must check the result.
     */
    public static PayAction valueOf(int actionCode) {
        return map.get(actionCode);
    }

    private static SparseArray<PayAction> map = new SparseArray<PayAction>();

    static {
        for (PayAction payAction : values()) {
            map.put(payAction.actionCode, payAction);
        }
    }
}
