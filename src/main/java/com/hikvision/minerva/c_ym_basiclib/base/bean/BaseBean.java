/*
 * Marker supertype that makes request and response beans Serializable.
 */
package com.hikvision.minerva.c_ym_basiclib.base.bean;

import java.io.Serializable;

public interface BaseBean extends Serializable {
}
