/*
 * Finds the six required views in a source view and stores them in the activity's fields, keeping
 * the activity as target. unbind clears those fields and the target, so the activity no longer
 * holds those views. It follows the Butter Knife Unbinder pattern.
 */
package com.hikvision.minerva.classvideo.batchedit;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class BatchEditActivity_ViewBinding implements Unbinder {
    private BatchEditActivity target;

    public BatchEditActivity_ViewBinding(BatchEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name only appears in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvChoiceAll = Utils.findRequiredViewAsType(source, R.id.tv_choiceall, "field 'tvChoiceAll'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", GridView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        BatchEditActivity target = this.target;
        // A second unbind throws, because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvChoiceAll = null;
        target.gridView = null;
        target.tvDelete = null;
        target.llData = null;
        target.mEmptyView = null;
    }
}
