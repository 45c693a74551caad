/*
 * Renders student rows for a RecyclerView in two modes chosen by the adapter's extra value. When
 * extra is Boolean true, rows split into title rows (type 48) and student rows (type 49). Title
 * rows get a bare title holder, and bindHolder sends every position to onBindItem, which skips
 * title holders and attaches the item listener to student rows. In any other mode the base
 * adapter's typing, holder creation and binding are used, and every row is bound as a student.
 * bindStudent fills the not-entered marker, the photo, the name and the student number.
 */
package com.hikvision.minerva.b_ym_face.function.facelist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.image.ImageLoader;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

/**
 * 人脸库列表适配器
 */

public class FaceListAdapter extends IBaseRecyclerViewAdapter<StudentResponseBodyRow> {
    
    public FaceListAdapter(Context context, int layoutId, Object extra) {
        super(context, layoutId, extra);
    }
    
    @Override
    public int getItemViewType(int position) {
        //人脸库列表：48 为标题行，49 为学生行
        if (extra instanceof Boolean && (boolean) extra) {
            // Reads data directly, so position must lie inside the current list; a row whose
            // isTitle() is true gets type 48 and any other row gets 49.
            final StudentResponseBodyRow row = data.get(position);
            if (row.isTitle()) {
                return 48;
            }
            else {
                return 49;
            }
        }
        return super.getItemViewType(position);
    }
    
    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if (extra instanceof Boolean && (boolean) extra) {
            // Only type 48 gets the title layout; type 49 and any other type fall through to the
            // base holder creation.
            if (viewType == 48) {
                View view = inflater.inflate(R.layout.ym_face_item_title, parent, false);
                
                return new TitleViewHolder(view);
            }
            else {
                return super.createHolder(parent, viewType);
            }
        }
        else {
            return super.createHolder(parent, viewType);
        }
    }
    
    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        // Face-library mode binds straight through onBindItem so title rows reach it and are skipped
        // there, not bound as students.
        if (extra instanceof Boolean && (boolean) extra) {
            onBindItem(holder, position, data.get(position), extra);
        }
        else {
            super.bindHolder(holder, position);
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onBindItem(final BaseViewHolder holder, int position, StudentResponseBodyRow infoRow, Object extra) {
        String url = infoRow.getStudentFacepicUrl();
        //进行人脸库的底层适配
        if (extra instanceof Boolean && ((boolean) extra) == true) {
            // In face-library mode title rows reach this method and are left as inflated.
            if (!(holder instanceof TitleViewHolder)) {
                // The listener is attached only when the hosting context implements
                // OnItemActionListener; otherwise the row is bound without one.
                if (context instanceof BaseViewHolder.OnItemActionListener) {
                    holder.bindListener((BaseViewHolder.OnItemActionListener) context, infoRow, extra);
                }
    
                bindStudent(holder, infoRow, url);
            }
        }
        else {
            bindStudent(holder, infoRow, url);
        }
    }
    
    private void bindStudent(final BaseViewHolder holder, StudentResponseBodyRow infoRow, String url) {
        // An empty or missing face URL shows the not-entered marker and a non-empty one hides it;
        // the photo load below runs in both cases.
        if (isNotEmptyText(url)) {
            holder.setVisible(R.id.tv_face_item_not_entry, false);
        } else {
            holder.setVisible(R.id.tv_face_item_not_entry, true);
        }
    
        // Each bind stores a fresh token on the item view. A recycled holder rebound to another
        // row gets a new token, so a slower load from its old row fails the identity check in the
        // callbacks and is dropped instead of showing the wrong face.
        final Object photoToken = new Object();
        holder.itemView.setTag(R.id.img_face_item_stu_header, photoToken);
        ImageLoader.with(context)
                .url(url)
                .error(R.drawable.ym_basicres_default_large_header)
                .placeholder(R.drawable.ym_basicres_default_large_header)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                            glideAnimation) {
                        // Reference comparison with this bind's token; a mismatch means the holder
                        // was rebound after this load started, so a late success or error drawable
                        // cannot overwrite a newer row.
                        if (holder.itemView.getTag(R.id.img_face_item_stu_header) != photoToken) {
                            return;
                        }
                        holder.setImageDrawable(R.id.img_face_item_stu_header, resource);
                    }
    
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (holder.itemView.getTag(R.id.img_face_item_stu_header) != photoToken) {
                            return;
                        }
                        holder.setImageDrawable(R.id.img_face_item_stu_header, errorDrawable);
                    }
                });
    
        String stuName = infoRow.getStudentName();
        if (isNotEmptyText(stuName)) {
            // Non-empty names are parsed as HTML, so markup inside the name shows as styled text
            // rather than literally; empty or null names go through safeString instead.
            holder.setSpannedText(R.id.tv_face_item_name, Html.fromHtml(stuName));
        } else {
            holder.setText(R.id.tv_face_item_name, StringUtils.safeString(stuName));
        }
    
        String stuId = infoRow.getStudentNumber();
        if (isNotEmptyText(stuId)) {
            // The student number is handled the same way: it is parsed as HTML when present and
            // passed through safeString otherwise.
            holder.setSpannedText(R.id.tv_face_item_stu_id, Html.fromHtml(stuId));
        } else {
            holder.setText(R.id.tv_face_item_stu_id, StringUtils.safeString(infoRow.getStudentNumber()));
        }
    }
    
    
    /**
     * Holder for type 48 rows; it adds nothing to BaseViewHolder, and onBindItem uses it to tell
     * title rows apart with instanceof.
     */
    class TitleViewHolder extends BaseViewHolder<StudentResponseBodyRow> {
        
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
