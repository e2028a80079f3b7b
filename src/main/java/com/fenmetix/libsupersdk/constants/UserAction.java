/*
 * Lists the user-facing outcomes the SDK can report, each with an int actionCode, and turns a code
 * back into its constant through valueOf(int).
 */
package com.fenmetix.libsupersdk.constants;

import android.util.SparseArray;

public enum UserAction {

    INIT_SUCCESS(1001),

    INIT_FAIL(1002),

    LOGIN_SUCCESS(1101),

    LOGIN_TIMEOUT(1102),

    LOGIN_NO_NEED(1103),

    LOGIN_CANCEL(1104),

    LOGIN_FAIL(1105),

    LOGOUT_SUCCESS(1201),

    LOGOUT_FAIL(1202),

    PLATFORM_ENTER(1301),

    PLATFORM_EXIT(1302),

    PAUSE_PAGE(1401),

    EXIT_PAGE(1402),

    ANTIADDICTION_QUERY(1501),

    REALNAME_REGISTER(1502),

    ACCOUNTSWITCH_SUCCESS(1601),

    ACCOUNTSWITCH_FAIL(1602),

    OPENSHOP(10001);

    public final int actionCode;

    UserAction(int actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Overloads the built-in valueOf(String). A code with no constant, such as 1003, gets null
     * from SparseArray.get.
     */
    public static UserAction valueOf(int actionCode) {
        return map.get(actionCode);
    }

    private static SparseArray<UserAction> map = new SparseArray<UserAction>();

    static {
        // Runs after map has been initialized, because its field initializer comes before this
        // block.
        for (UserAction userAction : values()) {
            map.put(userAction.actionCode, userAction);
        }
    }
}
