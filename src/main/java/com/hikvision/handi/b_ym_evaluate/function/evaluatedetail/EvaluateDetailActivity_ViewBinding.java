/*
 * Connects EvaluateDetailActivity's view fields to the inflated layout. The constructor looks up
 * six views by id and assigns them straight into the activity's package-visible fields, and unbind
 * clears them again. Both methods must cover the same set of fields, so a field added on one side
 * needs the matching line on the other.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatedetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.handi.b_ym_evaluate.R;

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
    private EvaluateDetailActivity target;

    public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has
        // another type, and the quoted field name appears in that error.
        target.mTvEvaluateDetailTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvEvaluateDetailTitle'", TextView.class);
        target.mTvEvaluateDetailScore = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_score, "field 'mTvEvaluateDetailScore'", TextView.class);
        target.mTvEvaluateDetailTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_totalScore, "field 'mTvEvaluateDetailTotalScore'", TextView.class);
        target.mLlEvaluateDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_detail_content, "field 'mLlEvaluateDetailContent'", LinearLayout.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.btn_evaluate_detail_submit, "field 'mTvSubmit'", TextView.class);
        // Bound as a plain View because only its visibility is changed.
        target.bottom_line=Utils.findRequiredView(source, R.id.title_divider_bottom, "field 'bottom_line'");
    }

    @Override
    public void unbind() {
        EvaluateDetailActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEvaluateDetailTitle = null ;
        target.mTvEvaluateDetailScore = null;
        target.mTvEvaluateDetailTotalScore = null;
        target.mLlEvaluateDetailContent = null;
        target.mTvSubmit=null;
        target.bottom_line=null;
    }
}
