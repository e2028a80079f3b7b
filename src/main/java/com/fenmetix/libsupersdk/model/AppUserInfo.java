package com.fenmetix.libsupersdk.model;

/**
 * The login result as the game receives it.
 */
public class AppUserInfo extends AResData {

	public AppUserInfo(UserInfo userInfo) {
		super(userInfo);
	}
}
