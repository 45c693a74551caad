package com.hikvision.minerva.c_ym_basiclib.image;

import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h;
import com.bumptech.glide.load.b.b.f;
import com.hikvision.minerva.c_ym_basiclib.util.HttpClientFactory;

import java.io.InputStream;

public class GlideModuleConfig implements com.bumptech.glide.d.a_2 {
    @Override
    public void a(Context context, h builder) {
        builder.a(new f(context));
    }

    @Override
    public void a(Context context, g_2 glide) {
        glide.a(com.bumptech.glide.load.c.d.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.b.a_2(HttpClientFactory.createClient(15L)));
    }
}
