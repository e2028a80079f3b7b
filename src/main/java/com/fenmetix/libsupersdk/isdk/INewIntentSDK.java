package com.fenmetix.libsupersdk.isdk;

import android.content.Intent;

/**
 * A user SDK that takes the activity's onNewIntent.
 */
public interface INewIntentSDK {

	void newIntent(Intent intent);

}
