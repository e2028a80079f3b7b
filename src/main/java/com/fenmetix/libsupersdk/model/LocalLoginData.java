/*
 * Holds a local login result as three plain string fields with getters and setters; unlike PayInfo
 * and UserInfo, it keeps them in fields and not in a keyed map.
 */
package com.fenmetix.libsupersdk.model;

public class LocalLoginData extends ALocalBaseData {

    private String status;//登录结果状态码
    private String sdk_uid;//用户ID
    private String user_name;//用户名

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSdk_uid() {
        return sdk_uid;
    }

    public void setSdk_uid(String sdk_uid) {
        this.sdk_uid = sdk_uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
