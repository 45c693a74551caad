/*
 * Binds ApplyVideoBean rows for the class video grid. Position 0 gets the type 1 layout and every
 * other position gets the type 2 layout. Both layouts show the video name, a publish-status label
 * with a matching background, and a thumbnail loaded with Glide. The type 2 rows also show either
 * a left or a right spacer view depending on whether the position is even or odd. The layout
 * passed to the base constructor is the type 1 layout, but createHolder chooses a layout from
 * getItemViewType.
 */
package com.hikvision.minerva.classvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;

public class ClassVideoAdapter extends IBaseRecyclerViewAdapter<ApplyVideoBean> {

    public ClassVideoAdapter(Context context, Object tag) {
        // The tag is stored by the base class and passed back to onBindItem.
        super(context, R.layout.ym_campus_classvideo_item_type1, tag);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first data position is type 1; every later position is type 2.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.ym_campus_classvideo_item_type1, parent, false);
            return new Type1ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.ym_campus_classvideo_item_type2, parent, false);
            return new Type2ViewHolder(view);
        }
    }

    /**
     * These holder classes add no members and serve only as markers that onBindItem tells apart
     * with instanceof.
     */
    public static class Type1ViewHolder extends BaseViewHolder {
        public Type1ViewHolder(View view) {
            super(view);
        }
    }

    public static class Type2ViewHolder extends BaseViewHolder {
        public Type2ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position, ApplyVideoBean data, Object tag) {
        if (holder instanceof Type1ViewHolder) {
            holder.setText(R.id.tv_video_title,data.getVideoName());
            // Status mapping: null or "NOPUBLISH" shows 未发布 on grey, "PREPUBLISH" shows 预发布, and
            // any other value shows 已发布 on blue.
            if(data.getStatus() == null || data.getStatus().equals("NOPUBLISH")){
                holder.setText(R.id.tv_preannouncement,"未发布");
                holder.setBackgroundRes(R.id.tv_preannouncement,R.drawable.ym_campus_preannouncement_bottom_grey);
            }else if (data.getStatus().equals("PREPUBLISH")){
                holder.setText(R.id.tv_preannouncement,"预发布");
                holder.setBackgroundRes(R.id.tv_preannouncement,R.drawable.ym_campus_preannouncement_bottom);
            }else {
                holder.setText(R.id.tv_preannouncement,"已发布");
                holder.setBackgroundRes(R.id.tv_preannouncement,R.drawable.ym_campus_preannouncement_bottom_blue);
            }
            // The same no-video image is used as the placeholder while loading and on error, so
            // rows with a missing or failing URL still show a picture.
            Glide.with(context).load(data.getFirstPicUrl()).asBitmap().centerCrop().error(R.mipmap.ym_campus_bg_novideo).placeholder(R.mipmap.ym_campus_bg_novideo).into((ImageView) holder.getView(R.id.iv_pic));
        } else if (holder instanceof Type2ViewHolder) {
            // Example: position 1 shows the right spacer and hides the left one; position 2 does
            // the opposite.
            if (position % 2 == 1) {
                holder.getView(R.id.view_left).setVisibility(View.GONE);
                holder.getView(R.id.view_right).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_left).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_right).setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_video_title,data.getVideoName());
            if(data.getStatus() == null || data.getStatus().equals("NOPUBLISH")){
                holder.setText(R.id.tv_preannouncement,"未发布");
                holder.setBackgroundRes(R.id.tv_preannouncement,R.drawable.ym_campus_preannouncement_bottom_grey);
            }else if (data.getStatus().equals("PREPUBLISH")){
                holder.setText(R.id.tv_preannouncement,"预发布");
                holder.setBackgroundRes(R.id.tv_preannouncement,R.drawable.ym_campus_preannouncement_bottom);
            }else {
                holder.setText(R.id.tv_preannouncement,"已发布");
                holder.setBackgroundRes(R.id.tv_preannouncement,R.drawable.ym_campus_preannouncement_bottom_blue);
            }
            Glide.with(context).load(data.getFirstPicUrl()).asBitmap().centerCrop().error(R.mipmap.ym_campus_bg_novideo).placeholder(R.mipmap.ym_campus_bg_novideo).into((ImageView) holder.getView(R.id.iv_pic));
        }
    }

}
