/*
 * Empty marker interface; VideoPlayImpl implements it.
 */
package com.hikvision.minerva.b_ym_video.injection;

public interface VideoPlayBinding {
}
