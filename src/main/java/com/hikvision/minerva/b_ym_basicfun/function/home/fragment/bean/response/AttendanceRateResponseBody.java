/*
 * Holds an overall attendance total and a list of per-class results. Each class result derives its
 * own rate string from its counts and sorts by that rate. The count getters return the absolute
 * value of what was stored, so a negative count reads as positive. The percentage is recomputed
 * from the raw fields whenever it is read, so the stored percentage field matters only to code
 * that reads it directly. compareTo builds its order on that recomputed string.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response;

import android.text.TextUtils;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.NumberUtils;

import java.util.List;

/**
 * @description: 出勤率相应json对象
 */
public class AttendanceRateResponseBody extends BaseResponseBody implements BaseBean {

    private int totalNumber ;// 总人数
    private int actualArrivalNumber ;//实到人数
    private List<ClassAttendanceRate> classAttendanceRate;//班级出勤率

    public int getTotalNumber() {
        if (totalNumber < 0) {
            return -this.totalNumber;
        }
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getActualArrivalNumber() {
        if (actualArrivalNumber<0) {
            return -this.actualArrivalNumber;
        }
        return actualArrivalNumber;
    }

    public void setActualArrivalNumber(int actualArrivalNumber) {
        this.actualArrivalNumber = actualArrivalNumber;
    }

    public void setClassAttendanceRate(List<ClassAttendanceRate> classAttendanceRate) {
        this.classAttendanceRate = classAttendanceRate;
    }

    public List<ClassAttendanceRate> getClassAttendanceRate() {
        return classAttendanceRate;
    }

    /**
     * Each entry is one class row; sorting a list of them with Collections.sort puts the highest
     * rate first.
     */
    public static class ClassAttendanceRate extends BaseResponseBody implements BaseBean ,Comparable<ClassAttendanceRate>{
        private String className ;//班级名称
        private int totalNumber ;//总人数
        private int actualArrivalNumber ;//已到人数
        private String percentage ;//出勤率 93.0%
        private String rank ;//排名

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getClassName() {
            return className;
        }

        public int getTotalNumber() {
            if (totalNumber<0) {
                return -this.totalNumber;
            }
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        public int getActualArrivalNumber() {
            if (actualArrivalNumber<0) {
                return -this.actualArrivalNumber;
            }
            return actualArrivalNumber;
        }

        public void setActualArrivalNumber(int actualArrivalNumber) {
            this.actualArrivalNumber = actualArrivalNumber;
        }

        /**
         * Uses the raw fields, not the absolute-value getters, and treats a zero total or zero
         * arrivals as a rate of 0. Example: 28 arrived of 30 gives 2800 / 30 = 93.33..., which is
         * passed to NumberUtils.formatDecimal with 1 as the digit count and then given a percent
         * sign.
         */
        public String getPercentage() {
            double actualArrivalNumberMd ;

            if (totalNumber == 0 || actualArrivalNumber == 0) {
                actualArrivalNumberMd = 0;
            } else{
                actualArrivalNumberMd = (double)(actualArrivalNumber*100)/totalNumber;
            }

            return NumberUtils.formatDecimal(actualArrivalNumberMd,1)+"%";
        }

        /**
         * Takes no argument and stores the same string getPercentage would return. The field
         * therefore reflects the counts at the time of the call, not later changes.
         */
        public void setPercentage() {
            double actualArrivalNumberMd ;

            if (totalNumber == 0 || actualArrivalNumber == 0) {
                actualArrivalNumberMd = 0;
            } else{
                actualArrivalNumberMd = (double)(actualArrivalNumber*100)/totalNumber;
            }

            this.percentage = NumberUtils.formatDecimal(actualArrivalNumberMd,1)+"%";
        }

        @Override
        public int compareTo(ClassAttendanceRate o) {
            // Scaling by 100 before truncating to int keeps one decimal of difference. If o is at
            // 95.0 and this is at 93.3, the result is roughly 9500 - 9330 = 170, which is
            // positive, so this sorts after o. Both strings must parse as floats once the percent
            // sign is removed.
            int classRate = (int)(Float.parseFloat(o.getPercentage().replace("%",""))*100
                    - Float.parseFloat(this.getPercentage().replace("%",""))*100) ;//从大到小排序
            // On a percentage tie, falls back to class name hash codes when both classes have names.
            // If neither has a name, falls back to arrival count, largest first; a named class sorts
            // before an unnamed one.
            if (classRate != 0) {
                return classRate;
            } else if (!TextUtils.isEmpty(this.className) && !TextUtils.isEmpty(o.getClassName())){//取班级名称的hashcode
                return Integer.compare(o.getClassName().hashCode(), this.className.hashCode());
            } else if (TextUtils.isEmpty(this.className) != TextUtils.isEmpty(o.getClassName())) {
                return TextUtils.isEmpty(this.className) ? 1 : -1;
            } else {//取实到人数
                return classRate + o.getActualArrivalNumber() - this.actualArrivalNumber ;//从大到小排序
            }
        }
    }

}
