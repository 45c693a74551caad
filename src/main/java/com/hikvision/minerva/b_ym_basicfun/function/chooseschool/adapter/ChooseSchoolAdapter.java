/*
 * Binds one tenant row: sets its name and colours it by whether it matches the name given at
 * construction.
 */
package com.hikvision.minerva.b_ym_basicfun.function.chooseschool.adapter;

import android.content.Context;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;

/***
 *  机构树的adapter
 **/
public class ChooseSchoolAdapter extends IBaseRecyclerViewAdapter<TenantsResponseBody> {
    public ChooseSchoolAdapter(Context context, int layoutId, Object extra) {
        super(context, layoutId, extra);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int pos, TenantsResponseBody entity, Object extra) {
        // The extra is the value passed when the adapter was built, expected to be the current
        // tenant name as a String. It is compared as is with each row's name.
        String currentTenantsName = (String) extra;
        //选中时做响应的字体变色
        if (currentTenantsName.equals(entity.getNodeName())) {//该子节点选中了
            // Both branches set the colour, since a row view may keep the colour from an earlier
            // bind.
            holder.setTextColorRes(R.id.tv_tenants_name, R.color.ym_basicres_inputview_right_text);
        } else {//从选中状态切换所需
            holder.setTextColorRes(R.id.tv_tenants_name, R.color.ym_basicres_notice_time_text_color);
        }
        holder.setText(R.id.tv_tenants_name, entity.getNodeName());
    }
}
