package com.fenmetix.libsupersdk.isdk;

import com.fenmetix.libsupersdk.model.FloatPosition;

/**
 * A user SDK that shows a floating button.
 */
public interface IFloatButtonSDK {

	void showFloatButton(FloatPosition position);

	void hideFloatButton();

}
