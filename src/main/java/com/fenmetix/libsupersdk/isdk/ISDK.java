package com.fenmetix.libsupersdk.isdk;

/**
 * Marker for every user and pay SDK.
 */
public interface ISDK {

}
