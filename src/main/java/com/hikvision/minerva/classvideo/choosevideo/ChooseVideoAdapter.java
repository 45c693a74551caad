/*
 * Binds each ApplyVideoBean into a grid cell: the selection overlay is hidden, the video's first
 * frame is loaded as a thumbnail, and the video name is set.
 */
package com.hikvision.minerva.classvideo.choosevideo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;

public class ChooseVideoAdapter extends IBaseRecyclerViewAdapter<ApplyVideoBean> {

    public ChooseVideoAdapter(Context context, int layoutId, Object args) {
        super(context, layoutId, args);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position, ApplyVideoBean itemData, Object args) {
        // The shared item layout carries a selection frame, and this grid never shows it.
        holder.getView(R.id.fl_item_select).setVisibility(View.GONE);
        // The same drawable serves as placeholder and error image, so a missing or failed picture
        // URL looks the same as one still loading.
        Glide.with(context).load(itemData.getFirstPicUrl()).error(R.mipmap.ym_campus_bg_novideo).placeholder(R.mipmap.ym_campus_bg_novideo).into((ImageView) holder.getView(R.id.id_item_image));
        holder.setText(R.id.tv_albumname, itemData.getVideoName());
    }
}
