/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.callback;

public interface EmptyCallback {}
