/*
 * Handles the login response. It records the logged-in account's profile and permission flags in
 * SharedPrefs, then passes the outcome to LoginHelper.handleResult. The password given at
 * construction is what handleResult later saves together with the token. Whether a callback was
 * supplied decides which branch of handleResult runs: without one the view reacts, and with one
 * the caller is notified.
 */
package com.hikvision.minerva.b_ym_basicfun.function.login;

import android.text.TextUtils;

import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.LoginResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.callback.ResultCallback;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.repository.http.bean.TokenResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.JsonUtils;

import java.util.List;

public class LoginSubscriber extends DataResponseObserver<LoginResponseBody> {

    /**
     * Password from the login request, kept only so it can be passed to handleResult on both
     * success and failure.
     */
    private String psw;
    /**
     * Stays null with the two-argument constructor, which makes handleResult act on the view
     * directly.
     */
    private ResultCallback callback;

    public LoginSubscriber(MvpView showable, String psw) {
        super(showable);
        this.psw = psw;
    }

    public LoginSubscriber(MvpView showable, String psw, ResultCallback callback) {
        super(showable);
        this.psw = psw;
        this.callback = callback;
    }

    /**
     * Profile and permission values are written before handleResult is called, so the screens it
     * opens on success can already read them.
     */
    @Override
    public void onSuccess(LoginResponseBody responseBody) {
        List<TokenResponseBody.Authorities> authorities=responseBody.getAuthorities();
        String staffRole=responseBody.getStaffRole();
        int tenantType=responseBody.getTenantType();
        SharedPrefs.saveAccountValue("staffId",responseBody.getStaffId());
        SharedPrefs.saveAccountValue("LOGINER_TENANTTYPE",tenantType);
        // The whole response is also stored as JSON under LOGIN_INFO, so fields without a key of
        // their own are still available.
        SharedPrefs.saveAccountValue("LOGIN_INFO", JsonUtils.toJson(responseBody));
        SharedPrefs.saveAccountValue("SCHOOLNAME",responseBody.getTenantName());
        // A null or empty role is not written, so a STAFFROLE value stored earlier stays in place.
        if (!TextUtils.isEmpty(staffRole)) {
            SharedPrefs.saveAccountValue("STAFFROLE", staffRole);
        }
        // A null authority list skips every permission flag.
        if (authorities!=null){
            // Each authority code is compared against a fixed table, and a match writes true under
            // that code's key. Flags are only ever set to true here, so a permission missing from
            // this response does not reset a value already stored.
            for (TokenResponseBody.Authorities bean : authorities){
                // Two different codes map to the same FACE_ENTRY_PERMISSION key; either one sets
                // it.
                if ("MINERVA13001".equals(bean.getCode())||"MINERVA01019".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("FACE_ENTRY_PERMISSION",true);
                }
                // For example, a list holding MINERVA13003 and MINERVA13009 sets
                // LEAVE_STUDENT_PERMISSION and ATTENDENCE_SCHOOL_PERMISSION and leaves every other
                // key untouched.
                if ("MINERVA13003".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("LEAVE_STUDENT_PERMISSION",true);
                }
                if ("MINERVA13005".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("VIDEO_SCHOOL_PERMISSION",true);
                }
                if ("MINERVA13009".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("ATTENDENCE_SCHOOL_PERMISSION",true);
                }
                if ("MINERVA13011".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("ATTENDENCE_CLASS_PERMISSION",true);
                }
                if ("MINERVA13013".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("ATTENDENCE_MINE_PERMISSION",true);
                }
                if ("MINERVA13015".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("VISITOR_RESERVATION_PERMISSION",true);
                }
                if ("MINERVA13017".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("SUNSHINE_RESTAURANT_PERMISSION",true);
                }
                if ("MINERVA13019".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("BUS_MONITORING_PERMISSION",true);
                }
                if ("MINERVA13021".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("EMERGENCY_BROADCASTING_PERMISSION",true);
                }
                if ("MINERVA13023".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("UNIFORM_RECOGNITION_PERMISSION",true);
                }
                if ("MINERVA13025".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("SCHOOL_TIMETABLE_PERMISSION",true);
                } //校历
                if ("MINERVA13035".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("MY_TIMETABLE",true);
                }  //我的课程表权限
                if ("MINERVA13029".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("ALARM",true);
                }
                if ("MINERVA13031".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_EVALUATE",true);
                }  // 班级评价
                if ("MINERVA13033".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_PAN_SMART",true);
                }  // 班级看板
                if ("MINERVA1303301".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_INFO",true);
                }  // 班级信息发布
                if ("MINERVA1303302".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_NOTICE",true);
                }  // 班级通知
                if ("MINERVA1303303".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_DUTY",true);
                }  // 班级值日
                if ("MINERVA1303304".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_ALBUM",true);
                }  // 班级专辑
                if ("MINERVA1303305".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_VIDEO",true);
                }  //班级录像
                if ("MINERVA1303306".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("SCHOOL_PROPAGANDA",true);
                }  // 校园宣传
                if ("MINERVA1303307".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("URGENT_NOTICE",true);
                }  // 紧急通知
                if ("MINERVA1303308".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("SCHOOL_NOTICE",true);
                }  // 学校通知
                if ("MINERVA1303309".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("SCHOOL_NEWS",true);
                }  // 校园新闻
                if ("MINERVA1303310".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("LEARNING_MATERIALS",true);
                }  // 学习资料
                // The checks are independent ifs, not an else chain, so each code in the list is
                // tested against every entry; a repeated code simply writes true again.
                if ("MINERVA16001".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("SCHOOL_RELEASE",true);
                }  // 学校发布
                if ("MINERVA16002".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("SCHOOL_PRERELEASE",true);
                }  // 学校预发布
                if ("MINERVA16003".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("SCHOOL_EDIT",true);
                }  // 学校已发布编辑
                if ("MINERVA16004".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("SCHOOL_SEE",true);
                }  // 学校可见范围
                if ("MINERVA16005".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_RELEASE",true);
                }  // 班级发布
                if ("MINERVA16006".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_PRERELEASE",true);
                }  // 班级预发布
                if ("MINERVA16007".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_EDIT",true);
                }  // 班级已发布编辑
                if ("MINERVA16008".equals(bean.getCode())){
                    SharedPrefs.saveAccountValue("CLASS_SEE",true);
                }  // 班级可见范围
            }
        }
        // Success always reports code 0, with the authorization as the token, the tenant name as
        // the organization and the user id; the cause is null here.
        LoginHelper.handleResult(view, 0, null, responseBody.getAuthorization(),
                psw, responseBody.getTenantName(), responseBody.getUserId(),
                callback, null);
    }

    @Override
    public void handleFailure(int code, String errorMessage, Throwable cause) {
        // Failures pass the code and message to handleResult with no token, organization or user
        // id; only the password and the cause go along with them.
        LoginHelper.handleResult(view, code, errorMessage, null, psw, null, null,
                callback, cause);
    }
}
