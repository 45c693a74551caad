package com.hikvision.minerva.b_ym_campus.util;

import com.hikvision.minerva.b_ym_campus.enums.PublishState;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

/**
 * Publish rights of the logged-in user, per scope.
 * <p>
 * At login (LoginSubscriber) each granted authority is stored as an account flag:
 * SCHOOL_RELEASE / SCHOOL_PRERELEASE / SCHOOL_EDIT / SCHOOL_SEE for school-wide modules and
 * CLASS_RELEASE / CLASS_PRERELEASE / CLASS_EDIT / CLASS_SEE for class modules. A scope is the
 * prefix of those keys. The callers read the roles this way (see classphoto PublishHelper):
 * EDIT is the base right to create, edit, save or delete; PRERELEASE lets an editor submit for
 * review ("预发布"); RELEASE lets an editor publish for real and publish or withdraw what is
 * pre-published or published.
 */
public final class ReleaseChecker {

    /** Scope of the school-wide modules (publicity, urgent notice, school notice, news, documents). */
    private static final String SCHOOL = "SCHOOL";
    /** Scope of the class modules (class info, class notice, album, video). */
    private static final String CLASS = "CLASS";

    // 校务公开
    public static final String publicityScope = SCHOOL;
    public static final String PUBLICITY_SCOPE = SCHOOL;
    // 紧急通告
    public static final String noticeScope = SCHOOL;
    public static final String scopeG = SCHOOL;
    public static final String permissionScopes = SCHOOL;
    public static final String urgentNoticePermission = SCHOOL;
    // 校园新闻
    public static final String NEWS_SCOPE = SCHOOL;
    public static final String scopeC = SCHOOL;
    public static final String campusScope = SCHOOL;
    // 学校通知
    public static final String schoolNoticeScope = SCHOOL;
    public static final String scopeD = SCHOOL;
    public static final String SCHOOL_NOTICE = SCHOOL;
    // 学习资料
    public static final String documentScope = SCHOOL;
    public static final String currentScope = SCHOOL;
    public static final String scopeE = SCHOOL;
    // 班级信息、班级通知、班级相册/视频
    public static final String classInfoScope = CLASS;
    public static final String scopeB = CLASS;
    public static final String permissionScope = CLASS;
    public static final String publishPermission = CLASS;
    public static final String DELETE_SCOPE = CLASS;

    public enum ReleaseTarget {
        SCHOOL, CLASS
    }

    private ReleaseChecker() {
    }

    private static boolean hasRole(String scope, String role) {
        if (scope == null) {
            return false;
        }
        Object value = SharedPrefs.getAccountValue(scope + "_" + role, false);
        return value instanceof Boolean && (Boolean) value;
    }

    /** 编辑权限：新建、编辑、进入编辑模式。 */
    public static boolean isEditable(String scope) {
        return hasRole(scope, "EDIT");
    }

    public static boolean isEditable(ReleaseTarget target) {
        return isEditable(target.name());
    }

    /** 批量删除。 */
    public static boolean hasEditPermission(String scope) {
        return isEditable(scope);
    }

    /** 单条删除。 */
    public static boolean hasEditPermissionBase(String scope) {
        return isEditable(scope);
    }

    /** 保存草稿、选择附件。 */
    public static boolean hasEditPermissionExtra(String scope) {
        return isEditable(scope);
    }

    /** 发布权限。 */
    public static boolean isReleased(String scope) {
        return hasRole(scope, "RELEASE");
    }

    public static boolean isReleased(ReleaseTarget target) {
        return isReleased(target.name());
    }

    /** 预发布权限。 */
    public static boolean isPrerelease(String scope) {
        return hasRole(scope, "PRERELEASE");
    }

    public static boolean isPrerelease(ReleaseTarget target) {
        return isPrerelease(target.name());
    }

    /** 提交只能成为“预发布”：有编辑与预发布权限，没有发布权限。 */
    public static boolean isPrereleaseOnly(String scope) {
        return isEditable(scope) && isPrerelease(scope) && !isReleased(scope);
    }

    /** 提交直接“发布”：编辑、预发布与发布权限都有。 */
    public static boolean isFullyReleased(String scope) {
        return isEditable(scope) && isPrerelease(scope) && isReleased(scope);
    }

    /** 发布一条预发布的内容：编辑与发布权限。 */
    public static boolean isEditableAndReleased(String scope) {
        return isEditable(scope) && isReleased(scope);
    }

    /** 详情页“发布”预发布的内容。 */
    public static boolean canPreview(String scope) {
        return isEditableAndReleased(scope);
    }

    /** 撤回预发布的内容：编辑与预发布权限。 */
    public static boolean canEditPrerelease(String scope) {
        return isEditable(scope) && isPrerelease(scope);
    }

    /** 撤回已发布的内容：编辑与发布权限。 */
    public static boolean canAccessReleased(String scope) {
        return isEditable(scope) && isReleased(scope);
    }

    /**
     * 可否撤回处于该状态（code "2" 或 "PREPUBLISH" 等）的内容：预发布的由预发布或发布权限撤回，
     * 其余由发布权限撤回。
     */
    public static boolean isStatusVisible(String scope, String status) {
        if (PublishState.PRE_PUBLISH.getCode().equals(status)
                || PublishState.PRE_PUBLISH.getLabel().equals(status)) {
            return canEditPrerelease(scope) || canAccessReleased(scope);
        }
        return canAccessReleased(scope);
    }
}
