/*
 * Configures Glide at startup. The disk cache goes in the app's internal cache directory. Loading
 * of GlideUrl models into InputStreams is routed through the OkHttp integration, using the client
 * built by HttpClientFactory.createClient, so network image fetches share that client's settings.
 */
package com.hikvision.minerva.c_ym_basiclib.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.hikvision.minerva.c_ym_basiclib.util.HttpClientFactory;

import java.io.InputStream;

public class GlideModuleConfig implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(HttpClientFactory.createClient(15L)));
    }
}
