/*
 * Keeps the logged-in user's ids and tokens as strings under fixed keys in the inherited data map.
 * UserSDK stores the instance after a successful login, and PaySDK reads getSdkUid from it as the
 * channel user id for payment.
 */
package com.fenmetix.libsupersdk.model;

public class UserInfo extends AResData{

    public String getSuperSDKUid() {
        return super.getData("supersdk_uid");
    }

    public void setSuperSDKUid(String sdkUid) {
        data.put("supersdk_uid", sdkUid);
    }

    public String getSuperSDKToken() {
        return super.getData("supersdk_token");
    }

    public void setSuperSDKToken(String sToken) {
        data.put("supersdk_token", sToken);
    }

    public String getSdkUid() {
        return super.getData("sdk_uid");
    }

    public void setSdkUid(String sdkUid) {
        // PaySDK puts this channel uid in qihoo_user_id.
        data.put("sdk_uid", sdkUid);
    }

    public String getAccessToken() {
        return super.getData("access_token");
    }

    public void setAccessToken(String accessToken) {
        data.put("access_token", accessToken);
    }

    public String getRefreshToken() {
        return super.getData("refresh_token");
    }

    public void setRefreshToken(String refreshToken) {
        data.put("refresh_token", refreshToken);
    }

}
