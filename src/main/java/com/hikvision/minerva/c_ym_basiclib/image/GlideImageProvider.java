package com.hikvision.minerva.c_ym_basiclib.image;

import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.j;
import com.bumptech.glide.load.b.b_2;
import com.bumptech.glide.request.target.g;
import com.bumptech.glide.request.target.i;

/**
 * Glide图片资源加载类
 */
public class GlideImageProvider implements ImageProvider {
    /**
     * Picks the lifecycle owner in the order activity, fragment, context. A request with none of
     * the three throws before any source is read.
     */
    @Override
    public void load(ImageRequest request) {
        j requestManager;
        if (request.activity != null) {
            requestManager = g_2.a(request.activity);
        } else if (request.fragment != null) {
            requestManager = g_2.a(request.fragment);
        } else if (request.context != null) {
            requestManager = g_2.b(request.context);
        } else {
            throw new RuntimeException("Please call with()");
        }

        // Only the first source present is used, in the order file, uri, resourceId, bytes, url.
        // url is the fallback and may itself be null.
        d_2 builder;
        if (request.file != null) {
            builder = requestManager.a(request.file);
        } else if (request.uri != null) {
            builder = requestManager.a(request.uri);
        } else if (request.resourceId != 0) {
            builder = requestManager.a(Integer.valueOf(request.resourceId));
        } else if (request.bytes != null) {
            builder = requestManager.a(request.bytes);
        } else {
            builder = requestManager.a(request.url);
        }
        // 占位图
        if (request.placeholder != null) {
            // A Drawable takes precedence over a resource id, and an id of 0 counts as unset. The
            // error image below follows the same rule.
            builder.a(request.placeholder);
        } else if (request.placeholderResId != 0) {
            builder.a(request.placeholderResId);
        }
        // 错误占位图
        if (request.error != null) {
            builder.b(request.error);
        } else if (request.errorResId != 0) {
            builder.b(request.errorResId);
        }

        builder.a(b_2.ALL); // 设置缓存

        builder.a(new com.bumptech.glide.request.d() {
            @Override
            public boolean a(Exception e, Object model, i target, boolean isFromMemoryCache) {
                return false;
            }

            @Override
            public boolean a(Object resource, Object model, i target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        });

        // Only a view that is an ImageView, or a model of type g, becomes the target. With
        // neither, no target call is made.
        if (request.view instanceof ImageView) {
            builder.a((ImageView) request.view);
        }
        if (request.model instanceof g) {
            builder.a((g) request.model);
        }
    }
}
