/*
 * Shows one class's evaluation items as star-rating rows and lets the user change the ratings and
 * submit them. initData reads an EvaluateResultRow from the launching intent, sets the title and
 * submit button, and asks the presenter for the items. The presenter calls back
 * showEvaluateDetails, which builds one YmEvaluateDetailItem per item and fills the responses and
 * items lists at matching indexes. Rating changes arrive in onRatingChanged, which writes the new
 * score and star count back into responses and refreshes the total. Submitting goes through a
 * confirm dialog to submitEvaluation, and onSaveSuccess returns the new score to the caller and
 * closes the screen.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatedetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hikvision.handi.b_ym_evaluate.R;
import com.hikvision.handi.b_ym_evaluate.base.EvaluateMVPActivity;
import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.requset.ClassGradeRequset;
import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.requset.EvaluateDetailRequest;
import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.response.EvaluateDetailResponse;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.EvaluateResultRow;
import com.hikvision.handi.b_ym_evaluate.ui.YmEvaluateDetailItem;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.NumberUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailActivity extends EvaluateMVPActivity<EvaluateDetailPresenter>
        implements EvaluateDetailContract.EvaluateDetailView, YmEvaluateDetailItem.OnRatingChangeListener {

        /**
         * Kept from initData so onSaveSuccess can put its results on this same intent and return
         * it through setResult.
         */
        private Intent intent;
        private String classId;
        private String gradeId;
        private String className;
        private String gradeName;
        /**
         * Copied from the result row: 1 hides the submit button and its divider, and any other
         * value shows them.
         */
        private int isRight;
        /**
         * Sum of every item's maximum points, rebuilt in showEvaluateDetails.
         */
        private int totalScore;
        /**
         * Current sum of item points; showEvaluateDetails, onRatingChanged and submitEvaluation
         * each recompute it from scratch.
         */
        private double score;


    TextView mTvEvaluateDetailTitle;

    TextView mTvEvaluateDetailScore;

    TextView mTvEvaluateDetailTotalScore;

    LinearLayout mLlEvaluateDetailContent;

    TextView mTvSubmit;

    View bottom_line;

    private DialogPlus dialog;
    /**
     * Two lists filled in step, so index i in responses and index i in items always refer to the
     * same item; onRatingChanged relies on this to reach both with one position.
     */
    private List<EvaluateDetailResponse> responses = new ArrayList<>();
    private List<YmEvaluateDetailItem> items = new ArrayList<>();




    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            this.finish();
        }else if(view.getId() == R.id.btn_evaluate_detail_submit){
            showConfirmDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_evaluate_evaluatedetail_act;
    }

    @Override
    protected void initComponent() {buildPresenterComponent().inject(this);}

    @Override
    protected void initData() {
        //初始化intent数据
        intent=getIntent();
        Bundle bundleExtra=intent.getBundleExtra("BUNDLE");
        // The launching intent must carry a "BUNDLE" extra; without it, bundleExtra is null and
        // this line throws a NullPointerException.
        EvaluateResultRow evaluateResultRow = (EvaluateResultRow) bundleExtra.getSerializable("EVALUATE_RESULT");

        TypefaceUtils.applyFont(this, mTvEvaluateDetailScore,
                0
        );
        TypefaceUtils.applyFont(this, mTvEvaluateDetailTotalScore,
                0
        );

        // With no result row, the title stays blank and no detail request is sent, so the screen
        // remains empty.
        if (evaluateResultRow != null) {
            //初始化title从StudySection年级班级开始
            String title_res = StringUtils.defaultIfNull(evaluateResultRow.getStudySectionName(), "");
            // Plain concatenation with no separators, and null parts become empty; for example,
            // "Junior", "Grade 1" and "Class 3" give "JuniorGrade 1Class 3".
            String title = title_res + StringUtils.defaultIfNull(evaluateResultRow.getGradeName(), "") + StringUtils.defaultIfNull(evaluateResultRow.getClassName(), "");
            mTvEvaluateDetailTitle.setText(title);
            // Read from the stored account values with "" as the default, and sent along with the
            // detail request.
            String staffId = (String) SharedPrefs.getAccountValue("staffId", "");


            //初始化请求参数
                classId=evaluateResultRow.getClassId();
                gradeId=evaluateResultRow.getGradeId();
                className=evaluateResultRow.getClassName();
                gradeName=evaluateResultRow.getGradeName();
                isRight=evaluateResultRow.getIsRight();
                if(isRight==1){
                    mTvSubmit.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.GONE);
                }else{
                    mTvSubmit.setVisibility(View.VISIBLE);
                    bottom_line.setVisibility(View.VISIBLE);

                }
                int isEvaluate=evaluateResultRow.getIsEvaluate();

                // The request carries classId, isEvaluate and staffId; the answer arrives
                // asynchronously in showEvaluateDetails.
                loadEvaluateDetail(new EvaluateDetailRequest(classId,isEvaluate,staffId));

        }
    }

    private void loadEvaluateDetail(EvaluateDetailRequest params) {
        presenter.loadEvaluateDetail(params);
    }

    /**
     * dialog 按钮
     */
    private void showConfirmDialog() {
        ViewHolder viewHolder = new ViewHolder(R.layout.ym_basiclib_dialog_notification_layout);
        // 90% of the screen width, truncated to an int; for example, 1080 px gives 972.
        int screenWidth = (int) (SystemUtils.getScreenWidth() * 0.90);
        // Not cancelable, so the dialog closes only through the dismiss calls in
        // handleDialogButton.
        dialog = DialogPlus.newDialog(getActivityContext())
                .setContentHolder(viewHolder)
                .setCancelable(false)
                .setContentBackgroundResource(AppUtils.getColor(android.R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentWidth(screenWidth)
                .setOnClickListener((dialog, view) -> onDialogClick(dialog, view))
                .create();
        // Texts are bound before show, so the dialog never appears with the layout's default
        // texts.
        bindDialogText(viewHolder.getInflatedView());
        dialog.show();

    }

    private void onDialogClick(DialogPlus dialog, View view) {
        handleDialogButton(view);
    }


    private void bindDialogText(View inflatedView) {
        TextView mTvTitle = inflatedView.findViewById(R.id.tv_title);
        mTvTitle.setText("提示");
        TextView mTvMessage = inflatedView.findViewById(R.id.tv_message);
        mTvMessage.setText("确定更新班级评价吗？");

    }

    /**
     * The parameter is the clicked view. Clicks on views other than the two buttons are ignored,
     * and the dialog stays open.
     */
    private void handleDialogButton(View inflatedView) {
        int viewId = inflatedView.getId();
        if (viewId == R.id.btn_negative) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (viewId == R.id.btn_positive) {
            //更新班级成绩列表
              submitEvaluation();
            // submitEvaluation only starts the request, so the dialog closes at once; the outcome
            // comes later through onSaveSuccess.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 提交内容
     */
    private void submitEvaluation() {
    // Recomputes score from responses, which already hold every rating change; onSaveSuccess later
    // returns this value to the caller.
    score=0;
    List<ClassGradeRequset.EvaluationItem> evaluationItemList = new ArrayList<>();
    for (int i = 0; i < responses.size(); i++) {
        EvaluateDetailResponse evaluateDetailResponse= responses.get(i);

        score+=evaluateDetailResponse.getEvaluationScore();
        // Each entry sends the item's id, order number and star count; points are not sent, only
        // stars.
        ClassGradeRequset.EvaluationItem evaluationItem = new ClassGradeRequset.EvaluationItem(evaluateDetailResponse.getItemId(),evaluateDetailResponse.getOrderNo(), evaluateDetailResponse.getStarNum());
        evaluationItemList.add(evaluationItem);
    }

    ClassGradeRequset params = new ClassGradeRequset(classId, gradeId, className, gradeName, evaluationItemList);
    presenter.submitEvaluation(params);
    }


    /**
     * 展示评论详情数据
     */
    @Override
    public void showEvaluateDetails(List<EvaluateDetailResponse> list) {
                //初始化状态
                responses.clear();
                items.clear();
                totalScore = 0;
                score = 0;
                // On a null or empty list, both totals stay 0 and the score labels are left as
                // they were.
                if(list!=null&&list.size()>0){
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                                EvaluateDetailResponse evaluateDetailResponse = list.get(i);
                                YmEvaluateDetailItem ymEvaluateDetailItem = new YmEvaluateDetailItem(this);
                                ymEvaluateDetailItem.setPosition(i);
                                ymEvaluateDetailItem.setType(evaluateDetailResponse.getItemName());
                                //每一项的总分和分数
                                int itemTotalScore = evaluateDetailResponse.getTotalScore();
                                double evaluationScore = evaluateDetailResponse.getEvaluationScore();

                                // Converts points to a five-star scale; for example, 8 of 10
                                // points gives 4.0 stars. With an item total of 0 nothing throws,
                                // because double division yields NaN or infinity.
                                double starNum=(evaluationScore/itemTotalScore)*5;

                                evaluateDetailResponse.setStarNum(starNum);
                                responses.add(evaluateDetailResponse);
                                //总分和分数
                                totalScore += itemTotalScore;
                                score += evaluationScore;
                                //每条设置总分和分数
                                ymEvaluateDetailItem.setScoreAndRating(evaluationScore, itemTotalScore);
                                // Only items with isRight 0 get a listener, so only those rows can
                                // reach onRatingChanged.
                                if (evaluateDetailResponse.getIsRight() == 0) {
                                        //每一项初始化
                                        ymEvaluateDetailItem.setRatingEnable(true);
                                        ymEvaluateDetailItem.setOnRatingChangListener(this);
                                }else{
                                    ymEvaluateDetailItem.setRatingEnable(false);
                                }
                                items.add(ymEvaluateDetailItem);
                                mLlEvaluateDetailContent.addView(ymEvaluateDetailItem);
                        }
                        //总成绩设置
                        mTvEvaluateDetailScore.setText(NumberUtils.formatDecimal(score,1));
                        mTvEvaluateDetailTotalScore.setText(NumberUtils.formatDecimal(totalScore,0));

                        // A double is compared with an int here, so 50.0 against 50 counts as full
                        // marks and takes the first color.
                        if (score == totalScore) {
                                mTvEvaluateDetailScore.setTextColor(AppUtils.getColor(R.color.ym_basicres_password_middle));
                        } else {
                                mTvEvaluateDetailScore.setTextColor(AppUtils.getColor(R.color.ym_basicres_notice_content_color));
                        }
                }
    }




    /**
     * 提交成功后回调
     */
    @Override
    public void onSaveSuccess() {
        showToast("保存成功");
        // NEWSCORE has one decimal, e.g. "47.5"; TOTALSCORE is a whole number ("50"), because
        // EvaluateManageActivity reads it with Integer.parseInt ("50.0" made it throw). The
        // launching intent is reused, so its "BUNDLE" extra goes back too.
        intent.putExtra("NEWSCORE", NumberUtils.formatDecimal(score,1));
        intent.putExtra("TOTALSCORE", NumberUtils.formatDecimal(totalScore,0));
        // Result code 1001 is returned instead of RESULT_OK, so the caller has to check for this
        // exact value.
        setResult(1001, intent);
        finish();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, int maxRating) {
        // The rating bar's tag must hold the row's index as an Integer; a null tag throws when it
        // is unboxed.
        int position = (int) (ratingBar.getTag());
        //修改responses中的分数
        EvaluateDetailResponse evaluateDetailResponse=responses.get(position);
        //重新设置当前考核点分数
        // Converts stars back to points. For example, 3 of 5 stars on a 20-point item gives 12.0.
        double currentScore=(double) (rating/maxRating)*evaluateDetailResponse.getTotalScore();
        //设置当前总分
        score=0;
        // The stored score at position is still the old value, so the loop uses currentScore in
        // its place. For example, with stored scores 12, 8 and 5, a change at index 1 to 10 gives
        // 27.
        for (int i = 0; i < responses.size(); i++) {
            score+=(i==position)?currentScore:responses.get(i).getEvaluationScore();
        }

        if (score == totalScore) {
            mTvEvaluateDetailScore.setTextColor(AppUtils.getColor(R.color.ym_basicres_password_middle));
        } else {
            mTvEvaluateDetailScore.setTextColor(AppUtils.getColor(R.color.ym_basicres_notice_content_color));
        }



        // Updates only this row's own score label; the screen total is set at the end.
        YmEvaluateDetailItem ratingEvent = items.get(position);
        ratingEvent.setCurrentScore(NumberUtils.formatDecimal(currentScore,1)+"分");
        // Stored back so the next change sums the right values and submit sends the new
        // star count.
        evaluateDetailResponse.setEvaluationScore(currentScore);
        evaluateDetailResponse.setStarNum(rating);
        mTvEvaluateDetailScore.setText(NumberUtils.formatDecimal(score,1));
    }
}
