/*
 * Binds one evaluation result row to a list item. The item shows the study section, grade and
 * class names joined together, then either the evaluation date with score and total or a
 * not-evaluated view, depending on isEvaluate. It then decides whether the action button reads
 * "查看" or "评价" and which child views get the click listener. The staff id is read from account
 * prefs once, in the constructor, and an empty one makes every row view-only. Each bind passes the
 * listener's current value into the holder, so rows bound before setItemClickListener carry
 * whatever listener was set at that time.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hikvision.handi.b_ym_evaluate.R;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.EvaluateResultRow;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.NumberUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

public class EvaluateManageAdapter extends IBaseRecyclerViewAdapter<EvaluateResultRow> {
    /**
     * Empty means no staff account, which makes onBindItem treat every row as view-only.
     */
    private String staffId ="";
    private BaseViewHolder.OnItemChildClickListener itemClickListener;

    public void setItemClickListener(BaseViewHolder.OnItemChildClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public EvaluateManageAdapter(Context context, int layoutId, Object extra) {
        super(context,layoutId,extra);
        // Read once per adapter instance with "" as the default, so an account change after
        // construction is not picked up by this adapter.
        staffId = (String) SharedPrefs.getAccountValue("staffId","") ;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position, EvaluateResultRow responseBodyRow, Object extra) {
        String className = StringUtils.orDefault(responseBodyRow.getClassName(),"");
        String gradeName = StringUtils.orDefault(responseBodyRow.getGradeName(),"");
        String studySectionName = StringUtils.safeText(responseBodyRow.getStudySectionName());

        // The parts are joined with no separator, e.g. "Primary" + "Grade 3" + "Class 2" gives
        // "PrimaryGrade 3Class 2".
        holder.setText(R.id.tv_evaluate_name,studySectionName+gradeName+className);
        //判断是否已评价
        int isEvaluate = responseBodyRow.getIsEvaluate();
        // A value of 0 takes the date-and-score branch, and any other value shows the
        // not-evaluated view.
        if(isEvaluate==0){

            String evaluateDate = responseBodyRow.getEvaluateDate();
            // Dashes become slashes for display, so evaluateDate must be non-null whenever
            // isEvaluate is 0 or replace throws.
            String date = evaluateDate.replace("-", "/");
            holder.setText(R.id.tv_evaluate_time,date);
            holder.setViewVisibility(R.id.rl_evaluate_score, View.VISIBLE);
            holder.setViewVisibility(R.id.tv_evaluate_no, View.GONE);
            double score = responseBodyRow.getScore();
            double totalScore = responseBodyRow.getTotalScore();
            // totalScore is an int widened to double, so the comparison is exact: score 10.0
            // against total 10 gets the first colour, and 9.5 gets the other.
            if(score==totalScore){
              holder.setTextColorRes(R.id.tv_evaluate_score, R.color.ym_basicres_password_middle);
            }else{
                holder.setTextColorRes(R.id.tv_evaluate_score,R.color.ym_basicres_notice_content_color);
            }
            holder.setRichText(context,R.id.tv_evaluate_score, 0);
            holder.setRichText(context,R.id.tv_evaluate_totalScore, 0);
            holder.setText(R.id.tv_evaluate_score, NumberUtils.formatDecimal(score,1));
            holder.setText(R.id.tv_evaluate_totalScore,NumberUtils.formatDecimal(totalScore,1));
        }else{
            holder.setViewVisibility(R.id.rl_evaluate_score, View.GONE);
            holder.setViewVisibility(R.id.tv_evaluate_no, View.VISIBLE);
            // Clears the time so a recycled view does not keep the date of a row bound earlier.
            holder.setText(R.id.tv_evaluate_time,"");
            holder.setRichText(context,R.id.tv_evaluate_no, 0);
        }

        int isRight = responseBodyRow.getIsRight();
        // The row is view-only when there is no staff id or isRight is 1; any other isRight with a
        // staff id makes it evaluable.
        if(TextUtils.isEmpty(staffId)||isRight==1){//只能查看
            holder.setText(R.id.tv_evaluate_next, "查看");
            holder.setChildClickListener(R.id.tv_evaluate_next,position,itemClickListener,responseBodyRow);
            // An evaluated view-only row shows the button and makes the whole row clickable.
            // Otherwise the button is hidden and the row is given a null listener so it has no
            // working tap target.
            if(isEvaluate==0){
                holder.setViewVisibility(R.id.tv_evaluate_next, View.VISIBLE);
                holder.setChildClickListener(R.id.ll_evaluate_item,position,itemClickListener,responseBodyRow);
            }else {
                holder.setViewVisibility(R.id.tv_evaluate_next, View.GONE);
                holder.setChildClickListener(R.id.ll_evaluate_item,position,null,responseBodyRow);
            }
        }else {//可评价班级
            // On an evaluable row the button is always shown and is the only child given the real
            // listener.
            holder.setViewVisibility(R.id.tv_evaluate_next, View.VISIBLE);
            holder.setText(R.id.tv_evaluate_next, "评价");
            holder.setChildClickListener(R.id.tv_evaluate_next,position,itemClickListener,responseBodyRow);
            holder.setChildClickListener(R.id.ll_evaluate_item,position,null,responseBodyRow);
        }


    }
}
