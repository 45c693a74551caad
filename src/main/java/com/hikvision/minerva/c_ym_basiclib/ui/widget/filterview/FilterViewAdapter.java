/*
 * Binds AccountState items to the first- and second-level menu rows of YmBasiclibFilterView. The
 * state's fields serve as display settings that the view sets: getCurrentPage is the text color
 * resource, isRefreshing the divider visibility, getProgress the text size in dp and getTotalPages
 * a drawable resource.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.filterview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.TypedValue;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.repository.bean.AccountState;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

/**
 * 过滤视图控件的一、二级菜单适配器 {@link YmBasiclibFilterView 过滤视图}
 */
public class FilterViewAdapter extends IBaseRecyclerViewAdapter<AccountState> {

    public FilterViewAdapter(Context context, @LayoutRes int resId, Object handleType) {
        super(context, resId, handleType);
    }

    @Override
    public void onBindItem(BaseViewHolder baseHolder, int position, AccountState searchBean, Object extraExpand) {
        String accountName = searchBean.getAccountName();
        // Names over seven characters are cut: a ten-character name shows its first seven
        // characters followed by "...".
        if (isNotEmptyText(accountName) && accountName.length() > 7){   // 限制显示字符数
            accountName = accountName.substring(0, 7) + "...";
        }
        baseHolder.setText(R.id.tv_item_filter_view_menu_name, StringUtils.formatText(accountName));
        baseHolder.setTextColorRes(R.id.tv_item_filter_view_menu_name, searchBean.getCurrentPage());
        baseHolder.setVisible(R.id.vw_item_filter_view_menu_line, searchBean.isRefreshing());
        baseHolder.setTextSize(R.id.tv_item_filter_view_menu_name, TypedValue.COMPLEX_UNIT_DIP, (int) searchBean.getProgress());
        // The drawable id goes in the third of the four drawable slots, with 0 in the others.
        baseHolder.setCompoundDrawables(R.id.tv_item_filter_view_menu_name, 0, 0, searchBean.getTotalPages(), 0);
    }

    @Override
    protected void bindItemListeners(BaseViewHolder holder, AccountState searchBean) {
        // Item taps reach the listener only if one was set before binding.
        if (actionListener != null) {
            holder.bindListener(actionListener, searchBean, extra);
        }
    }
}
