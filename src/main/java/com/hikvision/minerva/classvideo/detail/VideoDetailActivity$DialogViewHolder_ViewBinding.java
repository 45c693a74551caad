/*
 * Binds the edit dialog's holder to its views. The constructor looks up the name input and the tip
 * label in the inflated dialog view by id and type, and unbind clears both fields. A second unbind
 * throws, because the first call nulls the holder reference.
 */
package com.hikvision.minerva.classvideo.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class VideoDetailActivity$DialogViewHolder_ViewBinding implements Unbinder {
    private VideoDetailActivity.DialogViewHolder holder;

    public VideoDetailActivity$DialogViewHolder_ViewBinding(VideoDetailActivity.DialogViewHolder holder, View v) {
        this.holder = holder;
        holder.etName = Utils.findRequiredViewAsType(v, R.id.et_name, "field 'etName'", EditText.class);
        holder.mTvTip = Utils.findRequiredViewAsType(v, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoDetailActivity.DialogViewHolder h = this.holder;
        if (h == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        h.etName = null;
        h.mTvTip = null;
    }
}
