/*
 * Names the failure reasons the SDK reports, each tied to a numeric errorNo, and builds a lookup
 * from that number back to its constant when the enum class loads. PaySDK and UserSDK wrap these
 * constants in ErrorInfo for the pay and login callbacks.
 */
package com.fenmetix.libsupersdk.constants;

import android.util.SparseArray;

public enum ErrorAction {

    //玩家登录信息为空
    USER_INFO_NULL(10001),

    //渠道支付失败
    SDK_PAY_FAIL(10002),

    //加载渠道配置信息失败
    LOCAL_CONFIG_ERROR(10003),

    //获取用户信息失败
    GET_USERINFO_FAILED(10004),

    //从服务器获取的用户信息不完整
    GET_USERINFO_FROMSERVER_INCOMPLETE(10005),

    //服务器返回数据格式不正确
    SERVER_RESPONSE_FORMAT_ILLEGAL(10006),

    //渠道登录失败
    SDK_LOGIN_FAILED(10007),

    //获取订单号失败
    GET_ORDERID_ERROR(10008),

    //渠道登出失败
    SDK_LOGOUT_FAILED(10009),

    //渠道初始化失败
    SDK_INIT_FAILED(10010),

    //SDK的Token不合法
    SDK_TOKEN_INVALID(10011),

    //SDKPayInfo信息不完整
    SSDKPAYINFO_INCOMPLETE(10012),

    //SuperSDK的uid不合法
    ILLEGAL_SUPERSDK_UID(10013),

    //获取SDK配置失败
    GET_SDKCONFIG_FAILED(10014)

    ;

    private static SparseArray<ErrorAction> map = new SparseArray<ErrorAction>();

    static {
        // Registration happens here and not in the constructor because enum constants are created
        // before the static map field is initialized. A repeated errorNo would leave the later
        // constant in the map.
        for (ErrorAction errorAction : values()) {
            map.put(errorAction.errorNo, errorAction);
        }
    }

    public Integer errorNo;

    ErrorAction(int errorNo) {
        this.errorNo = errorNo;
    }

}
