/*
 * Fills each album row from an AlbumListRes. A missing name shows as empty text. The first picture
 * URL is loaded as a small thumbnail into the background image. The status string picks the status
 * label text and its background.
 */
package com.hikvision.minerva.classphoto;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.classphoto.util.PhotoLoader;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

public class ClassPhotoAdapter extends IBaseRecyclerViewAdapter<AlbumListRes> {

    public ClassPhotoAdapter(Context context, int layoutId, Object obj) {
        super(context, layoutId,obj);
    }

    @Override
    public void onBindItem(BaseViewHolder helper, int pos, AlbumListRes bean, Object obj) {

        // nullToEmpty lets a null album name show as an empty label.
        helper.setText(R.id.tv_info, StringUtils.nullToEmpty(bean.getAlbumName()));


        ImageView ivBg=(ImageView) helper.getView(R.id.iv_bg);
        PhotoLoader.loadSmallThumbnail(context, bean.getFirstPicUrl(), ivBg); // first cover pic

        TextView tvStatus=(TextView)helper.getView(R.id.tv_status);

        String status=bean.getStatus();
        // A switch on a String needs a non-null status. Only NOPUBLISH, PREPUBLISH and PUBLISH set
        // the label and its background; any other value changes neither.
        switch (status){

            case "NOPUBLISH":
                tvStatus.setText(context.getResources().getString(R.string.ym_campus_classphoto_nopublish));
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.ym_campus_classphoto_nopublish_bg));
                break;
            case "PREPUBLISH":
                tvStatus.setText(context.getResources().getString(R.string.ym_campus_classphoto_prepublish));
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.ym_campus_classphoto_prepublish_bg));
                break;
            case "PUBLISH":
                tvStatus.setText(context.getResources().getString(R.string.ym_campus_classphoto_publish));
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.ym_campus_classphoto_publish_bg));
        }
    }

}
