/*
 * Loads an ImageRequest through Glide. It picks a Glide request manager from the request's
 * lifecycle owner and picks one image source. It then applies the placeholder, error image and
 * full disk caching, and starts the load into an ImageView or a SimpleTarget. It is one
 * ImageProvider that ImageLoader.load can dispatch to.
 */
package com.hikvision.minerva.c_ym_basiclib.image;

import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Glide图片资源加载类
 */
public class GlideImageProvider implements ImageProvider {
    @Override
    public void load(ImageRequest request) {
        // Activity wins over fragment, and fragment wins over context. A request with none of the
        // three throws before any loading starts.
        RequestManager requestManager;
        if (request.activity != null) {
            requestManager = Glide.with(request.activity);
        } else if (request.fragment != null) {
            requestManager = Glide.with(request.fragment);
        } else if (request.context != null) {
            requestManager = Glide.with(request.context);
        } else {
            throw new RuntimeException("Please call with()");
        }

        // Sources are checked in this order: file, uri, non-zero resourceId, bytes, then url. For
        // example, a request with both url and bytes loads the bytes. When nothing else is set,
        // url is used even if it is null.
        DrawableTypeRequest<?> builder;
        if (request.file != null) {
            builder = requestManager.load(request.file);
        } else if (request.uri != null) {
            builder = requestManager.load(request.uri);
        } else if (request.resourceId != 0) {
            builder = requestManager.load(Integer.valueOf(request.resourceId));
        } else if (request.bytes != null) {
            builder = requestManager.load(request.bytes);
        } else {
            builder = requestManager.load(request.url);
        }
        // 占位图
        if (request.placeholder != null) {
            builder.placeholder(request.placeholder);
        } else if (request.placeholderResId != 0) {
            builder.placeholder(request.placeholderResId);
        }
        // 错误占位图
        if (request.error != null) {
            builder.error(request.error);
        } else if (request.errorResId != 0) {
            builder.error(request.errorResId);
        }

        // ALL keeps both the fetched source data and the transformed result in the disk cache.
        builder.diskCacheStrategy(DiskCacheStrategy.ALL); // 设置缓存

        // Both callbacks return false, so Glide still runs its default handling on the target for
        // failures and for ready resources.
        builder.listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFromMemoryCache) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        });

        // Only a view that is an ImageView, or a model of type SimpleTarget, becomes the target. With
        // neither, no target call is made.
        if (request.view instanceof ImageView) {
            builder.into((ImageView) request.view);
        }
        // This check is independent of the ImageView check, so a request carrying both a view and
        // a model starts two loads.
        if (request.model instanceof SimpleTarget) {
            builder.into((SimpleTarget<GlideDrawable>) request.model);
        }
    }
}
