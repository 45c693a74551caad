/*
 * Holds the paged request parameters for fetching evaluation lists: onlyId, type, order, onlyType
 * and staffId, alongside the page data kept by BasePageRequestBody. The one- and two-argument
 * constructors pass only pageNumber to the base class and leave the other fields at null or 0. The
 * six-argument constructor sets every field and also passes 500 to the base class.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;

public class EvaluateManagerRequsetBody extends BasePageRequestBody implements BaseBean {
    private String onlyId;
    /**
     * Defaults to 0 when built through the shorter constructors.
     */
    private int type;
    private int order;
    private String onlyType;
    private String staffId;

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    /**
     * Leaves every own field unset: the strings are null and type and order are 0.
     */
    public EvaluateManagerRequsetBody(int pageNumber) {
        super(pageNumber);
    }

    public EvaluateManagerRequsetBody(int pageNumber, String onlyId) {
        super(pageNumber);
        this.onlyId = onlyId;
    }

    public EvaluateManagerRequsetBody(int pageNumber ,String onlyId, int type, int order, String onlyType,String staffId) {
        // Unlike the shorter constructors, this one supplies 500 as the second base-class
        // argument.
        super(pageNumber,500);
        this.onlyId = onlyId;
        this.type = type;
        this.order = order;
        this.onlyType = onlyType;
        this.staffId = staffId;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(String onlyId) {
        this.onlyId = onlyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getOnlyType() {
        return onlyType;
    }

    public void setOnlyType(String onlyType) {
        this.onlyType = onlyType;
    }
}
