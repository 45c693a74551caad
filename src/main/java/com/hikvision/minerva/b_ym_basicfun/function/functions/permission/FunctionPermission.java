/*
 * Decides whether a function tile may be used. It reads an account-scoped boolean flag from
 * SharedPrefs for each known function index. isRolePermitted has a role check with branches per
 * role, but it returns true on every path. showNoPermissionTip shows the denial toast.
 */
package com.hikvision.minerva.b_ym_basicfun.function.functions.permission;

import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;

/**
 * 功能的权限
 *
 */
public class FunctionPermission {
    /**
     * 判断当前功能是否具有操作权
     * @param functionIndex 功能项编号
     * @return true 有； false 没有
     */
    public static boolean isFunctionPermitted(int functionIndex) {
        // Any index without a case below keeps this false, so unlisted functions are always
        // denied.
        boolean isPermission = false;
        switch (functionIndex) {
            case 3:
                //校园视频
                isPermission = (boolean) SharedPrefs.getAccountValue("VIDEO_SCHOOL_PERMISSION", false);
                break;
            case 7:
                //我的考勤
                isPermission = (boolean) SharedPrefs.getAccountValue("ATTENDENCE_MINE_PERMISSION",false);
                break;
            case 14:
                //我的课表
                isPermission = (boolean) SharedPrefs.getAccountValue("MY_TIMETABLE",false);
                break;
            case 1:
                //人脸录入
                isPermission = (boolean) SharedPrefs.getAccountValue("FACE_ENTRY_PERMISSION",false);
                break;
            case 13:
                // 学校课表
                isPermission = (boolean) SharedPrefs.getAccountValue("SCHOOL_TIMETABLE_PERMISSION",false);
                break;
            case 4:
                //课堂评价
                isPermission = (boolean) SharedPrefs.getAccountValue("CLASS_EVALUATE",false);
                break;
            case 2:
                //请假审批
                isPermission = (boolean) SharedPrefs.getAccountValue("LEAVE_STUDENT_PERMISSION",false);
                break;
            case 6:
                //班级考勤
                isPermission = (boolean) SharedPrefs.getAccountValue("ATTENDENCE_CLASS_PERMISSION",false);
                break;
        }

        return isPermission;
    }

    /**
     * 判断功能是否有角色权限
     * @param functionIndex 功能项编号
     * @param roleKey 角色标识
     * @return true 有； false 没有
     */
    public static boolean isRolePermitted(int functionIndex, String roleKey) {
        // 目前对所有角色都返回 true
        boolean isPermission = true;

        switch (functionIndex) {
            // Case 13 has no break, so it falls into case 6 and both indices share the same role
            // branches.
            case 13:
                //校园课表
            case 6:
                //班级考勤
                if ("leader".equals(roleKey)) {
                    //校领导
                } else if ("header_teacher".equals(roleKey)) {
                    //年级主任

                } else if ("class_teacher".equals(roleKey)) {
                    //班主任
                }
                break;
            case 7: // 我的考勤
                if ("header_teacher".equals(roleKey)) {
                    //年级主任

                } else if ("class_teacher".equals(roleKey)) {
                    //班主任
                }
                break;
        }

        return isPermission;
    }

    /**
     * 显示没有权限的提示框
     */
    public static void showNoPermissionTip() {
        // The toast is shown through ToastUtil and the caller gets no result. Callers use it after
        // a false result from the checks above.
        ToastUtil.show("很抱歉，您没有该功能项的操作权限");
    }
}
