/*
 * Callback that receives a PayInfo once it has been obtained.
 */
package com.fenmetix.libsupersdk.asdk;

import com.fenmetix.libsupersdk.model.PayInfo;

public interface PayInfoListener {

	  void onGotPayInfo(PayInfo payInfo);

}
