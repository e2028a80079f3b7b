package com.fenmetix.libsupersdk.isdk;

import java.util.Map;

/**
 * A user SDK that takes the game's role data.
 */
public interface ISubmitDataSDK {

	void submitData(Map<String, String> data);

}
