/*
 * Shows a list of urgent notices in a RecyclerView, choosing one of three row layouts for each
 * notice from its content type: plain text, image with text, or video. getItemViewType maps each
 * notice's type code to a view type, and onCreateViewHolder inflates the matching layout into a
 * holder. onBindViewHolder then fills in the title, publisher, time and publish-state badge, and
 * for image and video rows a thumbnail loaded with Glide. The adapter keeps its own list of
 * notices; setNotices, appendNotices and clearNotices change it and then call notifyDataSetChanged
 * so every row is rebound. Taps on a row go through dispatchItemClick to an optional listener
 * registered with setOnItemClickListener.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.adapter;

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
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.enums.ContentType;
import com.hikvision.minerva.b_ym_campus.enums.PublishState;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class UrgentNoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, read drawables and strings, convert dp values and start Glide
     * loads.
     */
    private Context context;
    /**
     * Backing list owned by the adapter; the constructor and setNotices copy entries into it
     * rather than keeping the caller's list, so later changes to the caller's list do not reach
     * this one.
     */
    private List<UrgentNotice> notices;

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct.
     */
    private static final int ITEM_TYPE_TEXT = 1;
    private static final int ITEM_TYPE_IMAGE_TEXT = 2;
    private static final int ITEM_TYPE_VIDEO = 3;
    /**
     * Null until setOnItemClickListener is called; dispatchItemClick does nothing while it is
     * null.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Receives the position captured when the row was bound and the notice at that index in the
     * adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, UrgentNotice notice);
    }

    /**
     * A null caller list gives an empty adapter; otherwise the caller's entries are copied into a
     * new ArrayList.
     */
    public UrgentNoticeListAdapter(Context context, List<UrgentNotice> notices) {
        this.context = context;
        if (this.notices == null) {
            this.notices = new ArrayList<>();
        }
        if (notices != null) {
            this.notices.addAll(notices);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false so RecyclerView attaches the row itself; the
        // default reuses the text layout, though getItemViewType only produces the three defined
        // types.
        switch (viewType) {
            case ITEM_TYPE_TEXT:
                View textView = LayoutInflater.from(context).inflate(R.layout
                        .ym_campus_layout_item_urgent_notice_content_text, parent, false);
                return new TextVH(textView);

            case ITEM_TYPE_IMAGE_TEXT:
                View imageTextView = LayoutInflater.from(context).inflate(R.layout
                        .ym_campus_layout_item_urgent_notice_content_img, parent, false);
                return new ImageTextVH(imageTextView);

            case ITEM_TYPE_VIDEO:
                View videoView = LayoutInflater.from(context).inflate(R.layout
                        .ym_campus_layout_item_urgent_notice_content_video, parent, false);
                return new VideoVH(videoView);

            default:
                View view = LayoutInflater.from(context).inflate(R.layout
                        .ym_campus_layout_item_urgent_notice_content_text, parent, false);
                return new TextVH(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (pos >= 0 && pos <= getItemCount()) {
            // The view type is recomputed from the same notice, so the cast in each case matches
            // the holder class that onCreateViewHolder built for that type.
            int viewType = getItemViewType(pos);
            UrgentNotice notice = notices.get(pos);
            switch (viewType) {
                case ITEM_TYPE_TEXT:
                    final TextVH textVH = (TextVH) holder;
                    LinearLayout.LayoutParams linearParams =
                            (LinearLayout.LayoutParams) textVH.container.getLayoutParams();
                    // The first row gets an 8dp top margin and later rows 2dp, with 14dp left and
                    // right; the margins are set on every bind because a recycled view may have
                    // last shown a different position.
                    if (pos == 0) {
                        linearParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 8),
                                ScreenUtils.dp2px(context, 14), 0);
                    } else {
                        linearParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 2),
                                ScreenUtils.dp2px(context, 14), 0);
                    }
                    // Reassigning the params makes the container request a new layout with the
                    // changed margins.
                    textVH.container.setLayoutParams(linearParams);

                    // The title is parsed as HTML, so markup in it is rendered rather than shown
                    // literally. The margin adjustment is posted because getLineCount only
                    // reflects the new text after the TextView has been laid out again.
                    if (!TextUtils.isEmpty(notice.getNoticeTitle())) {
                        textVH.title.setText(Html.fromHtml(notice.getNoticeTitle()));
                        textVH.title.post(() -> adjustTimeMargin(textVH));
                    } else {
                        // Empty fields are set to "" explicitly so a recycled row does not keep
                        // the previous notice's text.
                        textVH.title.setText("");
                    }
                    if (!TextUtils.isEmpty(notice.getCreateTime())) {
                        textVH.time.setText(notice.getCreateTime());
                    } else {
                        textVH.time.setText("");
                    }
                    if (!TextUtils.isEmpty(notice.getPublisherName())) {
                        textVH.author.setText(notice.getPublisherName());
                    } else {
                        textVH.author.setText("");
                    }
                    // The status code decides the badge: pre-publish gets the yellow background,
                    // published gets the dark primary one, and any other status hides both the
                    // badge and its wrapper layout. Comparing from the enum side means a null
                    // status simply falls through to hidden. The text row uses the v2 drawables.
                    if (PublishState.PRE_PUBLISH.getCode().equals(notice.getNoticeStatus())) {
                        textVH.preFlag.setBackground(context.getResources()
                                .getDrawable(R.drawable.ym_campus_list_flag_yellow_v2_bg));
                        textVH.preFlag.setText(context.getResources().getString(R.string.ym_campus_publicity_pre_publish));
                        textVH.preFlag.setVisibility(View.VISIBLE);
                        textVH.preFlagLayout.setVisibility(View.VISIBLE);
                    } else if (PublishState.PUBLISHED.getCode().equals(notice.getNoticeStatus())) {
                        textVH.preFlag.setBackground(context.getResources()
                                .getDrawable(R.drawable.ym_campus_list_flag_dart_primary_v2_bg));
                        textVH.preFlag.setText(context.getResources().getString(R.string.ym_campus_publicity_alreay_publish));
                        textVH.preFlag.setVisibility(View.VISIBLE);
                        textVH.preFlagLayout.setVisibility(View.VISIBLE);
                    } else {
                        textVH.preFlag.setVisibility(View.GONE);
                        textVH.preFlagLayout.setVisibility(View.GONE);
                    }
                    break;
                // Uses the same margin, text and status handling as the text row and adds a
                // thumbnail; this layout has no badge wrapper, so only preFlag is toggled.
                case ITEM_TYPE_IMAGE_TEXT:
                    final ImageTextVH imageTextVH = (ImageTextVH) holder;
                    LinearLayout.LayoutParams linearImgTextParams =
                            (LinearLayout.LayoutParams) imageTextVH.container.getLayoutParams();
                    if (pos == 0) {
                        linearImgTextParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 8),
                                ScreenUtils.dp2px(context, 14), 0);
                    } else {
                        linearImgTextParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 2),
                                ScreenUtils.dp2px(context, 14), 0);
                    }
                    imageTextVH.container.setLayoutParams(linearImgTextParams);

                    if (!TextUtils.isEmpty(notice.getNoticeTitle())) {
                        imageTextVH.title.setText(Html.fromHtml(notice.getNoticeTitle()));
                        imageTextVH.title.post(() -> adjustTimeMargin(imageTextVH));
                    } else {
                        imageTextVH.title.setText("");
                    }
                    if (!TextUtils.isEmpty(notice.getCreateTime())) {
                        imageTextVH.time.setText(notice.getCreateTime());
                    } else {
                        imageTextVH.time.setText("");
                    }
                    if (!TextUtils.isEmpty(notice.getPublisherName())) {
                        imageTextVH.author.setText(notice.getPublisherName());
                    } else {
                        imageTextVH.author.setText("");
                    }
                    // With a URL, the placeholder shows while Glide loads. Without one, the
                    // placeholder resource itself is loaded so the ImageView replaces whatever
                    // image the recycled row last showed. dontAnimate skips the crossfade and
                    // centerCrop fills the view.
                    if (!TextUtils.isEmpty(notice.getResourceUrl())) {
                        Glide.with(context)
                                .load(notice.getResourceUrl())
                                .placeholder(R.mipmap.ym_campus_img_placeholder_ic)
                                .dontAnimate()
                                .centerCrop()
                                .into(imageTextVH.image);
                    } else {
                        Glide.with(context)
                                .load(Integer.valueOf(R.mipmap.ym_campus_img_placeholder_ic))
                                .dontAnimate()
                                .centerCrop()
                                .into(imageTextVH.image);
                    }
                    // The badge here uses the non-v2 yellow and dark primary drawables, unlike the
                    // text row; any other status hides it.
                    if (PublishState.PRE_PUBLISH.getCode().equals(notice.getNoticeStatus())) {
                        imageTextVH.preFlag.setBackground(context.getResources()
                                .getDrawable(R.drawable.ym_campus_list_flag_yellow_bg));
                        imageTextVH.preFlag.setText(context.getResources().getString(R.string.ym_campus_publicity_pre_publish));
                        imageTextVH.preFlag.setVisibility(View.VISIBLE);
                    } else if (PublishState.PUBLISHED.getCode().equals(notice.getNoticeStatus())) {
                        imageTextVH.preFlag.setBackground(context.getResources()
                                .getDrawable(R.drawable.ym_campus_list_flag_dart_primary_bg));
                        imageTextVH.preFlag.setText(context.getResources().getString(R.string.ym_campus_publicity_alreay_publish));
                        imageTextVH.preFlag.setVisibility(View.VISIBLE);
                    } else {
                        imageTextVH.preFlag.setVisibility(View.GONE);
                    }
                    break;
                // Video rows mirror image rows but use the video placeholder, both while loading
                // and when there is no URL.
                case ITEM_TYPE_VIDEO:
                    final VideoVH videoVH = (VideoVH) holder;
                    LinearLayout.LayoutParams linearVideoParams =
                            (LinearLayout.LayoutParams) videoVH.container.getLayoutParams();
                    if (pos == 0) {
                        linearVideoParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 8),
                                ScreenUtils.dp2px(context, 14), 0);
                    } else {
                        linearVideoParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 2),
                                ScreenUtils.dp2px(context, 14), 0);
                    }
                    videoVH.container.setLayoutParams(linearVideoParams);

                    if (!TextUtils.isEmpty(notice.getNoticeTitle())) {
                        videoVH.title.setText(Html.fromHtml(notice.getNoticeTitle()));
                        videoVH.title.post(() -> adjustTimeMargin(videoVH));
                    } else {
                        videoVH.title.setText("");
                    }
                    if (!TextUtils.isEmpty(notice.getCreateTime())) {
                        videoVH.time.setText(notice.getCreateTime());
                    } else {
                        videoVH.time.setText("");
                    }
                    if (!TextUtils.isEmpty(notice.getPublisherName())) {
                        videoVH.author.setText(notice.getPublisherName());
                    } else {
                        videoVH.author.setText("");
                    }
                    if (!TextUtils.isEmpty(notice.getResourceUrl())) {
                        Glide.with(context)
                                .load(notice.getResourceUrl())
                                .placeholder(R.mipmap.ym_campus_video_placeholder_ic)
                                .dontAnimate()
                                .centerCrop()
                                .into(videoVH.image);
                    } else {
                        Glide.with(context)
                                .load(Integer.valueOf(R.mipmap.ym_campus_video_placeholder_ic))
                                .dontAnimate()
                                .centerCrop()
                                .into(videoVH.image);
                    }
                    if (PublishState.PRE_PUBLISH.getCode().equals(notice.getNoticeStatus())) {
                        videoVH.preFlag.setBackground(context.getResources()
                                .getDrawable(R.drawable.ym_campus_list_flag_yellow_bg));
                        videoVH.preFlag.setText(context.getResources().getString(R.string.ym_campus_publicity_pre_publish));
                        videoVH.preFlag.setVisibility(View.VISIBLE);
                    } else if (PublishState.PUBLISHED.getCode().equals(notice.getNoticeStatus())) {
                        videoVH.preFlag.setBackground(context.getResources()
                                .getDrawable(R.drawable.ym_campus_list_flag_dart_primary_bg));
                        videoVH.preFlag.setText(context.getResources().getString(R.string.ym_campus_publicity_alreay_publish));
                        videoVH.preFlag.setVisibility(View.VISIBLE);
                    } else {
                        videoVH.preFlag.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // The lambda captures the position of this bind. Every list change made through this
            // adapter calls notifyDataSetChanged, so rows are rebound and the captured index is
            // refreshed. Each bind replaces the previous listener on the recycled itemView.
            holder.itemView.setOnClickListener(v -> {
                dispatchItemClick(pos, v);
            });
        }
    }

    // Top margin of the time row depends on whether the title wraps onto more than one line
    private void adjustTimeMargin(ImageTextVH holder) {
        int titleLineCount = holder.title.getLineCount();
        LinearLayout.LayoutParams paramsTime = (LinearLayout.LayoutParams) holder.timeLayout.getLayoutParams();
        // A count of 1 or less gives a 10dp top margin; this includes 0, which getLineCount
        // returns before layout. A title wrapped onto 2 or more lines gives 6dp, so a three-line
        // title puts the time row 6dp below it.
        if (titleLineCount <= 1) {
            paramsTime.setMargins(0, ScreenUtils.dp2px(context, 10), 0, 0);
        } else {
            paramsTime.setMargins(0, ScreenUtils.dp2px(context, 6), 0, 0);
        }
        holder.timeLayout.setLayoutParams(paramsTime);
    }

    /**
     * Applies the same rule as the ImageTextVH overload: a 10dp top margin for a single-line title
     * and 6dp when it wraps. Separate overloads exist because the three holder classes share no
     * common type that declares these fields.
     */
    private void adjustTimeMargin(VideoVH holder) {
        int titleLineCount = holder.title.getLineCount();
        LinearLayout.LayoutParams paramsTime = (LinearLayout.LayoutParams) holder.timeLayout.getLayoutParams();
        if (titleLineCount <= 1) {
            paramsTime.setMargins(0, ScreenUtils.dp2px(context, 10), 0, 0);
        } else {
            paramsTime.setMargins(0, ScreenUtils.dp2px(context, 6), 0, 0);
        }
        holder.timeLayout.setLayoutParams(paramsTime);
    }

    /**
     * Text-row version of the same 10dp/6dp rule, called from the text branch of onBindViewHolder
     * once the title has been laid out.
     */
    private void adjustTimeMargin(TextVH holder) {
        int titleLineCount = holder.title.getLineCount();
        LinearLayout.LayoutParams paramsTime = (LinearLayout.LayoutParams) holder.timeLayout.getLayoutParams();
        if (titleLineCount <= 1) {
            paramsTime.setMargins(0, ScreenUtils.dp2px(context, 10), 0, 0);
        } else {
            paramsTime.setMargins(0, ScreenUtils.dp2px(context, 6), 0, 0);
        }
        holder.timeLayout.setLayoutParams(paramsTime);
    }

    /**
     * Looks up the notice by the position captured at bind time and forwards both to the listener,
     * if one is set.
     */
    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, notices.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are compared with equals on the enum's code, so a notice whose type matches
        // neither image-text nor video, including a null type, is shown as a text row.
        UrgentNotice notice = notices.get(position);
        if (ContentType.IMAGE_TEXT.getCode().equals(notice.getNoticeType())) {
            return ITEM_TYPE_IMAGE_TEXT;
        } else if (ContentType.VIDEO.getCode().equals(notice.getNoticeType())) {
            return ITEM_TYPE_VIDEO;
        } else {
            return ITEM_TYPE_TEXT;
        }
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Clears and refills the same list instance rather than replacing it, so a reference returned
     * earlier by getNotices keeps pointing at the live data. The argument must be non-null, since
     * ArrayList.addAll throws NullPointerException on null.
     */
    public void setNotices(List<UrgentNotice> notices) {
        this.notices.clear();
        this.notices.addAll(notices);
        notifyDataSetChanged();
    }

    /**
     * Adds after the existing rows, so 10 rows plus a page of 10 gives 20. notifyDataSetChanged
     * rebinds every row, so the 8dp top margin stays on position 0 only.
     */
    public void appendNotices(List<UrgentNotice> notices) {
        this.notices.addAll(notices);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it are not followed by a
     * notify call, so the caller has to trigger one.
     */
    public List<UrgentNotice> getNotices() {
        return this.notices;
    }

    /**
     * Empties the list so getItemCount returns 0 and every row disappears on the next layout.
     */
    public void clearNotices() {
        this.notices.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the views of a text row, looked up once when the holder is created; only this holder
     * has the badge wrapper layout, which onBindViewHolder hides together with the badge.
     */
    public static class TextVH extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView title;
        private TextView author;
        private TextView time;
        private TextView preFlag;
        private LinearLayout timeLayout;
        private LinearLayout preFlagLayout;

        public TextVH(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.notice_item_id_title);
            this.time = itemView.findViewById(R.id.notice_item_id_time);
            this.author = itemView.findViewById(R.id.notice_item_id_author);
            this.preFlag = itemView.findViewById(R.id.notice_item_id_pre_publish_flag);
            this.preFlagLayout = itemView.findViewById(R.id.notice_item_id_pre_publish_flag_ll);
            this.timeLayout = itemView.findViewById(R.id.notice_item_id_time_ll);
            this.container = itemView.findViewById(R.id.item_id_container);
        }
    }

    /**
     * Holder for image-text rows; the three layouts share view ids, so the same ids are looked up
     * here, plus the thumbnail.
     */
    public static class ImageTextVH extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView title;
        private TextView author;
        private TextView time;
        private TextView preFlag;
        private LinearLayout timeLayout;
        private ImageView image;

        public ImageTextVH(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.notice_item_id_title);
            this.time = itemView.findViewById(R.id.notice_item_id_time);
            this.author = itemView.findViewById(R.id.notice_item_id_author);
            this.image = itemView.findViewById(R.id.notice_item_id_img);
            this.preFlag = itemView.findViewById(R.id.notice_item_id_pre_publish_flag);
            this.timeLayout = itemView.findViewById(R.id.notice_item_id_time_ll);
            this.container = itemView.findViewById(R.id.item_id_container);
        }
    }

    /**
     * Holder for video rows, built like ImageTextVH; its image view receives the video thumbnail
     * or placeholder.
     */
    public static class VideoVH extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView title;
        private TextView author;
        private TextView time;
        private TextView preFlag;
        private LinearLayout timeLayout;
        private ImageView image;

        public VideoVH(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.notice_item_id_title);
            this.time = itemView.findViewById(R.id.notice_item_id_time);
            this.author = itemView.findViewById(R.id.notice_item_id_author);
            this.image = itemView.findViewById(R.id.notice_item_id_img);
            this.preFlag = itemView.findViewById(R.id.notice_item_id_pre_publish_flag);
            this.timeLayout = itemView.findViewById(R.id.notice_item_id_time_ll);
            this.container = itemView.findViewById(R.id.item_id_container);
        }
    }

    /**
     * Passing null removes the listener, after which taps on rows do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
