/*
 * Keeps shared SDK state in one lazily created instance: the login app data, a remote-config flag
 * that starts false, and config maps and settings that callers set.
 */
package com.fenmetix.libsupersdk.util;

import java.util.HashMap;
import java.util.Map;

public class DataHelper
{
	public final static String LOGIN_APP_DATA = "login_app_data";
	
	private static DataHelper instance = null;
	
	private Map<String, String> data;
	
	/**
	 * Boxed, so the setter accepts null and the getter can then return null rather than false.
	 */
	private Boolean remoteSDKConfigEnable;
	
	private Map<String, String> sdkConfig;
	
	private Map<String, String> userConfig;
	
	private String cpVerifyUrl;
	
	private boolean antiAddiction;
	
	private boolean openShop;
	
	private DataHelper()
	{
		data = new HashMap<String, String>();
		
		remoteSDKConfigEnable = false;
		
		sdkConfig = null;
	}
	
	public static DataHelper instance()
	{
		if (instance == null) {
			instance = new DataHelper();
		}
		
		return instance;
	}
	
	public void setLoginAppData(String appData)
	{
		// A null argument is stored as an empty string, so the getter returns null only if the
		// setter was never called.
		if (appData != null) {
			data.put(LOGIN_APP_DATA, appData);
		} else {
			data.put(LOGIN_APP_DATA, "");
		}
	}
	
	public String getLoginAppData()
	{
		return data.get(LOGIN_APP_DATA);
	}
	
	public Boolean isRemoteSDKConfigEnable()
	{
		return remoteSDKConfigEnable;
	}
	
	public void setRemoteSDKConfigEnable(Boolean enable)
	{
		remoteSDKConfigEnable = enable;
	}

	public Map<String, String> getSdkConfig() {
		return sdkConfig;
	}

	/**
	 * Keeps the caller's map reference, so later changes to that map show through the getter.
	 */
	public void setSdkConfig(Map<String, String> sdkConfig) {
		this.sdkConfig = sdkConfig;
	}

	public void setUserConfig(Map<String, String> userConfig) {
		this.userConfig = userConfig;
	}

	public void setCpVerifyUrl(String cpVerifyUrl) {
		this.cpVerifyUrl = cpVerifyUrl;
	}

	public void setAntiAddiction(boolean antiAddiction) {
		this.antiAddiction = antiAddiction;
	}

	public void setOpenShop(boolean openShop) {
		this.openShop = openShop;
	}
}
