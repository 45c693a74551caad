package com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * One evaluation item of a class (GET classbrand/classEvaluation/actions/getByClassId): its full
 * marks, the score given, and whether this teacher may change it (isRight 0 = editable).
 */
public class EvaluateDetailResponse implements BaseBean {

    private String itemId;
    private int orderNo;
    private String itemName;
    private int totalScore;
    private double evaluationScore;
    private double starNum;
    private int isRight;

    public String getItemId() {
        return itemId;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getItemName() {
        return itemName;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public double getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(double evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public double getStarNum() {
        return starNum;
    }

    public void setStarNum(double starNum) {
        this.starNum = starNum;
    }

    public int getIsRight() {
        return isRight;
    }
}
