package com.hikvision.minerva.b_ym_common.function.search.adapter;

import com.hikvision.minerva.b_ym_common.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;

public class SearchRecordAdapter extends IBaseRecyclerViewAdapter<SearchHistoryEntity> {

    /**
     * Binds only the search text of each history entry into the row; position and payload are not
     * used.
     */
    @Override
    public void convert(final BaseViewHolder holder, final int position, SearchHistoryEntity item, Object payload) {
        holder.setText2(R.id.tv_leave_search_history_item_content,item.getSearchContent());
    }

    /**
     * Protected, so only subclasses or classes in this package can create it. It passes null, 0
     * and null to the base constructor.
     */
    protected SearchRecordAdapter() {
        super(null, 0, null);
    }
}
