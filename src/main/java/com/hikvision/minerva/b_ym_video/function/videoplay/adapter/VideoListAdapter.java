/*
 * Binds video rows into a list that shows a type icon, a shortened channel name and a cover image
 * loaded by URL. One row can be highlighted: setSelectedPosition stores a one-based index, and
 * onBindItem compares it with each zero-based position to choose the text color and whether the
 * picture view is shown.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.image.ImageLoader;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

public class VideoListAdapter extends IBaseRecyclerViewAdapter<VideoListResponseBodyRow> {

    /**
     * One-based index of the highlighted row; the default 0 never equals position + 1, so no row
     * starts highlighted.
     */
    private int selectedPosition = 0;

    public VideoListAdapter(Context context, int layoutId, Object compactField) {
        super(context, layoutId, compactField);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position, final VideoListResponseBodyRow deviceInfo,
                           Object compactField) {
        String deviceType = deviceInfo.getDeviceType();
        String cameraName = deviceInfo.getChannelName();
        String cameraPic = deviceInfo.getPicUrl();

        // Device type "10202" gets the ptz drawable, and every other value, null included, gets
        // the gun drawable.
        if ("10202".equals(deviceType)) {
            holder.setCompoundDrawables(R.id.tv_video_item_video_list_name, R.drawable.ym_video_device_ptz, 0, 0, 0);
        } else {
            holder.setCompoundDrawables(R.id.tv_video_item_video_list_name, R.drawable.ym_video_device_gun, 0, 0, 0);
        }

        if (isNotEmptyText(cameraName)) {
            // Names longer than 10 characters keep their first 10 and gain "...", so a
            // 12-character name is shown as 13 characters; shorter names are left as they are.
            if (cameraName.length() > 10) {
                cameraName = cameraName.substring(0, 10) + "...";
            }
        }
        // For example, after setSelectedPosition(3) only the row at adapter position 2 gets the
        // dark color and a visible picture view.
        if (selectedPosition == (position + 1)) {
            holder.setTextColorRes(R.id.tv_video_item_video_list_name, R.color.ym_basicres_colorPrimaryDark);
            holder.setTextVisibility(R.id.tv_video_item_video_list_pic, View.VISIBLE);
        } else {
            holder.setTextColorRes(R.id.tv_video_item_video_list_name, R.color.ym_basicres_notice_time_text_color);
            holder.setTextVisibility(R.id.tv_video_item_video_list_pic, View.GONE);
        }

        holder.setText(R.id.tv_video_item_video_list_name, StringUtils.nullToEmpty(cameraName));
        ImageLoader.with(context).url(cameraPic)
                .placeholder(R.drawable.ym_basicres_net_error_large)
                .error(R.drawable.ym_basicres_net_error_large)
                .into(holder.<ImageView>getView(R.id.img_video_item_video_list_pic));
    }

    /**
     * Expects a one-based index. Passing the current value does nothing; any other value rebinds
     * every row through notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
