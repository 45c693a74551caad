/*
 * Shows draft urgent notices in a RecyclerView, with each row holding a title, a creation time, a
 * check icon and a publish button. Binding sets row margins and text, then picks one control from
 * the shared editMode flag: the check icon when true, the publish button when false. Taps reach
 * private handlers. In edit mode a tap flips the notice's own isSelected field and reports whether
 * every notice is now selected. Otherwise taps, long presses and publish clicks go to the matching
 * listener. The gap above the time row is set after layout, once the title's line count is known.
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

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.adapter.CampusDraftsListAdapter;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;

import java.util.List;

public class UrgentNoticeDraftsListAdapter extends RecyclerView.Adapter<UrgentNoticeDraftsListAdapter.DraftsVH> {

    /**
     * Used both to inflate rows and to convert dp values to pixels.
     */
    private Context                            context;

    /**
     * Each notice's isSelected field holds its checked state, and both bindItem and
     * updateAllChoose read it.
     */
    private List<UrgentNotice>                 notices;

    private Drawable                           uncheckedDrawable;

    private Drawable                           checkedDrawable;

    /**
     * When true, rows show the check icon and taps toggle selection. When false, rows show the
     * publish button and taps go to itemClickListener.
     */
    private boolean                            editMode;

    /**
     * Typed with the campus drafts adapter's interface; it receives true only when the count of
     * selected notices equals the list size.
     */
    private CampusDraftsListAdapter.OnAllChooseListener allChooseListener;

    private OnItemClickListener                itemClickListener;

    private OnItemLongClickListener            itemLongClickListener;

    private OnPublishClickListener             publishClickListener;

    @NonNull
    @Override
    public DraftsVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    /**
     * Every row uses the same layout, so the view type i is ignored. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    public DraftsVH inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context)
                                      .inflate(R.layout.ym_campus_layout_item_drafts_content, viewGroup, false);
        return new UrgentNoticeDraftsListAdapter.DraftsVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DraftsVH draftsVH, int i) {
        bindItem(draftsVH, i);
    }

    /**
     * Holders are recycled, so every text, visibility, listener and check image is written on each
     * call to keep a previous row's state from showing through.
     */
    public void bindItem(final DraftsVH viewHolder, int i) {
        if (i < 0 || i > getItemCount()) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.container.getLayoutParams();
        // Row 0 gets 14/8/14/0 dp (left/top/right/bottom) and every later row 14/2/14/0 dp, so
        // only the first row has extra space above it.
        if (i == 0) {
            layoutParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 8),
                    ScreenUtils.dp2px(context, 14), 0);
        } else {
            layoutParams.setMargins(ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 2),
                    ScreenUtils.dp2px(context, 14), 0);
        }
        viewHolder.container.setLayoutParams(layoutParams);

        final UrgentNotice item = notices.get(i);
        if (!TextUtils.isEmpty(item.getNoticeTitle())) {
            viewHolder.titleView.setText(Html.fromHtml(item.getNoticeTitle()));
            // getLineCount is only meaningful after the TextView has been laid out, so the margin
            // adjustment is posted to run after the current layout pass.
            viewHolder.titleView.post(() -> {
                adjustTitleMargin(viewHolder);
            });
        } else {
            // An empty title skips the posted adjustment, so the time row keeps whatever top
            // margin it last had.
            viewHolder.titleView.setText("");
        }
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            viewHolder.timeView.setText(item.getCreateTime());
        } else {
            viewHolder.timeView.setText("");
        }
        if (editMode) {
            viewHolder.checkIv.setVisibility(View.VISIBLE);
            viewHolder.publishView.setVisibility(View.GONE);
        } else {
            viewHolder.checkIv.setVisibility(View.GONE);
            viewHolder.publishView.setVisibility(View.VISIBLE);
        }

        // 点击普通项
        viewHolder.root.setOnClickListener(v -> {
            onItemClick(item, viewHolder, i, v);
        });

        // 长按普通项
        viewHolder.root.setOnLongClickListener(v -> {
            return onItemLongClick(i, item, v);
        });

        // 点击发布按钮
        viewHolder.publishView.setOnClickListener(v -> {
            onPublishClick(i, item, v);
        });

        // The check image is set even while the icon is hidden, so it already matches isSelected
        // when edit mode turns on.
        if (item.isSelected) {
            viewHolder.checkIv.setImageDrawable(checkedDrawable);
        } else {
            viewHolder.checkIv.setImageDrawable(uncheckedDrawable);
        }
    }

    /**
     * A title on one line (or zero lines) puts 10dp above the time row, and a wrapped title puts
     * 4dp. Example: a title that wraps to 2 lines gives 4dp.
     */
    private void adjustTitleMargin(DraftsVH viewHolder) {
        int lineCount = viewHolder.titleView.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.timeContainer.getLayoutParams();
        if (lineCount <= 1) {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 10), 0, 0);
        } else {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 4), 0, 0);
        }
        viewHolder.timeContainer.setLayoutParams(layoutParams);
    }

    /**
     * 点击普通内容项
     * @param item 点击的普通内容对象
     * @param viewHolder viewHolder
     * @param i 位置
     * @param v view
     */
    private void onItemClick(UrgentNotice item, DraftsVH viewHolder, int i, View v) {
        if (editMode) {
            // Only this row's icon is redrawn in place; the adapter is not notified, and
            // updateAllChoose then recounts the whole list.
            item.isSelected = !item.isSelected;
            if (item.isSelected) {
                viewHolder.checkIv.setImageDrawable(checkedDrawable);
            } else {
                viewHolder.checkIv.setImageDrawable(uncheckedDrawable);
            }
            updateAllChoose();
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(i, item);
            }
        }
    }

    /**
     * 长按普通内容项
     * @param pos 位置
     * @param item 要编辑的普通内容对象
     * @param v view
     */
    private boolean onItemLongClick(int pos, UrgentNotice item, View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(pos, item);
        }
        // Returning true consumes the long press, so the click listener does not also fire for the
        // same touch.
        return true;
    }

    /**
     * 发布普通内容
     * @param pos 位置
     * @param item 要发布的公告对象
     * @param v view
     */
    private void onPublishClick(int pos, UrgentNotice item, View v) {
        if (publishClickListener != null) {
            publishClickListener.onPublishClick(pos, item);
        }
    }

    /**
     * 检查是否要全选
     */
    private void updateAllChoose() {
        // Example: with 3 notices and 2 selected, 2 != 3 and false is reported. An empty list
        // gives 0 == 0 and reports true.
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

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /****************** Listener **********************/

    public interface OnItemClickListener {

        void onItemClick(int position, UrgentNotice notice);
    }

    public interface OnItemLongClickListener {

        void onItemLongClick(int position, UrgentNotice notice);
    }

    public interface OnPublishClickListener {

        void onPublishClick(int position, UrgentNotice notice);
    }

    /**
     * Looks up the row's subviews once when the holder is created, so binding does not repeat the
     * findViewById calls.
     */
    public static class DraftsVH extends RecyclerView.ViewHolder {

        View          root;

        ImageView     checkIv;

        TextView      titleView;

        TextView      timeView;

        TextView      publishView;

        LinearLayout  timeContainer;

        /**
         * Private, but the outer adapter can still read it because Java gives an enclosing class
         * access to a nested class's private members.
         */
        private LinearLayout container;

        public DraftsVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            checkIv = itemView.findViewById(R.id.drafts_item_id_check_iv);
            titleView = itemView.findViewById(R.id.drafts_item_id_title);
            timeView = itemView.findViewById(R.id.drafts_item_id_time);
            publishView = itemView.findViewById(R.id.drafts_item_id_publish);
            timeContainer = itemView.findViewById(R.id.drafts_item_id_time_ll);
            container = itemView.findViewById(R.id.item_id_container);
        }
    }

}
