package com.fenmetix.libsupersdk.model;

/**
 * Base of data kept on the device.
 */
public abstract class ALocalBaseData {

}
