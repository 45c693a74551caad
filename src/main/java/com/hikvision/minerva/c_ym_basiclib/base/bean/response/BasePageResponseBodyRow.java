package com.hikvision.minerva.c_ym_basiclib.base.bean.response;

/**
 * A row of a paged answer; rowKey is the row's key in its list.
 */
public class BasePageResponseBodyRow extends BaseResponseBody {
    private String rowKey;

    public String getRowKey() {
        return rowKey;
    }
}
