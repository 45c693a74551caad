/*
 * Dispatches an ImageRequest to an image-loading backend. The static with methods build requests,
 * and ImageRequest.into sends them back here. load prefers a provider set on the request itself,
 * then the static provider installed through setProvider, which all requests share.
 */
package com.hikvision.minerva.c_ym_basiclib.image;

import android.app.Activity;
import android.content.Context;

public class ImageLoader {
    private static ImageProvider provider;
    private static ImageLoader instance;

    /**
     * The instance is created on the first call. The second null check inside the class lock stops
     * two threads that both passed the outer check from each building one.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private ImageLoader() {
    }

    public static ImageRequest with(Activity activity) {
        return new ImageRequest(activity);
    }

    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }

    public static void setProvider(ImageProvider provider) {
        ImageLoader.provider = provider;
    }

    /**
     * Throws when neither provider is set. setProvider must therefore run before the first into
     * call, unless every request carries its own provider.
     */
    public void load(ImageRequest request) {
        if (request.provider != null) {
            request.provider.load(request);
        } else {
            if (provider == null) {
                throw new RuntimeException("Please set image provider");
            } else {
                provider.load(request);
            }
        }
    }

}
