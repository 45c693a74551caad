/*
 * Builds each banner page for the banner library: createView hands off to createItemView, which
 * inflates the item layout, finds its image view and loads the given URL into it through Glide.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.ms.banner.holder.BannerViewHolder;

public class BannerImageHolder implements BannerViewHolder<String> {
    @Override
    public View createView(Context context, int position, String data) {
        return createItemView(context, position, data);
    }


    public View createItemView(Context context, int position, String data) {
        View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_item_banner, null);
        ImageView iv = (ImageView) view.findViewById(R.id.item_id_iv);
        // With an empty or null URL nothing is loaded, so the image view keeps whatever its layout
        // defines.
        if (!TextUtils.isEmpty(data)) {
            Glide.with(context).load(data).placeholder(R.mipmap.ym_campus_img_large_placeholder_ic).into(iv);
        }
        return view;
    }
}
