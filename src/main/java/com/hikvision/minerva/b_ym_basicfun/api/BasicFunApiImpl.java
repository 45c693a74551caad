/*
 * Implements the BasicFunApi data source by forwarding its calls to an injected ApiService and
 * returning the resulting Flowable unchanged. The calls cover login and the user agreement, phone
 * binding and SMS codes, password changes, the personal centre, OSS credentials, school and device
 * data, attendance figures, alarm records, tenants, leave lists and version update settings. No
 * method here adds threading, caching, mapping or error handling, so subscribers choose the
 * scheduler and handle failures themselves. The only state is the ApiService, set once by the
 * injected constructor, which must have run before any request is made.
 */
package com.hikvision.minerva.b_ym_basicfun.api;

import com.hikvision.minerva.b_ym_basicfun.function.home.bean.response.VersionUpdateResponseBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.b_ym_basicfun.data.api.ApiService;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.AttendanceRateResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.AttendanceStatisReponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.SchoolAndDeviceResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.LoginRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.LoginUserAgreementRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.PicVerificationCodeRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.LoginResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.PhoneIsExistResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo.bean.request.UploadHeaderRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword.bean.request.AlterPwdRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.personal.bean.response.PersonalResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.FirstBindPhoneAndResetPwdRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.RetrievePwdRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.ValidMessageCodeRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.VerificationCodeRequestBody;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 登录功能模块网络请求接口实现类
 */
public class BasicFunApiImpl implements BasicFunApi {

    /**
     * Set only by the injected constructor and read by every forwarding method, so it must be
     * non-null before any request is made.
     */
    private ApiService service;

    /**
     * 获取个人中心信息
     */
    @Override
    public Flowable<HikResponse<PersonalResponseBody>> getPersonalInfo() {
        // Personal-centre info comes from ApiService.getMyCenter, and the response is passed on
        // without inspection.
        return service.getMyCenter();
    }

    /**
     * 退出登录
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> logout() {
        // Logout is delegated as is; this method clears no local session state, so that is left to
        // the caller.
        return service.logout();
    }

    /**
     * 修改密码
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> alterPassword(AlterPwdRequestBody parameter) {
        // The password-change body goes straight to ApiService.alterPassword, with no validation
        // at this layer.
        return service.alterPassword(parameter);
    }

    /**
     * 获取oss凭证
     */
    @Override
    public Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(
            Map<String, Object> parameter) {
        // The caller's parameter map is handed to ApiService.getOssCredential unchanged, so its
        // keys are whatever the caller put in.
        return service.getOssCredential(parameter);
    }

    /**
     * 上传头像
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> uploadHeader(
            UploadHeaderRequestBody bodyParameter) {
        // The avatar request body is forwarded to ApiService.uploadHeader as is.
        return service.uploadHeader(bodyParameter);
    }

    /**
     * 获取学校与设备信息
     */
    @Override
    public Flowable<HikResponse<SchoolAndDeviceResponseBody>> getSchoolAndDevices(
            Map<String, Object> parameter) {
        // Maps onto ApiService.getSchoolAndDeviceInfo, passing the caller's parameter map through.
        return service.getSchoolAndDeviceInfo(parameter);
    }

    /**
     * 获取考勤统计
     */
    @Override
    public Flowable<HikResponse<AttendanceStatisReponseBody>> getAttendanceStatis(
            Map<String, Object> parameter) {
        // The attendance statistics query is forwarded with its parameter map untouched.
        return service.getAttendanceStatis(parameter);
    }

    /**
     * 警情
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<AlarmRecordListResponseBodyRow>>> getAlarmRecords(
            Map<String, Object> parameter) {
        // Alarm records come back as a paged HikPageResponseBody, so any paging keys must already
        // be in the parameter map.
        return service.getAlarmRecords(parameter);
    }

    /**
     * 获取租户
     */
    @Override
    public Flowable<HikResponse<List<TenantsResponseBody>>> getTenants() {
        // Takes no parameters; the tenant list arrives as a plain List inside the HikResponse.
        return service.getTenants();
    }

    /**
     * 获取当前考勤率
     */
    @Override
    public Flowable<HikResponse<AttendanceRateResponseBody>> getAttendanceRate(
            Map<String, Object> parameter) {
        // The current attendance rate is fetched with the caller's parameter map, unchanged.
        return service.getAttendanceRate(parameter);
    }

    /**
     * 获取请假列表
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> getLeaveList(
            Map<String, Object> parameter) {
        // Leave applications come from ApiService.getLeaveApplications as a paged
        // HikPageResponseBody, with paging keys supplied through the map.
        return service.getLeaveApplications(parameter);
    }

    /**
     * 废弃
     */
    @Deprecated
    @Override
    public Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudents(
            Map<String, Object> parameter) {
        return null;
    }

    /**
     * Dagger calls this constructor, via BasicFunApiImpl_Factory, to supply the ApiService; it is
     * the only place the field is assigned.
     */
    @Inject
    public BasicFunApiImpl(ApiService service) {
        this.service = service;
    }

    /**
     * 获取图形验证码
     *
     * @return 图片byte
     */
    @Override
    public Flowable<ResponseBody> getPicVerificationCode(PicVerificationCodeRequestBody bodyParameter) {
        // Unlike the other calls, this yields a raw okhttp ResponseBody rather than a HikResponse,
        // carrying the image bytes; the caller reads it and closes it.
        return service.getPictureCode(bodyParameter);
    }

    /**
     * 同意用户协议
     *
     * @return T Null
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> acceptLoginAgreement(LoginUserAgreementRequestBody bodyParameter) {
        // Acceptance of the user agreement maps onto ApiService.confirmUserAgreement.
        return service.confirmUserAgreement(bodyParameter);
    }

    /**
     * 登录
     *
     * @return T User
     */
    @Override
    public Flowable<HikResponse<LoginResponseBody>> login(LoginRequestBody bodyParameter) {
        // The login body is sent as is, and the LoginResponseBody is returned inside the
        // HikResponse without any local handling.
        return service.login(bodyParameter);
    }

    /**
     * 查询手机号是否被绑定
     */
    @Override
    public Flowable<HikResponse<PhoneIsExistResponseBody>> checkPhoneIsExist(VerificationCodeRequestBody parameter) {
        // Maps onto ApiService.checkPhoneExists, using the same request type that
        // sendVerificationCode takes.
        return service.checkPhoneExists(parameter);
    }

    /**
     * 发送短信验证码
     *
     * @return T result
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> sendVerificationCode(VerificationCodeRequestBody bodyParameter) {
        // Sending the SMS code maps onto ApiService.sendMessageCode.
        return service.sendMessageCode(bodyParameter);
    }

    /**
     * 首次登陆设置密码
     *
     * @return T Null
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> bindPhoneAndResetPassword(
            FirstBindPhoneAndResetPwdRequestBody bodyParameter) {
        // Binding a phone and resetting the password on first login maps onto
        // ApiService.firstLoginBindPhone.
        return service.firstLoginBindPhone(bodyParameter);
    }

    /**
     * 找回密码
     *
     * @return T Null
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> retrievePassword(RetrievePwdRequestBody bodyParameter) {
        // Password retrieval is forwarded unchanged to ApiService.retrievePassword.
        return service.retrievePassword(bodyParameter);
    }

    /**
     * 验证短信验证码
     *
     * @return T Null
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> validateMessageCode(
            ValidMessageCodeRequestBody bodyParameter) {
        // Checking an SMS code maps onto ApiService.validMessageCode.
        return service.validMessageCode(bodyParameter);
    }

    /**
     * 版本更新配置
     */
    @Override
    public Flowable<HikResponse<List<VersionUpdateResponseBody>>> getVersionUpdateConfig(
            Map<String, Object> parameter) {
        // The version update configuration arrives as a List inside the HikResponse and is
        // returned unfiltered.
        return service.getVersionUpdateConfig(parameter);
    }
}
