/*
 * Contract for a backend that performs the load described by an ImageRequest.
 */
package com.hikvision.minerva.c_ym_basiclib.image;

public interface ImageProvider {
    void load(ImageRequest request);
}
