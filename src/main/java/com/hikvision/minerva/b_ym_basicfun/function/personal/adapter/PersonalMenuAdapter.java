/*
 * Binds each ItemMenu into a recycler row by setting the row's icon resource, name text and the
 * visibility of its trailing image through the BaseViewHolder.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.adapter;

import android.content.Context;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.personal.bean.ItemMenu;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;

public class PersonalMenuAdapter extends IBaseRecyclerViewAdapter<ItemMenu> {
    public PersonalMenuAdapter(Context context, int layoutResId, Object data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position, ItemMenu item, Object data) {
        holder.setImageRes(R.id.img_basicfun_item_personal_menu_icon, item.getIcon());
        holder.setText(R.id.tv_basicfun_item_personal_menu_name, item.getName());
        // Visibility is set on every bind in both directions, so a reused row takes this item's
        // showMore state rather than the previous item's.
        holder.setVisible(R.id.img_basicfun_item_personal_menu_more, item.isShowMore());
    }
}
