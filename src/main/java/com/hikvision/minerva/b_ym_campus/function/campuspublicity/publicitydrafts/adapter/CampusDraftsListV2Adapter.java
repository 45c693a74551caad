/*
 * Shows draft rows in a RecyclerView with three item layouts, text, image-text and video, chosen
 * per row by matching its publicity type against DraftContentType codes. Each bind fills in title,
 * time and author, loads a cover with Glide where the layout has one, and shows a grey
 * not-published flag. It then attaches click and long-click listeners through bindItemListeners.
 * In edit mode a tap toggles the row's isSelected flag and reports through the all-choose listener
 * whether every row is selected. selectAll, setEditMode and the row setters change the shared rows
 * list and the allSelected flag, then rebind everything with notifyDataSetChanged.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.enums.DraftContentType;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 校园圈草稿箱适配器
 */
public class CampusDraftsListV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each one maps to its own item layout and holder class.
     */
    private static final int VIEW_TYPE_NORMAL = 0x01;

    private static final int VIEW_TYPE_IMG_TXT = 0x02;

    private static final int VIEW_TYPE_VIDEO = 0x03;

    /**
     * The item-click listener receives taps outside edit mode; the long-click listener receives
     * every long press in either mode.
     */
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnSelectListener selectListener;
    private OnAllChooseListener allChooseListener;

    private Context context;

    /**
     * Adapter-owned list created in the constructor; setRows, appendRows, clearRows and the remove
     * methods change it in place. The row objects inside belong to the caller, so isSelected flags
     * written here are visible to whoever holds those rows.
     */
    private List<CampusPublicityResRow> rows;

    private Drawable uncheckedDrawable;
    private Drawable checkedDrawable;

    /**
     * Read at bind time and captured into each item's click lambda, so a change takes effect on
     * taps only after the rebind that setEditMode triggers.
     */
    private boolean editMode = false;
    // 外部记录，是否用户执行了全选操作
    private boolean allSelected = false;

    /**
     * Copies the given rows into a new list, so later clear and addAll calls never touch the
     * caller's list; null rows gives an empty adapter. Both check drawables are loaded once here
     * and shared by every holder.
     */
    public CampusDraftsListV2Adapter(Context context, List<CampusPublicityResRow> rows) {
        this.context = context;
        if (this.rows == null) {
            this.rows = new ArrayList<CampusPublicityResRow>();
        }
        if(rows != null)
            this.rows.addAll(rows);
        this.uncheckedDrawable = context.getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic);
        this.checkedDrawable = context.getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout for the view type; any code other than the three known ones falls
        // back to the text layout and TextVH.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_publicity_content_text,parent,false);
                TextVH textVH = new TextVH(view);
                return textVH;
            }
            case VIEW_TYPE_IMG_TXT:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_publicity_content_img,parent,false);
                ImageTextVH imageTextVH = new ImageTextVH(view);
                return imageTextVH;
            }
            case VIEW_TYPE_VIDEO:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_publicity_content_video,parent,false);
                VideoVH videoVH = new VideoVH(view);
                return videoVH;
            }
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_publicity_content_text,parent,false);
                TextVH textVH = new TextVH(view);
                return textVH;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(position < 0 || position > getItemCount())
            return;

        // The type is computed again from the row, so the cast below matches the holder that
        // onCreateViewHolder made for the same type.
        int viewType = getItemViewType(position);
        CampusPublicityResRow row = rows.get(position);

        switch (viewType) {
            case VIEW_TYPE_NORMAL:
            {
                TextVH normalVH = (TextVH)holder;
                // As in the other two branches, the first item gets an 8dp top margin and later
                // items 2dp, each with 14dp sides.
                LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams)normalVH.containerLayout.getLayoutParams();
                if (position == 0) {
                    containerParams.setMargins(ScreenUtils.dp2px(context,14),ScreenUtils.dp2px(context,8),ScreenUtils.dp2px(context,14),0);
                }
                else {
                    containerParams.setMargins(ScreenUtils.dp2px(context,14),ScreenUtils.dp2px(context,2),ScreenUtils.dp2px(context,14),0);
                }
                normalVH.containerLayout.setLayoutParams(containerParams);

                if(!TextUtils.isEmpty(row.getPublicityTitle())) {
                    normalVH.titleTv.setText(Html.fromHtml(row.getPublicityTitle()));
                    // Posted because getLineCount only has a meaningful value after the title has
                    // been laid out; the runnable then sets the time row's top margin.
                    normalVH.titleTv.post(new Runnable() {
                        @Override
                        public void run() {
                            adjustTextMargin(normalVH);
                        }
                    });
                }
                else
                    normalVH.titleTv.setText("");

                // Empty values are written as empty text so that a recycled holder does not keep
                // the previous row's time or author.
                if(!TextUtils.isEmpty(row.getCreateTime()))
                    normalVH.timeTv.setText(row.getCreateTime());
                else
                    normalVH.timeTv.setText("");

                if(!TextUtils.isEmpty(row.getPublisherName()))
                    normalVH.authorTv.setText(row.getPublisherName());
                else
                    normalVH.authorTv.setText("");

                // The grey flag with the ym_campus_publicity_no_publish string is shown on every
                // item in every branch; only the text layout also has a flag container, which is
                // made visible here.
                normalVH.preFlagTv.setBackground(context.getResources().getDrawable(R.drawable.ym_campus_list_flag_grey_v2_bg));
                normalVH.preFlagTv.setText(context.getResources().getString(R.string.ym_campus_publicity_no_publish));
                normalVH.preFlagTv.setVisibility(View.VISIBLE);
                normalVH.preFlagLayout.setVisibility(View.VISIBLE);

                if (editMode) {
                    normalVH.checkIv.setVisibility(View.VISIBLE);
                }
                else {
                    normalVH.checkIv.setVisibility(View.GONE);
                }

                // Listeners are set again on each bind because they capture this bind's editMode,
                // position, row and check icon.
                bindItemListeners(normalVH.itemView, editMode, position, row, normalVH.checkIv);

                // 如果用户执行了全选
                if (allSelected) {
                    normalVH.checkIv.setImageDrawable(checkedDrawable);
                }
                // 如果用户没有执行全选,且该项被选定
                else if (row.isSelected) {
                    normalVH.checkIv.setImageDrawable(checkedDrawable);
                }
                else {
                    normalVH.checkIv.setImageDrawable(uncheckedDrawable);
                }
                break;
            }
            case VIEW_TYPE_IMG_TXT:
            {
                ImageTextVH imageTextVH = (ImageTextVH)holder;
                LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams)imageTextVH.containerLayout.getLayoutParams();
                if (position == 0) {
                    containerParams.setMargins(ScreenUtils.dp2px(context,14),ScreenUtils.dp2px(context,8),ScreenUtils.dp2px(context,14),0);
                }
                else {
                    containerParams.setMargins(ScreenUtils.dp2px(context,14),ScreenUtils.dp2px(context,2),ScreenUtils.dp2px(context,14),0);
                }
                imageTextVH.containerLayout.setLayoutParams(containerParams);
                if(!TextUtils.isEmpty(row.getPublicityTitle())) {
                    imageTextVH.titleTv.setText(Html.fromHtml(row.getPublicityTitle()));
                    imageTextVH.titleTv.post(new Runnable() {
                        @Override
                        public void run() {
                            adjustImageTextMargin(imageTextVH);
                        }
                    });
                }
                else
                    imageTextVH.titleTv.setText("");
                if(!TextUtils.isEmpty(row.getCreateTime()))
                    imageTextVH.timeTv.setText(row.getCreateTime());
                else
                    imageTextVH.timeTv.setText("");
                if(!TextUtils.isEmpty(row.getPublisherName()))
                    imageTextVH.authorTv.setText(row.getPublisherName());
                else
                    imageTextVH.authorTv.setText("");

                // A non-empty resource URL is loaded with the image placeholder shown while it
                // loads. Otherwise the placeholder itself is loaded, replacing any picture left in
                // the recycled view. dontAnimate and centerCrop keep the cover static and filling
                // its frame.
                if(!TextUtils.isEmpty(row.getResourceUrl()))
                    Glide.with(context).load(row.getResourceUrl())
                            .placeholder(R.mipmap.ym_campus_img_placeholder_ic) // 占位图
                            .dontAnimate()
                            .centerCrop()
                            .into(imageTextVH.imageIv);
                else
                    Glide.with(context).load(R.mipmap.ym_campus_img_placeholder_ic)
                            .dontAnimate()
                            .centerCrop()
                            .into(imageTextVH.imageIv);

                imageTextVH.preFlagTv.setBackground(context.getResources().getDrawable(R.drawable.ym_campus_list_flag_grey_v2_bg));
                imageTextVH.preFlagTv.setText(context.getResources().getString(R.string.ym_campus_publicity_no_publish));
                imageTextVH.preFlagTv.setVisibility(View.VISIBLE);
                if (editMode) {
                    imageTextVH.checkIv.setVisibility(View.VISIBLE);
                }
                else {
                    imageTextVH.checkIv.setVisibility(View.GONE);
                }

                bindItemListeners(imageTextVH.itemView, editMode, position, row, imageTextVH.checkIv);

                // 如果用户执行了全选
                if (allSelected) {
                    imageTextVH.checkIv.setImageDrawable(checkedDrawable);
                }
                // 如果用户没有执行全选,且该项被选定
                else if (row.isSelected) {
                    imageTextVH.checkIv.setImageDrawable(checkedDrawable);
                }
                else {
                    imageTextVH.checkIv.setImageDrawable(uncheckedDrawable);
                }
                break;
            }
            case VIEW_TYPE_VIDEO:
            {
                VideoVH videoVH = (VideoVH)holder;
                LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams)videoVH.containerLayout.getLayoutParams();
                if (position == 0) {
                    containerParams.setMargins(ScreenUtils.dp2px(context,14),ScreenUtils.dp2px(context,8),ScreenUtils.dp2px(context,14),0);
                }
                else {
                    containerParams.setMargins(ScreenUtils.dp2px(context,14),ScreenUtils.dp2px(context,2),ScreenUtils.dp2px(context,14),0);
                }
                videoVH.containerLayout.setLayoutParams(containerParams);
                if(!TextUtils.isEmpty(row.getPublicityTitle())) {
                    videoVH.titleTv.setText(Html.fromHtml(row.getPublicityTitle()));
                    videoVH.titleTv.post(new Runnable() {
                        @Override
                        public void run() {
                            adjustVideoMargin(videoVH);
                        }
                    });
                }
                else
                    videoVH.titleTv.setText("");
                if(!TextUtils.isEmpty(row.getCreateTime()))
                    videoVH.timeTv.setText(row.getCreateTime());
                else
                    videoVH.timeTv.setText("");
                if(!TextUtils.isEmpty(row.getPublisherName()))
                    videoVH.authorTv.setText(row.getPublisherName());
                else
                    videoVH.authorTv.setText("");

                // Same loading as the image-text cover, but with the video placeholder.
                if(!TextUtils.isEmpty(row.getResourceUrl()))
                    Glide.with(context).load(row.getResourceUrl())
                            .placeholder(R.mipmap.ym_campus_video_placeholder_ic) // 占位图
                            .dontAnimate()
                            .centerCrop()
                            .into(videoVH.imageIv);
                else
                    Glide.with(context).load(R.mipmap.ym_campus_video_placeholder_ic)
                            .dontAnimate()
                            .centerCrop()
                            .into(videoVH.imageIv);

                videoVH.preFlagTv.setBackground(context.getResources().getDrawable(R.drawable.ym_campus_list_flag_grey_v2_bg));
                videoVH.preFlagTv.setText(context.getResources().getString(R.string.ym_campus_publicity_no_publish));
                videoVH.preFlagTv.setVisibility(View.VISIBLE);
                if (editMode) {
                    videoVH.checkIv.setVisibility(View.VISIBLE);
                }
                else {
                    videoVH.checkIv.setVisibility(View.GONE);
                }

                bindItemListeners(videoVH.itemView, editMode, position, row, videoVH.checkIv);


                // 如果用户执行了全选
                if (allSelected) {
                    videoVH.checkIv.setImageDrawable(checkedDrawable);
                }
                // 如果用户没有执行全选,且该项被选定
                else if (row.isSelected) {
                    videoVH.checkIv.setImageDrawable(checkedDrawable);
                }
                else {
                    videoVH.checkIv.setImageDrawable(uncheckedDrawable);
                }
                break;
            }
            // Never reached for types from getItemViewType, which only returns the three codes.
            default:
                break;
        }
    }

    /**
     * A row whose publicity type equals the image-text code gets the image layout, and one equal
     * to the video code gets the video layout. Any other value, including null, falls back to the
     * text layout.
     */
    @Override
    public int getItemViewType(int position) {
        CampusPublicityResRow row = rows.get(position);
        if (DraftContentType.IMAGE_TEXT.getCode().equals(row.getPublicityType()))
            return VIEW_TYPE_IMG_TXT;
        if (DraftContentType.VIDEO.getCode().equals(row.getPublicityType()))
            return VIEW_TYPE_VIDEO;
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * 获取所有草稿
     */
    public  List<CampusPublicityResRow> getAllRows() {

        // Returns the adapter's own list, not a copy, so edits made through it change what the
        // adapter shows once it is notified.
        return rows;
    }


    /**
     * Gives the time row a 10dp top margin when the title fits on one line or reports 0 lines, and
     * 6dp when it wraps; for example, a three-line title gets 6dp.
     */
    private void adjustImageTextMargin(ImageTextVH holder) {
        int lineCount = holder.titleTv.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.timeLayout.getLayoutParams();
        if (lineCount <= 1) {
            layoutParams.setMargins(0,ScreenUtils.dp2px(context,10),0,0);
        }
        else {
            layoutParams.setMargins(0,ScreenUtils.dp2px(context,6),0,0);
        }
        holder.timeLayout.setLayoutParams(layoutParams);
    }


    /**
     * Same margin rule as adjustImageTextMargin, applied to the video holder.
     */
    private void adjustVideoMargin(VideoVH holder) {
        int lineCount = holder.titleTv.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.timeLayout.getLayoutParams();
        if (lineCount <= 1) {
            layoutParams.setMargins(0,ScreenUtils.dp2px(context,10),0,0);
        }
        else {
            layoutParams.setMargins(0,ScreenUtils.dp2px(context,6),0,0);
        }
        holder.timeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Same margin rule as adjustImageTextMargin, applied to the text holder.
     */
    private void adjustTextMargin(TextVH holder) {
        int lineCount = holder.titleTv.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.timeLayout.getLayoutParams();
        if (lineCount <= 1) {
            layoutParams.setMargins(0,ScreenUtils.dp2px(context,10),0,0);
        }
        else {
            layoutParams.setMargins(0,ScreenUtils.dp2px(context,6),0,0);
        }
        holder.timeLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置item的监听事件
     */
    private void bindItemListeners(View itemView,boolean editMode,int position, CampusPublicityResRow row, ImageView checkIv) {
        // Click and long click both go through the helpers below, with position and row fixed at
        // bind time.
        itemView.setOnClickListener(v->handleItemClick(editMode, row, checkIv, position, v));
        itemView.setOnLongClickListener(v-> handleItemLongClick(position,row,v));
    }

    /**
     * 处理项点击事件
     */
    private void handleItemClick(boolean editMode, CampusPublicityResRow row, ImageView checkIv, int position, View view) {
        if (editMode) {
            // Only this row's icon is redrawn, not the whole list. The all-chosen state is then
            // recounted from every row, and allSelected is cleared once any row is deselected.
            row.isSelected = !row.isSelected;
            if (!row.isSelected) {
                allSelected = false;
            }
            if (row.isSelected) {
                checkIv.setImageDrawable(checkedDrawable);
            }
            else {
                checkIv.setImageDrawable(uncheckedDrawable);
            }
            notifyAllChooseState();
        }
        else {
            // Outside edit mode a tap is passed on unchanged; with no listener set it is ignored.
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(position, row);
            }
        }
    }

    /**
     * 处理项长按事件
     */
    private boolean handleItemLongClick(int position, CampusPublicityResRow row, View view) {
        // Returns true whether or not a listener is set, so the long press is always consumed and
        // no click follows it.
        if (this.itemLongClickListener != null) {
            this.itemLongClickListener.onItemLongClick(position, row);
        }
        return true;
    }

    /**
     * Holder for the plain text layout; unlike the other two it has a flag container and no cover
     * image. Views are looked up once here and reused on each bind.
     */
    public static class TextVH extends RecyclerView.ViewHolder {
        private LinearLayout containerLayout;
        private TextView titleTv;
        private TextView timeTv;
        private TextView authorTv;
        private TextView preFlagTv;
        private LinearLayout preFlagLayout;
        private LinearLayout timeLayout;
        private ImageView checkIv;
        public TextVH(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.publicity_item_id_title);
            timeTv = itemView.findViewById(R.id.publicity_item_id_time);
            authorTv = itemView.findViewById(R.id.publicity_item_id_author);
            preFlagTv = itemView.findViewById(R.id.publicity_item_id_pre_publish_flag);
            preFlagLayout = itemView.findViewById(R.id.publicity_item_id_pre_publish_flag_ll);
            timeLayout = itemView.findViewById(R.id.publicity_item_id_time_ll);
            containerLayout = itemView.findViewById(R.id.item_id_container);
            checkIv = itemView.findViewById(R.id.item_id_check_iv);
        }
    }

    /**
     * Holder for the image-text layout, whose cover ImageView is filled by Glide during bind.
     */
    public static class ImageTextVH extends RecyclerView.ViewHolder {
        private LinearLayout containerLayout;
        private TextView titleTv;
        private TextView timeTv;
        private TextView authorTv;
        private ImageView imageIv;
        private TextView preFlagTv;
        private LinearLayout timeLayout;
        private ImageView checkIv;

        public ImageTextVH(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.publicity_item_id_title);
            timeTv = itemView.findViewById(R.id.publicity_item_id_time);
            authorTv = itemView.findViewById(R.id.publicity_item_id_author);
            imageIv = itemView.findViewById(R.id.publicity_item_id_img);
            preFlagTv = itemView.findViewById(R.id.publicity_item_id_pre_publish_flag);
            timeLayout = itemView.findViewById(R.id.publicity_item_id_time_ll);
            containerLayout = itemView.findViewById(R.id.item_id_container);
            checkIv = itemView.findViewById(R.id.item_id_check_iv);
        }
    }

    /**
     * Holder for the video layout; it has the same views as ImageTextVH and is bound the same way,
     * but with the video placeholder.
     */
    public static class VideoVH extends RecyclerView.ViewHolder {
        private LinearLayout containerLayout;
        private TextView titleTv;
        private TextView timeTv;
        private TextView authorTv;
        private ImageView imageIv;
        private TextView preFlagTv;
        private LinearLayout timeLayout;
        private ImageView checkIv;
        public VideoVH(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.publicity_item_id_title);
            timeTv = itemView.findViewById(R.id.publicity_item_id_time);
            authorTv = itemView.findViewById(R.id.publicity_item_id_author);
            imageIv = itemView.findViewById(R.id.publicity_item_id_img);
            preFlagTv = itemView.findViewById(R.id.publicity_item_id_pre_publish_flag);
            timeLayout = itemView.findViewById(R.id.publicity_item_id_time_ll);
            containerLayout = itemView.findViewById(R.id.item_id_container);
            checkIv = itemView.findViewById(R.id.item_id_check_iv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CampusPublicityResRow row);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, CampusPublicityResRow row);
    }

    public interface OnSelectListener {
        void onSelect(int position, CampusPublicityResRow row);
    }

    public interface OnAllChooseListener {
        void onAllChoose(boolean isChoose);
    }

    /**
     * 全选
     */
    public void selectAll(boolean chooseAll) {
        // Sets both the allSelected flag, which makes bind draw every check icon as checked, and
        // each row's own flag, so getSelectedRows agrees; chooseAll false clears both. The
        // all-choose listener is not called here.
        allSelected = chooseAll;
        if (rows != null) {
            for (CampusPublicityResRow row: rows) {
                row.isSelected = chooseAll;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置是否为编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Entering or leaving edit mode always starts with nothing selected and allSelected
        // cleared. All items are then rebound, so their check icons and captured editMode are
        // refreshed.
        this.editMode = editMode;
        allSelected = false;
        if (rows != null) {
            for (CampusPublicityResRow row: rows) {
                row.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置草稿列表
     */
    public void setRows(List<CampusPublicityResRow> rows) {
        // Clears in place, so the list returned earlier by getAllRows stays the one in use. While
        // allSelected is set, incoming rows are marked selected first, so a refresh during
        // select-all keeps them all chosen.
        this.rows.clear();
        if(allSelected) {
            for (CampusPublicityResRow row:rows) {
                row.isSelected = true;
            }
        }
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * 追加草稿
     */
    public void appendRows(List<CampusPublicityResRow> rows) {
        // Marks new rows as selected while select-all is active; for example, with allSelected
        // true, appending a page of 10 drafts adds 10 selected rows and every row stays chosen.
        if(allSelected) {
            for (CampusPublicityResRow row:rows) {
                row.isSelected = true;
            }
        }
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * 清空草稿
     */
    public void clearRows() {
        // Leaves allSelected and the edit mode unchanged; only the list is emptied.
        this.rows.clear();
        notifyDataSetChanged();
    }

    /**
     * 根据publicityId删除公告列表中的元素
     */
    public void removeRowById(String publicityId) {
        // Removes every row with a matching id, not just the first, using the iterator so that
        // removal during the loop is allowed; an empty id does nothing and skips the notify.
        if(!TextUtils.isEmpty(publicityId) && this.rows != null) {
            Iterator<CampusPublicityResRow> iterator = this.rows.iterator();
            while (iterator.hasNext()) {
                CampusPublicityResRow row = iterator.next();
                if (publicityId.equals(row.getPublicityId())) {
                    iterator.remove();
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 根据多个publicityId删除公告列表中的元素
     * @param publicityIds 要删除的publicityId列表
     */
    public void removeRowsById(List<String> publicityIds) {
        if(publicityIds != null && this.rows != null) {
            Iterator<CampusPublicityResRow> iterator;
            // Each id scans the whole list again, so the cost grows with ids times rows; ids with
            // no match are skipped, and a single notify covers all removals.
            for (String publicityId: publicityIds) {
                iterator = this.rows.iterator();
                while (iterator.hasNext()) {
                    CampusPublicityResRow row = iterator.next();
                    if (publicityId.equals(row.getPublicityId())) {
                        iterator.remove();
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获取所有被选定的rows
     */
    public List<CampusPublicityResRow> getSelectedRows() {
        // Builds a new list in display order from each row's isSelected flag; because selectAll
        // also sets those flags, the result covers select-all too.
        List<CampusPublicityResRow> rowsSelected = null;
        if (this.rows != null) {
            rowsSelected = new ArrayList<>();
            for (CampusPublicityResRow row: rows) {
                if (row.isSelected) {
                    rowsSelected.add(row);
                }
            }
        }
        return rowsSelected;
    }

    public void setOnItemClickListener(
            OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(
            OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * This listener is called only from taps in edit mode, not from selectAll or setEditMode.
     */
    public void setOnAllChooseListener(OnAllChooseListener allChooseListener) {
        this.allChooseListener = allChooseListener;
    }

    /**
     * 校验是否全部选中
     */
    private void notifyAllChooseState() {
        // Counts selected rows against the total: 4 rows with 3 selected reports false and 4 of 4
        // reports true; an empty list compares 0 with 0 and reports true.
        int allSelectedCount = 0;
        for (CampusPublicityResRow row: rows) {
            if (row.isSelected)
                allSelectedCount += 1;
        }
        boolean isChecked = allSelectedCount == rows.size();
        if (allChooseListener != null)
            allChooseListener.onAllChoose(isChecked);
    }
}
