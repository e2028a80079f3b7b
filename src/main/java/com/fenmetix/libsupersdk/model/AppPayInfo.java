package com.fenmetix.libsupersdk.model;

/**
 * The paid order as the game receives it.
 */
public class AppPayInfo extends AResData {

	public AppPayInfo(PayInfo payInfo) {
		super(payInfo);
	}
}
