/*
 * Shows draft urgent notices in three row layouts: image-text, video and plain text.
 * getItemViewType picks the layout from each notice's type code, and each branch of
 * onBindViewHolder fills that layout's holder. Selection uses three things together: the
 * multiSelectMode flag, the allSelected flag, and each notice's isSelected field. The public
 * setters rewrite isSelected across the whole list and then refresh every row. A tap in
 * multi-select mode flips one notice, recounts, and tells allChooseListener whether all notices
 * are selected. The adapter keeps its own list and copies the caller's entries into it; the
 * UrgentNotice objects themselves are shared with the caller.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UrgentNoticeDraftsListV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context                      context;

    /**
     * Filled only by copying entries in. getNotices returns this list itself, so edits a caller
     * makes to it reach the adapter without any notify call.
     */
    private List<UrgentNotice>           notices;

    private Drawable                     uncheckedDrawable;

    private Drawable                     checkedDrawable;

    /**
     * Chooses between a tap opening the item (false) and a tap toggling its check (true). It also
     * controls whether the check icon is visible.
     */
    private boolean                      multiSelectMode = false;
    /**
     * While true, binding draws every row checked, whatever that notice's isSelected says. It is
     * cleared by unchecking any row, by setMultiSelectMode, or by setAllSelected(false).
     */
    private boolean                      allSelected     = false;

    private OnItemClickListener          itemClickListener;
    private OnItemLongClickListener      longClickListener;
    private OnCheckListener              checkListener;
    private OnAllChooseListener          allChooseListener;

    public UrgentNoticeDraftsListV2Adapter(Context context, List<UrgentNotice> list) {
        this.context = context;
        // The field is still null at this point, so a new list is always created. A null argument
        // leaves that list empty.
        if (notices == null) {
            notices = new ArrayList<>();
        }
        if (list != null) {
            this.notices.addAll(list);
        }

        // Loaded once and reused for every row's check icon.
        uncheckedDrawable = context.getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic);
        checkedDrawable = context.getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // These codes must stay in step with getItemViewType: 2 inflates the image-text layout, 3
        // the video layout, and any other code (1 in practice) the plain text layout.
        if (i == 2) {
            // 图文
            View itemView = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_urgent_notice_content_img,
                    viewGroup, false);
            return new ImageTextVH(itemView);
        } else if (i == 3) {
            // 视频
            View itemView = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_urgent_notice_content_video,
                    viewGroup, false);
            return new VideoVH(itemView);
        } else {
            // 普通
            View itemView = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_urgent_notice_content_text,
                    viewGroup, false);
            return new TextVH(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (i < 0 || i > getItemCount()) {
            return;
        }
        // The later casts hold because RecyclerView pools holders by view type, so this position's
        // holder was created by onCreateViewHolder for this same type.
        int type = getItemViewType(i);
        final UrgentNotice item = notices.get(i);
        if (type == 2) {
            // 图文
            final ImageTextVH holder = (ImageTextVH) viewHolder;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            // Same spacing rule in all three branches: row 0 gets 14/8/14/0 dp and later rows
            // 14/2/14/0 dp.
            if (i == 0) {
                layoutParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 8),
                        ScreenUtils.dp2px(context, 14), 0);
            } else {
                layoutParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 2),
                        ScreenUtils.dp2px(context, 14), 0);
            }
            holder.container.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(item.getNoticeTitle())) {
                holder.titleView.setText(Html.fromHtml(item.getNoticeTitle()));
                // Posted so the title's line count is read after layout.
                holder.titleView.post(() -> {
                    adjustImageTextMargin(holder);
                });
            } else {
                // Only this branch writes empty text for a missing title, time or author. The
                // video and text branches skip the setText call and leave the view as it was.
                holder.titleView.setText("");
            }
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                holder.timeView.setText(item.getCreateTime());
            } else {
                holder.timeView.setText("");
            }
            if (!TextUtils.isEmpty(item.getPublisherName())) {
                holder.authorView.setText(item.getPublisherName());
            } else {
                holder.authorView.setText("");
            }
            // With no URL the placeholder itself is loaded into the view, which still replaces any
            // cover a recycled holder was showing.
            if (!TextUtils.isEmpty(item.getResourceUrl())) {
                Glide.with(context).load(item.getResourceUrl())
                     .placeholder(R.mipmap.ym_campus_img_placeholder_ic).dontAnimate().centerCrop()
                     .into(holder.coverView);
            } else {
                Glide.with(context).load(R.mipmap.ym_campus_img_placeholder_ic).dontAnimate().centerCrop()
                     .into(holder.coverView);
            }
            // Each draft row gets the same grey badge and the not-published string, and nothing
            // here depends on the notice.
            holder.publishFlagView.setBackground(context.getResources()
                                                        .getDrawable(R.drawable.ym_campus_list_flag_grey_v2_bg));
            holder.publishFlagView.setText(context.getResources().getString(R.string.ym_campus_publicity_no_publish));
            holder.publishFlagView.setVisibility(View.VISIBLE);

            // The listeners receive the mode as it is at bind time. A mode change only takes
            // effect through the full refresh in setMultiSelectMode.
            holder.checkView.setVisibility(multiSelectMode ? View.VISIBLE : View.GONE);
            bindClickListeners(holder.itemView, multiSelectMode, i, item, holder.checkView);
            // Example: with allSelected true, a notice whose isSelected is false still draws
            // checked.
            if (allSelected || item.isSelected) {
                holder.checkView.setImageDrawable(checkedDrawable);
            } else {
                holder.checkView.setImageDrawable(uncheckedDrawable);
            }
        } else if (type == 3) {
            // 视频
            final VideoVH holder = (VideoVH) viewHolder;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            if (i == 0) {
                layoutParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 8),
                        ScreenUtils.dp2px(context, 14), 0);
            } else {
                layoutParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 2),
                        ScreenUtils.dp2px(context, 14), 0);
            }
            holder.container.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(item.getNoticeTitle())) {
                holder.titleView.setText(Html.fromHtml(item.getNoticeTitle()));
                holder.titleView.post(() -> {
                    adjustVideoMargin(holder);
                });
            }
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                holder.timeView.setText(item.getCreateTime());
            }
            if (!TextUtils.isEmpty(item.getPublisherName())) {
                holder.authorView.setText(item.getPublisherName());
            }
            if (!TextUtils.isEmpty(item.getResourceUrl())) {
                Glide.with(context).load(item.getResourceUrl())
                     .placeholder(R.mipmap.ym_campus_video_placeholder_ic).dontAnimate().centerCrop()
                     .into(holder.coverView);
            } else {
                Glide.with(context).load(R.mipmap.ym_campus_video_placeholder_ic).dontAnimate().centerCrop()
                     .into(holder.coverView);
            }
            holder.publishFlagView.setBackground(context.getResources()
                                                        .getDrawable(R.drawable.ym_campus_list_flag_grey_v2_bg));
            holder.publishFlagView.setText(context.getResources().getString(R.string.ym_campus_publicity_no_publish));
            holder.publishFlagView.setVisibility(View.VISIBLE);

            holder.checkView.setVisibility(multiSelectMode ? View.VISIBLE : View.GONE);
            bindClickListeners(holder.itemView, multiSelectMode, i, item, holder.checkView);
            if (allSelected || item.isSelected) {
                holder.checkView.setImageDrawable(checkedDrawable);
            } else {
                holder.checkView.setImageDrawable(uncheckedDrawable);
            }
        } else {
            // 普通
            final TextVH holder = (TextVH) viewHolder;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            if (i == 0) {
                layoutParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 8),
                        ScreenUtils.dp2px(context, 14), 0);
            } else {
                layoutParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 2),
                        ScreenUtils.dp2px(context, 14), 0);
            }
            holder.container.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(item.getNoticeTitle())) {
                holder.titleView.setText(Html.fromHtml(item.getNoticeTitle()));
                holder.titleView.post(() -> {
                    adjustTextMargin(holder);
                });
            }
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                holder.timeView.setText(item.getCreateTime());
            }
            if (!TextUtils.isEmpty(item.getPublisherName())) {
                holder.authorView.setText(item.getPublisherName());
            }
            holder.flagView.setBackground(context.getResources().getDrawable(R.drawable.ym_campus_list_flag_grey_v2_bg));
            holder.flagView.setText(context.getResources().getString(R.string.ym_campus_publicity_no_publish));
            holder.flagView.setVisibility(View.VISIBLE);
            holder.flagContainer.setVisibility(View.VISIBLE);

            holder.checkView.setVisibility(multiSelectMode ? View.VISIBLE : View.GONE);
            bindClickListeners(holder.itemView, multiSelectMode, i, item, holder.checkView);
            if (allSelected || item.isSelected) {
                holder.checkView.setImageDrawable(checkedDrawable);
            } else {
                holder.checkView.setImageDrawable(uncheckedDrawable);
            }
        }
    }

    /**
     * A title on one line (or zero lines) puts 10dp above the time row, and a wrapped title puts
     * 6dp. The same rule is repeated for each holder type because the holders share no common type
     * exposing these views.
     */
    private void adjustImageTextMargin(ImageTextVH viewHolder) {
        int lineCount = viewHolder.titleView.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.timeContainer.getLayoutParams();
        if (lineCount <= 1) {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 10), 0, 0);
        } else {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 6), 0, 0);
        }
        viewHolder.timeContainer.setLayoutParams(layoutParams);
    }

    private void adjustVideoMargin(VideoVH viewHolder) {
        int lineCount = viewHolder.titleView.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.timeContainer.getLayoutParams();
        if (lineCount <= 1) {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 10), 0, 0);
        } else {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 6), 0, 0);
        }
        viewHolder.timeContainer.setLayoutParams(layoutParams);
    }

    private void adjustTextMargin(TextVH viewHolder) {
        int lineCount = viewHolder.titleView.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.timeContainer.getLayoutParams();
        if (lineCount <= 1) {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 10), 0, 0);
        } else {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 6), 0, 0);
        }
        viewHolder.timeContainer.setLayoutParams(layoutParams);
    }

    /**
     * The multiSelectMode parameter hides the field of the same name, so each listener keeps the
     * value it was bound with.
     */
    private void bindClickListeners(View itemView, boolean multiSelectMode, int pos, UrgentNotice bean,
                                    ImageView imageView) {
        itemView.setOnClickListener(v -> {
            onCheckClick(multiSelectMode, bean, imageView, pos, v);
        });

        itemView.setOnLongClickListener(v -> {
            return onRowLongClick(pos, bean, v);
        });
    }

    /**
     * 选中项
     *
     * @param view view
     */
    private void onCheckClick(boolean multiSelectMode, UrgentNotice bean, ImageView view, int pos, View v) {
        // In single mode a tap only forwards to itemClickListener and changes no selection state.
        if (!multiSelectMode) {
            // 单选
            if (itemClickListener != null) {
                itemClickListener.onItemClick(pos, bean);
            }
        } else {
            // 多选
            bean.isSelected = !bean.isSelected;
            if (bean.isSelected) {
                view.setImageDrawable(checkedDrawable);
            } else {
                // Clearing allSelected here is needed because otherwise the next bind would redraw
                // this row as checked. Checking the last unchecked row does not set allSelected;
                // the all-selected result goes to allChooseListener instead.
                allSelected = false;
                view.setImageDrawable(uncheckedDrawable);
            }
            updateAllChoose();
        }
    }

    private boolean onRowLongClick(int pos, UrgentNotice bean, View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(pos, bean);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        final UrgentNotice item = notices.get(position);
        // The code sits on the left of equals, so a null notice type matches neither code and the
        // notice shows as text.
        if (ContentType.IMAGE_TEXT.getCode().equals(item.getNoticeType())) {
            // 图文
            return 2;
        } else if (ContentType.VIDEO.getCode().equals(item.getNoticeType())) {
            // 视频
            return 3;
        } else {
            // 文本
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * 更新选择
     */
    private void updateAllChoose() {
        // Example: with 5 notices and 5 selected, true is reported. An empty list also reports
        // true, because 0 == 0.
        int ret = 0;
        for (UrgentNotice dataBean : notices) {
            if (dataBean.isSelected) {
                ret++;
            }
        }
        boolean isAllChoose = ret == notices.size();
        if (allChooseListener != null) {
            allChooseListener.onAllChoose(isAllChoose);
        }
    }

    /**
     * 设置全选
     *
     * @param isAll 是否全选
     */
    public void setAllSelected(boolean isAll) {
        // Both the flag and every notice's isSelected are written, so getSelectedNotices and the
        // bound rows agree after the refresh.
        allSelected = isAll;
        if (notices != null) {
            for (UrgentNotice dataBean : notices) {
                dataBean.isSelected = isAll;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置多选模式
     *
     * @param isMulti 是否多选模式
     */
    public void setMultiSelectMode(boolean isMulti) {
        // Entering or leaving multi-select always clears every selection, including allSelected.
        multiSelectMode = isMulti;
        allSelected = false;
        if (notices != null) {
            for (UrgentNotice dataBean : notices) {
                dataBean.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public void setNotices(List<UrgentNotice> notices) {
        // The argument must be non-null, because addAll throws NullPointerException on null. The
        // adapter's own list object is kept and refilled, never replaced.
        this.notices.clear();
        this.notices.addAll(notices);
        // New data loaded while allSelected is on starts fully selected, matching what binding
        // will draw.
        if (allSelected) {
            if (this.notices != null) {
                for (UrgentNotice dataBean : this.notices) {
                    dataBean.isSelected = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * While all-selected is on, every entry, the new ones included, is marked selected after the
     * new ones are added. The new rows also draw as checked through the allSelected check in binding.
     */
    public void appendNotices(List<UrgentNotice> list) {
        // A null list throws NullPointerException.
        this.notices.addAll(list);
        if (allSelected) {
            for (UrgentNotice dataBean : notices) {
                dataBean.isSelected = true;
            }
        }
        notifyDataSetChanged();
    }

    public List<UrgentNotice> getNotices() {
        // Returns the adapter's live list, not a copy.
        return notices;
    }

    /**
     * 清除所有集合项
     */
    public void clearNotices() {
        // allSelected and multiSelectMode are left unchanged, so notices added later while
        // allSelected is on still come in selected.
        notices.clear();
        notifyDataSetChanged();
    }

    /**
     * 移除单个成员
     *
     * @param noticeId 要移除的公告id
     */
    public void removeNoticeById(String noticeId) {
        // An empty or null id returns without a refresh. Every notice with a matching id is
        // removed, duplicates included, and the iterator's remove avoids
        // ConcurrentModificationException.
        if (TextUtils.isEmpty(noticeId)) {
            return;
        }
        if (notices != null) {
            for (Iterator<UrgentNotice> iterator = notices.iterator(); iterator.hasNext(); ) {
                UrgentNotice e = iterator.next();
                if (noticeId.equals(e.getNoticeId())) {
                    iterator.remove();
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 批量移除公告
     *
     * @param ids 要移除的所有公告id
     */
    public void removeNoticesByIds(List<String> ids) {
        // Each id scans the whole list, so the cost is ids times notices. A null element in ids
        // throws NullPointerException when equals is called on it.
        if (ids == null) {
            return;
        }
        if (notices != null) {
            for (String id : ids) {
                for (Iterator<UrgentNotice> iterator = notices.iterator(); iterator.hasNext(); ) {
                    UrgentNotice e = iterator.next();
                    if (id.equals(e.getNoticeId())) {
                        iterator.remove();
                    }
                }
            }
            // One full refresh runs after all removals, even if nothing matched.
            notifyDataSetChanged();
        }
    }

    /**
     * 获取所有选中的notice
     *
     * @return 所有选中的notice
     */
    public List<UrgentNotice> getSelectedNotices() {
        // Builds a fresh list of the notices whose isSelected is true, in list order. When
        // allSelected is on, setAllSelected has already set every isSelected.
        List<UrgentNotice> ret = null;
        if (notices != null) {
            ret = new ArrayList<>();
            for (UrgentNotice notice : notices) {
                if (notice.isSelected) {
                    ret.add(notice);
                }
            }
        }
        return ret;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setOnAllChooseListener(OnAllChooseListener allChooseListener) {
        this.allChooseListener = allChooseListener;
    }

    /*****************  内部类  *****************/

    /**
     * 文本类型view holder
     */
    public static class TextVH extends RecyclerView.ViewHolder {

        /**
         * The flagContainer and flagView pair exist only in the text layout. The image and video
         * holders have a single publishFlagView instead.
         */
        private TextView      titleView;
        private TextView      timeView;
        private TextView      authorView;
        private TextView      flagView;
        private LinearLayout  flagContainer;
        private LinearLayout  timeContainer;
        private LinearLayout  container;

        private ImageView     checkView;

        public TextVH(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.notice_item_id_title);
            timeView = itemView.findViewById(R.id.notice_item_id_time);
            authorView = itemView.findViewById(R.id.notice_item_id_author);
            flagView = itemView.findViewById(R.id.notice_item_id_pre_publish_flag);
            flagContainer = itemView.findViewById(R.id.notice_item_id_pre_publish_flag_ll);
            timeContainer = itemView.findViewById(R.id.notice_item_id_time_ll);
            container = itemView.findViewById(R.id.item_id_container);
            checkView = itemView.findViewById(R.id.item_id_check_iv);
        }
    }

    /**
     * 图文类型view holder
     */
    public static class ImageTextVH extends RecyclerView.ViewHolder {

        private TextView      titleView;

        private TextView      timeView;

        private TextView      authorView;

        private ImageView     coverView;

        private TextView      publishFlagView;

        private LinearLayout  timeContainer;

        private LinearLayout  container;

        private ImageView     checkView;

        /**
         * Looks up the same view ids as VideoVH; only the inflated layout differs.
         */
        public ImageTextVH(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.notice_item_id_title);
            timeView = itemView.findViewById(R.id.notice_item_id_time);
            authorView = itemView.findViewById(R.id.notice_item_id_author);
            coverView = itemView.findViewById(R.id.notice_item_id_img);
            publishFlagView = itemView.findViewById(R.id.notice_item_id_pre_publish_flag);
            timeContainer = itemView.findViewById(R.id.notice_item_id_time_ll);
            container = itemView.findViewById(R.id.item_id_container);
            checkView = itemView.findViewById(R.id.item_id_check_iv);
        }
    }

    /**
     * 视频类型view holder
     */
    public static class VideoVH extends RecyclerView.ViewHolder {

        private TextView      titleView;

        private TextView      timeView;

        private TextView      authorView;

        private ImageView     coverView;

        private TextView      publishFlagView;

        private LinearLayout  timeContainer;

        private LinearLayout  container;

        private ImageView     checkView;

        public VideoVH(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.notice_item_id_title);
            timeView = itemView.findViewById(R.id.notice_item_id_time);
            authorView = itemView.findViewById(R.id.notice_item_id_author);
            coverView = itemView.findViewById(R.id.notice_item_id_img);
            publishFlagView = itemView.findViewById(R.id.notice_item_id_pre_publish_flag);
            timeContainer = itemView.findViewById(R.id.notice_item_id_time_ll);
            container = itemView.findViewById(R.id.item_id_container);
            checkView = itemView.findViewById(R.id.item_id_check_iv);
        }
    }

    /**
     * 全选监听器
     */
    public interface OnAllChooseListener {

        /**
         * Called after each multi-select toggle with whether every notice is now selected.
         */
        void onAllChoose(boolean isAllChoose);
    }

    /**
     * 点击项监听器
     */
    public interface OnItemClickListener {

        void onItemClick(int pos, UrgentNotice bean);
    }

    /**
     * 长按监听器
     */
    public interface OnItemLongClickListener {

        void onItemLongClick(int pos, UrgentNotice bean);
    }

    /**
     * 选中监听器
     */
    public interface OnCheckListener {

        void onCheck(int pos, UrgentNotice bean);
    }
}
