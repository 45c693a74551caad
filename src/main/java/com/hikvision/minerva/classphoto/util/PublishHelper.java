/*
 * Gates class-level edit, publish and withdraw actions on ReleaseChecker flags for the CLASS
 * target. When a check fails, it shows a fixed no-permission toast instead of calling back.
 * requestEdit and requestEditStrict guard editing. isPublishedStatus classifies status strings.
 * resolvePublishAction maps an album status plus the current flags to the button label, and
 * optionally performs the matching callback. publish and withdraw run their permission checks
 * alone, without looking at a status.
 */
package com.hikvision.minerva.classphoto.util;

import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;

/**
 * 发布状态管理助手
 *
 * 包括发布状态判断，以及编辑、发布、撤回的权限校验。
 */
public class PublishHelper {

    /**
     * 编辑回调
     */
    public interface EditCallback {
        void hasEdit();
    }

    /**
     * 发布/撤回操作回调
     */
    public interface PublishCallback {
        /** 执行发布/预发布 */
        void onPublish();
        /** 执行撤回 */
        void onWithdraw();
    }

    // ==================== 权限判断 ====================

    /**
     * 有编辑权限时回调，否则提示
     */
    public static void requestEdit(EditCallback callback) {
        // Needs only the editable flag.
        if (ReleaseChecker.isEditable(ReleaseChecker.ReleaseTarget.CLASS)) {
            if (callback != null) {
                callback.hasEdit();
            }
        } else {
            ToastUtil.show("很抱歉，您没有该功能项的编辑权限。");
        }
    }

    /**
     * 同时有编辑和发布权限时回调，否则提示
     */
    public static void requestEditStrict(EditCallback callback) {
        // Needs both the editable and the released flags.
        if (ReleaseChecker.isEditable(ReleaseChecker.ReleaseTarget.CLASS)
                && ReleaseChecker.isReleased(ReleaseChecker.ReleaseTarget.CLASS)) {
            if (callback != null) {
                callback.hasEdit();
            }
        } else {
            ToastUtil.show("很抱歉，您没有该功能项的编辑权限。");
        }
    }

    // ==================== 发布状态判断 ====================

    /**
     * 判断相册/视频是否已发布
     *
     * @param albumStatus 相册状态（PREPUBLISH/PUBLISH 表示已发布）
     * @return true-已发布，false-未发布
     */
    public static boolean isPublishedStatus(String albumStatus) {
        // Null-safe because the constants are the receivers, so a null status counts as
        // unpublished.
        return "PUBLISH".equals(albumStatus) || "PREPUBLISH".equals(albumStatus);
    }

    /**
     * 解析操作文字，并在需要时执行回调或提示
     *
     * - 预发布(PREPUBLISH)：有发布权限时为"发布"，否则为"撤回"
     * - 已发布(PUBLISH)：为"撤回"
     * - 其他：有编辑、预发布和发布权限时为"发布"，只有编辑和预发布权限时为"预发布"，否则为"发布"
     *
     * @param albumStatus   相册状态
     * @param checkOnly     为 true 时只计算文字，不提示也不回调
     * @param callback      发布/撤回回调
     * @return 显示的操作文字（"预发布" / "发布" / "撤回"）
     */
    public static String resolvePublishAction(String albumStatus, boolean checkOnly, PublishCallback callback) {
        // A switch on a String throws NullPointerException for null, so albumStatus must be
        // non-null. With checkOnly true, every branch only returns the label, with no toast and no
        // callback.
        switch (albumStatus) {
            case "PREPUBLISH":
                // With release permission the label is "发布", but the publish callback runs only
                // when editing is also allowed.
                if (ReleaseChecker.isReleased(ReleaseChecker.ReleaseTarget.CLASS)) {
                    if (!checkOnly) {
                        if (ReleaseChecker.isEditable(ReleaseChecker.ReleaseTarget.CLASS)) {
                            if (callback != null) {
                                callback.onPublish();
                            }
                        } else {
                            ToastUtil.show("很抱歉，您没有该功能项的发布权限。");
                        }
                    }
                    return "发布";
                } else {
                    // 没有发布权限时只能撤回预发布
                    if (!checkOnly) {
                        // Withdrawing a pre-published album needs both the editable and the
                        // prerelease flags.
                        if (ReleaseChecker.isEditable(ReleaseChecker.ReleaseTarget.CLASS)
                                && ReleaseChecker.isPrerelease(ReleaseChecker.ReleaseTarget.CLASS)) {
                            if (callback != null) {
                                callback.onWithdraw();
                            }
                        } else {
                            ToastUtil.show("很抱歉，您没有该功能项的撤回权限。");
                        }
                    }
                    return "撤回";
                }

            case "PUBLISH":
                // 已发布后可撤回
                if (!checkOnly) {
                    // Withdrawing a published album needs both the editable and the released
                    // flags.
                    if (ReleaseChecker.isEditable(ReleaseChecker.ReleaseTarget.CLASS)
                            && ReleaseChecker.isReleased(ReleaseChecker.ReleaseTarget.CLASS)) {
                        if (callback != null) {
                            callback.onWithdraw();
                        }
                    } else {
                        ToastUtil.show("很抱歉，您没有该功能项的撤回权限。");
                    }
                }
                return "撤回";

            default:
                // For any other status, publishing needs editable and prerelease. released then
                // only decides the label, and both cases call onPublish, so callers tell them
                // apart by the returned text. For example, a status of "DRAFT" that is editable
                // and prereleasable but not released returns "预发布" and calls onPublish.
                if (ReleaseChecker.isEditable(ReleaseChecker.ReleaseTarget.CLASS)) {
                    if (ReleaseChecker.isPrerelease(ReleaseChecker.ReleaseTarget.CLASS)) {
                        if (ReleaseChecker.isReleased(ReleaseChecker.ReleaseTarget.CLASS)) {
                            if (!checkOnly) {
                                if (callback != null) {
                                    callback.onPublish();
                                }
                            }
                            return "发布";
                        } else {
                            if (!checkOnly) {
                                if (callback != null) {
                                    callback.onPublish();
                                }
                            }
                            return "预发布";
                        }
                    } else {
                        // Editable without prerelease permission is refused, yet the label stays
                        // "发布".
                        if (!checkOnly) {
                            ToastUtil.show("很抱歉，您没有该功能项的发布权限。");
                        }
                        return "发布";
                    }
                } else {
                    if (!checkOnly) {
                        ToastUtil.show("很抱歉，您没有该功能项的发布权限。");
                    }
                    return "发布";
                }
        }
    }

    // ==================== 发布/撤回权限判断 ====================

    /**
     * 发布权限判断
     *
     * @param callback 权限通过后回调
     */
    public static void publish(PublishCallback callback) {
        // Publishing needs both the released and the editable flags, regardless of album status.
        if (ReleaseChecker.isReleased(ReleaseChecker.ReleaseTarget.CLASS)) {
            if (ReleaseChecker.isEditable(ReleaseChecker.ReleaseTarget.CLASS)) {
                if (callback != null) {
                    callback.onPublish();
                }
            } else {
                ToastUtil.show("很抱歉，您没有该功能项的发布权限。");
            }
        } else {
            ToastUtil.show("很抱歉，您没有该功能项的发布权限。");
        }
    }

    /**
     * 撤回权限判断
     *
     * @param callback 权限通过后回调
     */
    public static void withdraw(PublishCallback callback) {
        // Withdrawal accepts either the released or the prerelease flag alongside editable, which
        // is looser than the per-status checks in resolvePublishAction.
        if (ReleaseChecker.isEditable(ReleaseChecker.ReleaseTarget.CLASS)
                && (ReleaseChecker.isReleased(ReleaseChecker.ReleaseTarget.CLASS)
                || ReleaseChecker.isPrerelease(ReleaseChecker.ReleaseTarget.CLASS))) {
            if (callback != null) {
                callback.onWithdraw();
            }
        } else {
            ToastUtil.show("很抱歉，您没有该功能项的撤回权限。");
        }
    }
}
