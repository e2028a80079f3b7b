/*
 * Callback that receives a UserInfo once it has been obtained.
 */
package com.fenmetix.libsupersdk.asdk;

import com.fenmetix.libsupersdk.model.UserInfo;

public interface UserInfoListener {

	void onGotUserInfo(UserInfo userInfo);
	
}
