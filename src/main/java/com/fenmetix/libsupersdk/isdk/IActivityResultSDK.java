package com.fenmetix.libsupersdk.isdk;

import android.content.Intent;

/**
 * A user SDK that takes the activity's onActivityResult.
 */
public interface IActivityResultSDK {

	void activityResult(int requestCode, int resultCode, Intent data);

}
