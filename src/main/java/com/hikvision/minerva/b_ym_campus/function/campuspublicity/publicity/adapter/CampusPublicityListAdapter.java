/*
 * Shows a list of campus publicity rows in a RecyclerView with three row layouts, chosen by each
 * row's content type: image-text, video, and plain text for anything else. getItemViewType maps a
 * row to a type number. onCreateViewHolder inflates the matching layout and holder class, and
 * onBindViewHolder casts the holder back by the same number and fills in the title, time, author,
 * cover image and a publish-state flag. After the title is set, a posted task reads its line count
 * and adjusts the gap above the time line. The adapter owns its list: setItems, addItems and
 * clearItems change it and redraw the whole list, and row clicks go to one optional listener.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.adapter;

import android.content.Context;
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
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.b_ym_campus.enums.DraftContentType;
import com.hikvision.minerva.b_ym_campus.enums.DraftPublishState;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Type numbers must agree across getItemViewType, onCreateViewHolder and onBindViewHolder: 2 is
 * image-text with ImageTextVH, 3 is video with VideoVH, and 1 or any other value is plain text
 * with TextVH. A mismatch would make the holder casts in onBindViewHolder throw
 * ClassCastException.
 */
public class CampusPublicityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 上下文 */
    private Context context;

    /** item数据集合 */
    private List<CampusPublicityResRow> items;

    /** item监听器 */
    private OnItemClickListener listener;

    /**
     * Holder for plain-text rows. Unlike the other two it has no image view, but it holds
     * flagLayout, the wrapper that is hidden along with the flag when a row has no publish state
     * to show.
     */
    public static class TextVH extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView authorView;
        private TextView flagView;
        private LinearLayout flagLayout;
        private LinearLayout timeLayout;
        private LinearLayout containerLayout;

        public TextVH(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.publicity_item_id_title);
            timeView = (TextView) itemView.findViewById(R.id.publicity_item_id_time);
            authorView = (TextView) itemView.findViewById(R.id.publicity_item_id_author);
            flagView = (TextView) itemView.findViewById(R.id.publicity_item_id_pre_publish_flag);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.publicity_item_id_pre_publish_flag_ll);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.publicity_item_id_time_ll);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.item_id_container);
        }
    }

    /**
     * Holder for image-text rows; its views are looked up once here, so binding does not search
     * the view tree again on each scroll.
     */
    public static class ImageTextVH extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView authorView;
        private ImageView imageView;
        private TextView flagView;
        private LinearLayout timeLayout;
        private LinearLayout containerLayout;

        public ImageTextVH(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.publicity_item_id_title);
            timeView = (TextView) itemView.findViewById(R.id.publicity_item_id_time);
            authorView = (TextView) itemView.findViewById(R.id.publicity_item_id_author);
            imageView = (ImageView) itemView.findViewById(R.id.publicity_item_id_img);
            flagView = (TextView) itemView.findViewById(R.id.publicity_item_id_pre_publish_flag);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.publicity_item_id_time_ll);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.item_id_container);
        }
    }

    /**
     * Holder for video rows, using the same view ids as ImageTextVH; the two differ only in the
     * layout inflated for them and in the placeholder image used while binding.
     */
    public static class VideoVH extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView authorView;
        private ImageView imageView;
        private TextView flagView;
        private LinearLayout timeLayout;
        private LinearLayout containerLayout;

        public VideoVH(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.publicity_item_id_title);
            timeView = (TextView) itemView.findViewById(R.id.publicity_item_id_time);
            authorView = (TextView) itemView.findViewById(R.id.publicity_item_id_author);
            imageView = (ImageView) itemView.findViewById(R.id.publicity_item_id_img);
            flagView = (TextView) itemView.findViewById(R.id.publicity_item_id_pre_publish_flag);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.publicity_item_id_time_ll);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.item_id_container);
        }
    }

    /**
     * 构造方法
     *
     * @param context context
     * @param items list
     */
    public CampusPublicityListAdapter(Context context, List<CampusPublicityResRow> items) {
        // Kept for inflating layouts, reading resources and converting dp values while binding.
        this.context = context;
        // The field is still unset during construction, so a fresh list is created here and the
        // adapter never keeps the caller's list object.
        if (this.items == null) {
            this.items = new ArrayList<CampusPublicityResRow>();
        }
        // A null argument leaves the list empty. Otherwise the rows are copied in, so later
        // changes to the caller's list are not seen until setItems or addItems is called.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, and 1 or any unknown value falls to the plain-text
        // layout. Inflating with the parent and false gives the row the parent's layout params
        // without attaching it, since RecyclerView attaches rows itself.
        switch (viewType){
            case 2:
                //图文
                View respViewImgText = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_publicity_content_img, parent, false);
                ImageTextVH resHolderImgText = new ImageTextVH(respViewImgText);
                return resHolderImgText;
            case 3:
                //视频
                View respViewVideo = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_publicity_content_video, parent, false);
                VideoVH resHolderVideo = new VideoVH(respViewVideo);
                return resHolderVideo;
            default:
                //纯文本
                View respViewText = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_publicity_content_text, parent, false);
                TextVH resHolderText = new TextVH(respViewText);
                return resHolderText;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position < 0 || position > this.getItemCount()) {
            return;
        }
        // The type is recomputed from the same row, so it matches the holder built for it in
        // onCreateViewHolder, which is what makes the casts below valid.
        int type = getItemViewType(position);
        CampusPublicityResRow bean = items.get(position);

        switch (type) {
            case 2:
                //图文
                ImageTextVH imageTextVH = (ImageTextVH) holder;
                // Margins are set on every bind because holders are recycled. A holder first bound
                // at position 0 with an 8dp top margin can later show a lower row, which must get
                // 2dp. Both cases keep 14dp left and right and no bottom margin.
                LinearLayout.LayoutParams containerLlayoutimgText = (LinearLayout.LayoutParams) imageTextVH.containerLayout.getLayoutParams();
                if (position == 0){
                    containerLlayoutimgText.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 8), ScreenUtils.dp2px(context, 14), 0);
                }else{
                    containerLlayoutimgText.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 2), ScreenUtils.dp2px(context, 14), 0);
                }
                // Setting the changed params back makes the view lay itself out again with the new
                // margins.
                imageTextVH.containerLayout.setLayoutParams(containerLlayoutimgText);
                // Titles are parsed as HTML, so tags in them are rendered rather than shown as
                // text. An empty or null title clears the view, so a recycled holder does not keep
                // the old title.
                if (!TextUtils.isEmpty(bean.getPublicityTitle())) {
                    imageTextVH.titleView.setText(Html.fromHtml(bean.getPublicityTitle()));
                    // The line count is only known after the TextView has laid out the new text,
                    // so the margin adjustment is posted to run after that pass rather than read
                    // right away.
                    imageTextVH.titleView.post(() -> adjustTimeMargin(imageTextVH));
                } else {
                    imageTextVH.titleView.setText("");
                }
                // Each missing text field is reset to an empty string, again so a recycled row
                // never shows a previous row's values.
                if (!TextUtils.isEmpty(bean.getCreateTime())) {
                    imageTextVH.timeView.setText(bean.getCreateTime());
                } else {
                    imageTextVH.timeView.setText("");
                }
                if (!TextUtils.isEmpty(bean.getPublisherName())) {
                    imageTextVH.authorView.setText(bean.getPublisherName());
                } else {
                    imageTextVH.authorView.setText("");
                }
                // With a URL, Glide shows the placeholder while loading and crops the image to
                // fill the view; dontAnimate makes the image appear without a fade.
                if (!TextUtils.isEmpty(bean.getResourceUrl())) {
                    Glide.with(context).load(bean.getResourceUrl()).centerCrop().placeholder(R.mipmap.ym_campus_img_placeholder_ic).dontAnimate().into(imageTextVH.imageView);
                } else {
                    // Without a URL the placeholder itself is loaded as the image. Going through
                    // Glide rather than setting the image directly also replaces any request still
                    // bound to this view from a recycled row.
                    Glide.with(context).load(Integer.valueOf(R.mipmap.ym_campus_img_placeholder_ic)).centerCrop().dontAnimate().into(imageTextVH.imageView);
                }

                // The flag shows a yellow badge for a pre-publish status and a primary-colour
                // badge for published, and is hidden for any other or null status. Comparing from
                // the enum code's side keeps a null status from throwing.
                if(DraftPublishState.PRE_PUBLISH.getCode().equals(bean.getPublicityStatus())){
                    imageTextVH.flagView.setBackground(this.context.getResources().getDrawable(R.drawable.ym_campus_list_flag_yellow_bg));
                    imageTextVH.flagView.setText(this.context.getResources().getString(R.string.ym_campus_publicity_pre_publish));
                    imageTextVH.flagView.setVisibility(View.VISIBLE);
                }else if(DraftPublishState.PUBLISHED.getCode().equals(bean.getPublicityStatus())){
                    imageTextVH.flagView.setBackground(this.context.getResources().getDrawable(R.drawable.ym_campus_list_flag_dart_primary_bg));
                    imageTextVH.flagView.setText(this.context.getResources().getString(R.string.ym_campus_publicity_alreay_publish));
                    imageTextVH.flagView.setVisibility(View.VISIBLE);
                }else{
                    imageTextVH.flagView.setVisibility(View.GONE);
                }
                break;
            case 3:
                //视频
                VideoVH videoVH = (VideoVH) holder;
                LinearLayout.LayoutParams containerLlayoutVideo = (LinearLayout.LayoutParams) videoVH.containerLayout.getLayoutParams();
                if (position == 0){
                    containerLlayoutVideo.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 8), ScreenUtils.dp2px(context, 14), 0);
                }else{
                    containerLlayoutVideo.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 2), ScreenUtils.dp2px(context, 14), 0);
                }
                videoVH.containerLayout.setLayoutParams(containerLlayoutVideo);

                // Same title handling as image-text rows, with the margin pass run on the VideoVH
                // overload.
                if (!TextUtils.isEmpty(bean.getPublicityTitle())) {
                    videoVH.titleView.setText(Html.fromHtml(bean.getPublicityTitle()));
                    videoVH.titleView.post(() -> adjustTimeMargin(videoVH));
                } else {
                    videoVH.titleView.setText("");
                }
                if (!TextUtils.isEmpty(bean.getCreateTime())) {
                    videoVH.timeView.setText(bean.getCreateTime());
                } else {
                    videoVH.timeView.setText("");
                }
                if (!TextUtils.isEmpty(bean.getPublisherName())) {
                    videoVH.authorView.setText(bean.getPublisherName());
                } else {
                    videoVH.authorView.setText("");
                }
                if (!TextUtils.isEmpty(bean.getResourceUrl())) {
                    // Video rows use their own placeholder, both while a cover URL loads and when
                    // there is no URL.
                    Glide.with(context).load(bean.getResourceUrl()).placeholder(R.mipmap.ym_campus_video_placeholder_ic).centerCrop().dontAnimate().into(videoVH.imageView);
                } else {
                    Glide.with(context).load(Integer.valueOf(R.mipmap.ym_campus_video_placeholder_ic)).centerCrop().dontAnimate().into(videoVH.imageView);
                }

                if(DraftPublishState.PRE_PUBLISH.getCode().equals(bean.getPublicityStatus())){
                    videoVH.flagView.setBackground(this.context.getResources().getDrawable(R.drawable.ym_campus_list_flag_yellow_bg));
                    videoVH.flagView.setText(this.context.getResources().getString(R.string.ym_campus_publicity_pre_publish));
                    videoVH.flagView.setVisibility(View.VISIBLE);
                }else if(DraftPublishState.PUBLISHED.getCode().equals(bean.getPublicityStatus())){
                    videoVH.flagView.setBackground(this.context.getResources().getDrawable(R.drawable.ym_campus_list_flag_dart_primary_bg));
                    videoVH.flagView.setText(this.context.getResources().getString(R.string.ym_campus_publicity_alreay_publish));
                    videoVH.flagView.setVisibility(View.VISIBLE);
                }else{
                    videoVH.flagView.setVisibility(View.GONE);
                }
                break;
            default:
                // Type 1 and any unknown type land here, matching the TextVH built by the default
                // case of onCreateViewHolder.
                TextVH textHolder =  (TextVH) holder;
                LinearLayout.LayoutParams containerLayoutLayoutParams = (LinearLayout.LayoutParams) textHolder.containerLayout.getLayoutParams();
                if (position == 0){
                    containerLayoutLayoutParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 8), ScreenUtils.dp2px(context, 14), 0);
                }else{
                    containerLayoutLayoutParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 2), ScreenUtils.dp2px(context, 14), 0);
                }
                textHolder.containerLayout.setLayoutParams(containerLayoutLayoutParams);

                if (!TextUtils.isEmpty(bean.getPublicityTitle())) {
                    textHolder.titleView.setText(Html.fromHtml(bean.getPublicityTitle()));
                    textHolder.titleView.post(() -> adjustTimeMargin(textHolder));
                } else {
                    textHolder.titleView.setText("");
                }
                if (!TextUtils.isEmpty(bean.getCreateTime())) {
                    textHolder.timeView.setText(bean.getCreateTime());
                } else {
                    textHolder.timeView.setText("");
                }
                if (!TextUtils.isEmpty(bean.getPublisherName())) {
                    textHolder.authorView.setText(bean.getPublisherName());
                } else {
                    textHolder.authorView.setText("");
                }

                // Plain-text rows use the v2 badge backgrounds and toggle flagLayout together with
                // the flag, so a row without a status also loses the wrapper's space.
                if(DraftPublishState.PRE_PUBLISH.getCode().equals(bean.getPublicityStatus())){
                    textHolder.flagView.setBackground(this.context.getResources().getDrawable(R.drawable.ym_campus_list_flag_yellow_v2_bg));
                    textHolder.flagView.setText(this.context.getResources().getString(R.string.ym_campus_publicity_pre_publish));
                    textHolder.flagView.setVisibility(View.VISIBLE);
                    textHolder.flagLayout.setVisibility(View.VISIBLE);
                }else if(DraftPublishState.PUBLISHED.getCode().equals(bean.getPublicityStatus())){
                    textHolder.flagView.setBackground(this.context.getResources().getDrawable(R.drawable.ym_campus_list_flag_dart_primary_v2_bg));
                    textHolder.flagView.setText(this.context.getResources().getString(R.string.ym_campus_publicity_alreay_publish));
                    textHolder.flagView.setVisibility(View.VISIBLE);
                    textHolder.flagLayout.setVisibility(View.VISIBLE);
                }else{
                    textHolder.flagView.setVisibility(View.GONE);
                    textHolder.flagLayout.setVisibility(View.GONE);
                }
                break;
        }

        // A new listener is set on each bind and captures this bind's position. Every data change
        // in this adapter calls notifyDataSetChanged, which rebinds the visible rows and so
        // refreshes the captured value.
        holder.itemView.setOnClickListener((view) -> {
            onItemClicked(position, view);
        });
    }

    /**
     * 图文类型item的title和time之间间隙
     *
     * @param itemHolder
     */
    private void adjustTimeMargin(ImageTextVH itemHolder) {
        // Example: a title that wraps onto two lines gives lineSize 2 and a 6dp gap above the time
        // line, while a one-line title gives 10dp. A count of 0 also takes the 10dp branch.
        int lineSize = itemHolder.titleView.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHolder.timeLayout.getLayoutParams();
        if (lineSize <= 1) {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 10), 0, 0);
        } else {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 6), 0, 0);
        }
        itemHolder.timeLayout.setLayoutParams(layoutParams);
    }

    /**
     * 视频类型item的title和time之间间隙
     *
     * @param itemHolder
     */
    private void adjustTimeMargin(VideoVH itemHolder) {
        // Same rule for video rows: at most one title line gives 10dp, and more lines give 6dp.
        int lineSize = itemHolder.titleView.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHolder.timeLayout.getLayoutParams();
        if (lineSize <= 1) {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 10), 0, 0);
        } else {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 6), 0, 0);
        }
        itemHolder.timeLayout.setLayoutParams(layoutParams);
    }

    /**
     * 纯文本类型item的title和time之间间隙
     *
     * @param itemHolder
     */
    private void adjustTimeMargin(TextVH itemHolder) {
        // Same rule for plain-text rows; the three overloads differ only in the holder class they
        // accept.
        int lineSize = itemHolder.titleView.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHolder.timeLayout.getLayoutParams();
        if (lineSize <= 1) {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 10), 0, 0);
        } else {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 6), 0, 0);
        }
        itemHolder.timeLayout.setLayoutParams(layoutParams);
    }

    /**
     * 处理item点击事件
     *
     * @param position
     * @param view
     */
    private void onItemClicked(int position, View view) {
        // Clicks are ignored until setOnItemClickListener is called. The listener receives both
        // the position and the row read from the current list.
        if (listener != null) {
            listener.onItemClick(position, items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the row at the given position, so the position must be within the list. A
        // publicityType that is null or matches neither code gives 1.
        CampusPublicityResRow campusPublicityResRow = items.get(position);
        // Codes are compared from the enum side with equals, so a null type never throws here.
        if(DraftContentType.IMAGE_TEXT.getCode().equals(campusPublicityResRow.getPublicityType())){
            //图文
            return 2;
        }else if(DraftContentType.VIDEO.getCode().equals(campusPublicityResRow.getPublicityType())){
            //视频
            return 3;
        }else{
            //纯文本
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the adapter's own list, which every mutator below changes before it
        // notifies.
        return items.size();
    }

    /**
     * 获取item数据集合
     *
     * @return List
     */
    public List<CampusPublicityResRow> getItems() {
        // Returns the live internal list, not a copy. The RecyclerView learns of changes made
        // through it only after a notify call, such as the one in setItems or clearItems.
        return this.items;
    }

    /**
     * 设置item数据
     *
     * @param items
     */
    public void setItems(List<CampusPublicityResRow> items) {
        // Replaces the content in place, keeping the same list object that getItems returns.
        // Unlike the constructor, this needs a non-null argument. A full refresh is requested
        // rather than per-item change events.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * 追加item数据
     *
     * @param items
     */
    public void addItems(List<CampusPublicityResRow> items) {
        // Appends after the existing rows, but the whole list is still redrawn, not just the new
        // range.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * 清空item数据
     */
    public void clearItems() {
        // After clearing, getItemCount is 0 and the refresh removes every row.
        this.items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 设置item监听器
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Passing null turns click handling off, because onItemClicked checks for null.
        this.listener = listener;
    }

    /**
     * item监听器接口定义
     */
    public interface OnItemClickListener {
        /**
         * Called from the row's click handler on the main thread, with the bound position and its
         * row.
         */
        void onItemClick(int position, CampusPublicityResRow data);
    }
}
