package com.fenmetix.libsupersdk.model;

/**
 * Where a floating button is shown.
 */
public class FloatPosition {

	private final double x;
	private final double y;

	public FloatPosition(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
