/*
 * Models a server reply describing work/rest schedules: an int workrestType plus two lists of
 * nodes. One list holds CommonWorkRest entries with a single start and end time; the other holds
 * SpcialWorkRest entries with seven numbered start/end pairs. WorkRest is a combined view whose
 * two constructors each copy one source shape into a shared set of fields, so both kinds can sit
 * in one list and be read through one set of getters. The lists stay null until a setter fills
 * them, and getters return the stored list itself.
 */
package com.hikvision.minerva.b_ym_leave.function.newleave.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

import java.util.List;

/**
 * @describe 节假日返回对象
 */
public class WorkRestInfoResponsetBody extends BaseResponseBody implements BaseBean {

    /**
     * Nothing in this class links workrestType to which of the two lists is filled; both can be
     * set whatever its value. As an int it reads 0 when never set.
     */
    private int workrestType;
    /**
     * The element type SpcialWorkRest is an inner (non-static) class, so each element is tied to
     * an enclosing WorkRestInfoResponsetBody instance.
     */
    private List<SpcialWorkRest> specialWorkRes;
    private List<CommonWorkRest> commonWorkRes;

    public int getWorkrestType() {
        return workrestType;
    }

    public void setWorkrestType(int workrestType) {
        this.workrestType = workrestType;
    }

    /**
     * Returns the held reference, not a copy, so changes made through it show up in this object.
     * It is null if setSpecialWorkRes was never called.
     */
    public List<SpcialWorkRest> getSpecialWorkRes() {
        return specialWorkRes;
    }

    /**
     * Replaces the whole list reference; the previous list is neither merged nor copied.
     */
    public void setSpecialWorkRes(List<SpcialWorkRest> specialWorkRes) {
        this.specialWorkRes = specialWorkRes;
    }

    /**
     * Like the special list, this returns the stored reference, or null if never set.
     */
    public List<CommonWorkRest> getCommonWorkRes() {
        return commonWorkRes;
    }

    public void setCommonWorkRes(List<CommonWorkRest> commonWorkRes) {
        this.commonWorkRes = commonWorkRes;
    }

    /**
     * A single type that can hold either node shape. Only the two converting constructors exist,
     * so every instance starts from exactly one source object. The fields belonging to the other
     * shape stay null until a setter fills them.
     */
    public static class WorkRest extends BaseResponseBody implements BaseBean {

        /**
         * These common-shape fields are filled only by the CommonWorkRest constructor. The
         * SpcialWorkRest constructor leaves workRestNodeId and workRestNodeName null.
         */
        private String workRestNodeId;
        private String tenantId;
        private String workRestId;
        private String workRestNodeName;
        /**
         * startTime and endTime are copied as text from CommonWorkRest and never parsed here.
         */
        private String startTime;
        private String endTime;
        /**
         * nodeIndex, tenantId and workRestId are the only fields both constructors copy. nodeIndex
         * is a String, so any comparison of it as a String is textual: "10" sorts before "9"
         * unless a caller parses it first.
         */
        private String nodeIndex;
        //特殊节假日特有字段
        private String specialWorkRestNodeId;
        /**
         * Special-only fields are filled solely by the SpcialWorkRest constructor; the
         * CommonWorkRest constructor never touches them.
         */
        private String specialWorkRestNodeName;
        /**
         * Fourteen time strings form seven start/end pairs numbered 1 to 7, copied one-to-one from
         * the same-named SpcialWorkRest fields. Each pair is independent, and no order between
         * start and end is checked.
         */
        private String week1StartTime;
        private String week1EndTime;
        private String week2StartTime;
        private String week2EndTime;
        private String week3StartTime;
        private String week3EndTime;
        private String week4StartTime;
        private String week4EndTime;
        private String week5StartTime;
        private String week5EndTime;
        private String week6StartTime;
        private String week6EndTime;
        private String week7StartTime;
        private String week7EndTime;

        /**
         * 构造函数
         *
         * @param commonWorkRest 普通节假日对象
         */
        public WorkRest(CommonWorkRest commonWorkRest) {
            // Copies the seven shared fields and leaves the special id, the special name and all
            // fourteen week times null. Passing null throws NullPointerException at the first
            // getter call.
            this.workRestNodeId = commonWorkRest.getWorkRestNodeId();
            this.tenantId = commonWorkRest.getTenantId();
            this.workRestId = commonWorkRest.getWorkRestId();
            this.workRestNodeName = commonWorkRest.getWorkRestNodeName();
            this.startTime = commonWorkRest.getStartTime();
            this.endTime = commonWorkRest.getEndTime();
            this.nodeIndex = commonWorkRest.getNodeIndex();
        }

        /**
         * 构造函数
         *
         * @param spcialWorkRest 特殊节假日对象
         */
        public WorkRest(SpcialWorkRest spcialWorkRest) {
            // Copies the special id, tenant, workRest id, special name, the seven week pairs and
            // nodeIndex. startTime and endTime stay null, so a caller reading only the common
            // fields gets null for a special node. A null argument throws NullPointerException
            // here.
            this.specialWorkRestNodeId = spcialWorkRest.getSpecialWorkRestNodeId();
            this.tenantId = spcialWorkRest.getTenantId();
            this.workRestId = spcialWorkRest.getWorkRestId();
            this.specialWorkRestNodeName = spcialWorkRest.getSpecialWorkRestNodeName();
            this.week1StartTime = spcialWorkRest.getWeek1StartTime();
            this.week1EndTime = spcialWorkRest.getWeek1EndTime();
            this.week2StartTime = spcialWorkRest.getWeek2StartTime();
            this.week2EndTime = spcialWorkRest.getWeek2EndTime();
            this.week3StartTime = spcialWorkRest.getWeek3StartTime();
            this.week3EndTime = spcialWorkRest.getWeek3EndTime();
            this.week4StartTime = spcialWorkRest.getWeek4StartTime();
            this.week4EndTime = spcialWorkRest.getWeek4EndTime();
            this.week5StartTime = spcialWorkRest.getWeek5StartTime();
            this.week5EndTime = spcialWorkRest.getWeek5EndTime();
            this.week6StartTime = spcialWorkRest.getWeek6StartTime();
            this.week6EndTime = spcialWorkRest.getWeek6EndTime();
            this.week7StartTime = spcialWorkRest.getWeek7StartTime();
            this.week7EndTime = spcialWorkRest.getWeek7EndTime();
            this.nodeIndex = spcialWorkRest.getNodeIndex();
        }

        public String getSpecialWorkRestNodeId() {
            return specialWorkRestNodeId;
        }

        public void setSpecialWorkRestNodeId(String specialWorkRestNodeId) {
            this.specialWorkRestNodeId = specialWorkRestNodeId;
        }

        /**
         * tenantId and workRestId are copied by both constructors, so they are present whatever
         * the source shape.
         */
        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getWorkRestId() {
            return workRestId;
        }

        public void setWorkRestId(String workRestId) {
            this.workRestId = workRestId;
        }

        public String getSpecialWorkRestNodeName() {
            return specialWorkRestNodeName;
        }

        public void setSpecialWorkRestNodeName(String specialWorkRestNodeName) {
            this.specialWorkRestNodeName = specialWorkRestNodeName;
        }

        /**
         * The week getters return null for instances built from a CommonWorkRest unless a setter
         * has filled them.
         */
        public String getWeek1StartTime() {
            return week1StartTime;
        }

        public void setWeek1StartTime(String week1StartTime) {
            this.week1StartTime = week1StartTime;
        }

        public String getWeek1EndTime() {
            return week1EndTime;
        }

        public void setWeek1EndTime(String week1EndTime) {
            this.week1EndTime = week1EndTime;
        }

        public String getWeek2StartTime() {
            return week2StartTime;
        }

        public void setWeek2StartTime(String week2StartTime) {
            this.week2StartTime = week2StartTime;
        }

        public String getWeek2EndTime() {
            return week2EndTime;
        }

        public void setWeek2EndTime(String week2EndTime) {
            this.week2EndTime = week2EndTime;
        }

        public String getWeek3StartTime() {
            return week3StartTime;
        }

        public void setWeek3StartTime(String week3StartTime) {
            this.week3StartTime = week3StartTime;
        }

        public String getWeek3EndTime() {
            return week3EndTime;
        }

        public void setWeek3EndTime(String week3EndTime) {
            this.week3EndTime = week3EndTime;
        }

        public String getWeek4StartTime() {
            return week4StartTime;
        }

        public void setWeek4StartTime(String week4StartTime) {
            this.week4StartTime = week4StartTime;
        }

        public String getWeek4EndTime() {
            return week4EndTime;
        }

        public void setWeek4EndTime(String week4EndTime) {
            this.week4EndTime = week4EndTime;
        }

        public String getWeek5StartTime() {
            return week5StartTime;
        }

        public void setWeek5StartTime(String week5StartTime) {
            this.week5StartTime = week5StartTime;
        }

        public String getWeek5EndTime() {
            return week5EndTime;
        }

        public void setWeek5EndTime(String week5EndTime) {
            this.week5EndTime = week5EndTime;
        }

        public String getWeek6StartTime() {
            return week6StartTime;
        }

        public void setWeek6StartTime(String week6StartTime) {
            this.week6StartTime = week6StartTime;
        }

        public String getWeek6EndTime() {
            return week6EndTime;
        }

        public void setWeek6EndTime(String week6EndTime) {
            this.week6EndTime = week6EndTime;
        }

        public String getWeek7StartTime() {
            return week7StartTime;
        }

        public void setWeek7StartTime(String week7StartTime) {
            this.week7StartTime = week7StartTime;
        }

        public String getWeek7EndTime() {
            return week7EndTime;
        }

        public void setWeek7EndTime(String week7EndTime) {
            this.week7EndTime = week7EndTime;
        }

        public String getNodeIndex() {
            return nodeIndex;
        }

        public void setNodeIndex(String nodeIndex) {
            this.nodeIndex = nodeIndex;
        }

        /**
         * workRestNodeId is non-null only for instances built from a CommonWorkRest or set later.
         * That makes it one way to tell the source shape apart, provided the source id itself was
         * not null.
         */
        public String getWorkRestNodeId() {
            return workRestNodeId;
        }

        public void setWorkRestNodeId(String workRestNodeId) {
            this.workRestNodeId = workRestNodeId;
        }

        public String getWorkRestNodeName() {
            return workRestNodeName;
        }

        public void setWorkRestNodeName(String workRestNodeName) {
            this.workRestNodeName = workRestNodeName;
        }

        /**
         * startTime is only set from a CommonWorkRest; for a special node the times live in the
         * week fields instead.
         */
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * A static nested class, so it can be created without an outer instance. The seven-argument
     * constructor sets every field; the empty one at the end leaves them all null.
     */
    public static class CommonWorkRest extends BaseResponseBody implements BaseBean {

        private String workRestNodeId;
        private String tenantId;
        private String workRestId;
        private String workRestNodeName;
        private String startTime;
        private String endTime;
        private String nodeIndex;

        /**
         * Parameter order matches field order. All seven are Strings, so swapping two compiles
         * silently and stores each value under the wrong name.
         */
        public CommonWorkRest(String workRestNodeId, String tenantId, String workRestId, String workRestNodeName, String startTime, String endTime, String nodeIndex) {
            this.workRestNodeId = workRestNodeId;
            this.tenantId = tenantId;
            this.workRestId = workRestId;
            this.workRestNodeName = workRestNodeName;
            this.startTime = startTime;
            this.endTime = endTime;
            this.nodeIndex = nodeIndex;
        }

        public String getWorkRestNodeId() {
            return workRestNodeId;
        }

        public void setWorkRestNodeId(String workRestNodeId) {
            this.workRestNodeId = workRestNodeId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getWorkRestId() {
            return workRestId;
        }

        public void setWorkRestId(String workRestId) {
            this.workRestId = workRestId;
        }

        public String getWorkRestNodeName() {
            return workRestNodeName;
        }

        public void setWorkRestNodeName(String workRestNodeName) {
            this.workRestNodeName = workRestNodeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getNodeIndex() {
            return nodeIndex;
        }

        public void setNodeIndex(String nodeIndex) {
            this.nodeIndex = nodeIndex;
        }

        /**
         * Leaves all seven fields null; callers must use the setters to fill them.
         */
        public CommonWorkRest() {

        }
    }

    /**
     * Declared without static, so creating one needs an enclosing instance (outer.new
     * SpcialWorkRest()). It has only the implicit no-argument constructor, so every field starts
     * null and is filled through setters.
     */
    public class SpcialWorkRest extends BaseResponseBody implements BaseBean {

        private String specialWorkRestNodeId;
        private String tenantId;
        private String workRestId;
        private String specialWorkRestNodeName;
        /**
         * Seven numbered start/end time pairs, each held as an unparsed String.
         */
        private String week1StartTime;
        private String week1EndTime;
        private String week2StartTime;
        private String week2EndTime;
        private String week3StartTime;
        private String week3EndTime;
        private String week4StartTime;
        private String week4EndTime;
        private String week5StartTime;
        private String week5EndTime;
        private String week6StartTime;
        private String week6EndTime;
        private String week7StartTime;
        private String week7EndTime;
        /**
         * nodeIndex follows the week fields here, and the WorkRest constructor for this type
         * copies it along with them.
         */
        private String nodeIndex;

        public String getSpecialWorkRestNodeId() {
            return specialWorkRestNodeId;
        }

        public void setSpecialWorkRestNodeId(String specialWorkRestNodeId) {
            this.specialWorkRestNodeId = specialWorkRestNodeId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getWorkRestId() {
            return workRestId;
        }

        public void setWorkRestId(String workRestId) {
            this.workRestId = workRestId;
        }

        public String getSpecialWorkRestNodeName() {
            return specialWorkRestNodeName;
        }

        public void setSpecialWorkRestNodeName(String specialWorkRestNodeName) {
            this.specialWorkRestNodeName = specialWorkRestNodeName;
        }

        /**
         * These getters and setters map one-to-one onto the WorkRest week fields that WorkRest's
         * constructor copies.
         */
        public String getWeek1StartTime() {
            return week1StartTime;
        }

        public void setWeek1StartTime(String week1StartTime) {
            this.week1StartTime = week1StartTime;
        }

        public String getWeek1EndTime() {
            return week1EndTime;
        }

        public void setWeek1EndTime(String week1EndTime) {
            this.week1EndTime = week1EndTime;
        }

        public String getWeek2StartTime() {
            return week2StartTime;
        }

        public void setWeek2StartTime(String week2StartTime) {
            this.week2StartTime = week2StartTime;
        }

        public String getWeek2EndTime() {
            return week2EndTime;
        }

        public void setWeek2EndTime(String week2EndTime) {
            this.week2EndTime = week2EndTime;
        }

        public String getWeek3StartTime() {
            return week3StartTime;
        }

        public void setWeek3StartTime(String week3StartTime) {
            this.week3StartTime = week3StartTime;
        }

        public String getWeek3EndTime() {
            return week3EndTime;
        }

        public void setWeek3EndTime(String week3EndTime) {
            this.week3EndTime = week3EndTime;
        }

        public String getWeek4StartTime() {
            return week4StartTime;
        }

        public void setWeek4StartTime(String week4StartTime) {
            this.week4StartTime = week4StartTime;
        }

        public String getWeek4EndTime() {
            return week4EndTime;
        }

        public void setWeek4EndTime(String week4EndTime) {
            this.week4EndTime = week4EndTime;
        }

        public String getWeek5StartTime() {
            return week5StartTime;
        }

        public void setWeek5StartTime(String week5StartTime) {
            this.week5StartTime = week5StartTime;
        }

        public String getWeek5EndTime() {
            return week5EndTime;
        }

        public void setWeek5EndTime(String week5EndTime) {
            this.week5EndTime = week5EndTime;
        }

        public String getWeek6StartTime() {
            return week6StartTime;
        }

        public void setWeek6StartTime(String week6StartTime) {
            this.week6StartTime = week6StartTime;
        }

        public String getWeek6EndTime() {
            return week6EndTime;
        }

        public void setWeek6EndTime(String week6EndTime) {
            this.week6EndTime = week6EndTime;
        }

        public String getWeek7StartTime() {
            return week7StartTime;
        }

        public void setWeek7StartTime(String week7StartTime) {
            this.week7StartTime = week7StartTime;
        }

        public String getWeek7EndTime() {
            return week7EndTime;
        }

        public void setWeek7EndTime(String week7EndTime) {
            this.week7EndTime = week7EndTime;
        }

        public String getNodeIndex() {
            return nodeIndex;
        }

        /**
         * Like every other setter here, this stores the value without checks, so null or empty
         * text is kept as is.
         */
        public void setNodeIndex(String nodeIndex) {
            this.nodeIndex = nodeIndex;
        }
    }
}
