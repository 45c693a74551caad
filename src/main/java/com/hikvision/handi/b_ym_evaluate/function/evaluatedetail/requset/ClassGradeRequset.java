/*
 * Request body for grading a class: the class and grade ids and names, plus a list of rated items,
 * each with an item id, an order number and a star count. Every value is set only through a
 * constructor, and neither class has getters or setters.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.requset;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

import java.util.List;

/**
 * Body of POST classbrand/classEvaluation/actions/classGrade: the class and the star count given
 * to each of its items.
 */
public class ClassGradeRequset extends BaseRequestBody {

    private String classId;
    private String gradeId;
    private String className;
    private String gradeName;
    private List<EvaluationItem> evaluationItemList;

    public ClassGradeRequset(String classId, String gradeId, String className, String gradeName,
                             List<EvaluationItem> evaluationItemList) {
        this.classId = classId;
        this.gradeId = gradeId;
        this.className = className;
        this.gradeName = gradeName;
        // The list is stored as given, not copied, so changes the caller makes to it afterwards
        // reach this body.
        this.evaluationItemList = evaluationItemList;
    }

    /**
     * One rated item: 0–5 stars.
     */
    public static class EvaluationItem extends BaseRequestBody {
        private String itemId;
        private int orderNo;
        /**
         * A double, so a fractional count such as 3.5 stars can be sent.
         */
        private double starNum;

        public EvaluationItem(String itemId, int orderNo, double starNum) {
            this.itemId = itemId;
            this.orderNo = orderNo;
            this.starNum = starNum;
        }
    }
}
