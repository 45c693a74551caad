/*
 * Mutable builder for one image load: a lifecycle owner, a source, placeholder and error images,
 * and a destination. The fluent setters return this. Either into overload stores the destination
 * and at once hands the request to the ImageLoader singleton, so into must be the last call in the
 * chain.
 */
package com.hikvision.minerva.c_ym_basiclib.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.File;

public class ImageRequest {
    public ImageProvider provider;

    public Activity activity;
    public Fragment fragment;
    public Context context;

    public Uri uri;
    public String url;
    public byte[] bytes;
    public File file;
    public int resourceId;

    public int placeholderResId;
    public int errorResId;
    public Drawable placeholder;
    public Drawable error;

    public View view;
    public Object model;

    public ImageRequest(Activity activity) {
        this.activity = activity;
    }

    public ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest url(String url) {
        this.url = url;
        return this;
    }

    public ImageRequest bytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    public ImageRequest placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageRequest error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /**
     * The overload is chosen by the argument's static type. A variable declared as a View, or as a
     * subclass such as ImageView, selects this one.
     */
    public void into(View view) {
        this.view = view;
        ImageLoader.getInstance().load(this);
    }

    /**
     * A destination typed as Object lands in model. GlideImageProvider uses it only when it is a
     * SimpleTarget.
     */
    public void into(Object model) {
        this.model = model;
        ImageLoader.getInstance().load(this);
    }
}
