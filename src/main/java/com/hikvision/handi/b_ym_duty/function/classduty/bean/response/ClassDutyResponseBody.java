package com.hikvision.handi.b_ym_duty.function.classduty.bean.response;

import com.hikvision.handi.b_ym_duty.base.bean.DutyInfo;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

import java.util.List;

/**
 * Answer of GET classbrand/classduty: the duty items the class has, and the students already put
 * on them for the day.
 */
public class ClassDutyResponseBody extends BaseResponseBody {

    private List<DutyItem> dutyItemList;
    private List<DutyInfo> dutyInfoList;

    public List<DutyItem> getDutyItemList() {
        return dutyItemList;
    }

    public List<DutyInfo> getDutyInfoList() {
        return dutyInfoList;
    }

    /**
     * A duty item (e.g. 扫地, 擦黑板).
     */
    public static class DutyItem extends BaseResponseBody {
        private String itemId;
        private String itemName;

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }
    }
}
