/*
 * Binds each tenant entry to a recycler row by showing its node name as styled text in the
 * tv_tenants_name view.
 */
package com.hikvision.minerva.b_ym_leave.function.leavemanage.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

public class ChooseSchoolAdapter extends IBaseRecyclerViewAdapter<TenantsResponseBody> {

    public ChooseSchoolAdapter(Context mContext, int layoutId, Object dataList) {
        super(mContext, layoutId, dataList);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position, TenantsResponseBody item, Object payloads) {
        Log.d("onBind", item.getNodeName());
        // HTML entities in the node name are decoded first, so Html.fromHtml renders them as
        // markup, such as real colour spans, instead of showing the literal entity text; the name
        // is also logged just before binding.
        holder.setSpannedText(R.id.tv_tenants_name,  Html.fromHtml(StringUtils.unescapeHtml(item.getNodeName())));
    }
}
