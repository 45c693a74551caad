/*
 * Shows search-history entries in a list: each row displays an entry's search text, rendered from
 * HTML, and its delete icon passes taps, together with the row position and the entry, to a
 * listener set through setDeleteListener.
 */
package com.hikvision.minerva.b_ym_common.function.search.adapter;

import android.content.Context;
import android.text.Html;

import com.hikvision.minerva.b_ym_common.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

public class SearchRecordAdapter extends IBaseRecyclerViewAdapter<SearchHistoryEntity> {

    /**
     * Read at the moment each row is bound, so set it before rows are shown; rows bound earlier
     * keep whatever value was current then, possibly null.
     */
    private BaseViewHolder.OnItemChildClickListener<SearchHistoryEntity> deleteListener;

    /**
     * Binds the search text of each history entry into the row, and its delete icon to the
     * delete listener; payload is not used.
     */
    @Override
    public void onBindItem(final BaseViewHolder holder, final int position, SearchHistoryEntity item, Object payload) {
        // nullToEmpty turns a missing search text into an empty string before Html.fromHtml parses
        // it, so any markup stored in the text is shown as styled text rather than literally.
        holder.setSpannedText(R.id.tv_leave_search_history_item_content, Html.fromHtml(StringUtils.nullToEmpty(item.getSearchContent())));
        holder.setChildClickListener(R.id.img_leave_search_history_item_delete, position, deleteListener, item);
    }

    /**
     * Gives the base a null context, layout id 0 and null extra; only subclasses can call it.
     */
    protected SearchRecordAdapter() {
        super(null, 0, null);
    }

    public SearchRecordAdapter(Context context, int layoutId, Object extra) {
        super(context, layoutId, extra);
    }

    public void setDeleteListener(BaseViewHolder.OnItemChildClickListener<SearchHistoryEntity> deleteListener) {
        this.deleteListener = deleteListener;
    }
}
