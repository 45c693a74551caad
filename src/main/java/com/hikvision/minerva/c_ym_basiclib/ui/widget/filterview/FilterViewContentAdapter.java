/*
 * Binds AccountState items to the third-level menu rows of YmBasiclibFilterView. Each row shows
 * the account name in full and uses getCurrentPage as its text color resource, which the view sets
 * when an item is selected.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.filterview;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.repository.bean.AccountState;

/**
 * 过滤视图控件的三级菜单适配器 {@link YmBasiclibFilterView 过滤视图}
 */
public class FilterViewContentAdapter extends IBaseRecyclerViewAdapter<AccountState> {
    public FilterViewContentAdapter(Context context, @LayoutRes int resId, Object handleType) {
        super(context, resId, handleType);
    }

    @Override
    public void onBindItem(BaseViewHolder baseHolder, int position, AccountState searchBean, Object extraExpand) {
        baseHolder.setText(R.id.tv_item_filter_view_menu_content_name, searchBean.getAccountName());
        baseHolder.setTextColorRes(R.id.tv_item_filter_view_menu_content_name, searchBean.getCurrentPage());
    }

    @Override
    protected void bindItemListeners(BaseViewHolder holder, AccountState searchBean) {
        // Rows bound before a listener is set stay without one until they are bound again.
        if (actionListener != null) {
            holder.bindListener(actionListener, searchBean, extra);
        }
    }
}
