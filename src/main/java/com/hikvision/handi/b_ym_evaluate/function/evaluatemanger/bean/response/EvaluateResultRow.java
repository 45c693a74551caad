/*
 * Holds one evaluation result per class, as a paged response row: the class, grade and section ids
 * and names, the score against a total, the evaluation date, and two int flags.
 * EvaluateManageAdapter reads isEvaluate to choose between showing the score and a not-evaluated
 * view. It reads isRight to choose between a view-only and an evaluable row. The constructor sets
 * only className, score, totalScore, evaluateDate and isEvaluate. The ids, names and isRight keep
 * their defaults of null and 0 until their setters are called.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;

public class EvaluateResultRow extends BasePageResponseBodyRow implements BaseBean {

    private String classId;
    private String gradeId;
    private String studySectionId;
    private String className;
    private double score;
    /**
     * An int, while score is a double; the adapter widens it and compares the two exactly to pick
     * the full-score colour.
     */
    private int totalScore;
    /**
     * The adapter calls replace on this when isEvaluate is 0, so it must be non-null for such
     * rows.
     */
    private String evaluateDate;
    /**
     * The adapter shows the date and score only when this is 0.
     */
    private int isEvaluate;
    private String gradeName;
    private String studySectionName;
    /**
     * A value of 1 makes the adapter show the row as view-only. The default of 0 leaves it
     * evaluable whenever a staff id exists.
     */
    private int isRight;

    /**
     * Leaves isRight at 0, so rows built here are evaluable in the adapter unless setIsRight(1)
     * follows.
     */
    public EvaluateResultRow(String className, double score, int totalScore, String evaluateDate, int isEvaluate) {

        this.className = className;
        this.score = score;
        this.totalScore = totalScore;
        this.evaluateDate = evaluateDate;
        this.isEvaluate = isEvaluate;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Returned as an int, so a fractional total cannot be represented.
     */
    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public void setEvaluateDate(String evaluateDate) {
        this.evaluateDate = evaluateDate;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getStudySectionName() {
        return studySectionName;
    }

    public void setStudySectionName(String studySectionName) {
        this.studySectionName = studySectionName;
    }

    public String getStudySectionId() {
        return studySectionId;
    }

    public void setStudySectionId(String studySectionId) {
        this.studySectionId = studySectionId;
    }
}
