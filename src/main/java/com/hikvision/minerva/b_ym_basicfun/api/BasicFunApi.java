package com.hikvision.minerva.b_ym_basicfun.api;

import com.hikvision.minerva.b_ym_basicfun.function.home.bean.response.VersionUpdateResponseBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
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
import com.hikvision.minerva.b_ym_common.repository.source.DataSource;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 登录功能模块网络请求接口
 */
public interface BasicFunApi extends DataSource {

    /**
     * 登录
     *
     * @return T User
     */
    Flowable<HikResponse<LoginResponseBody>> login(LoginRequestBody bodyParameter);

    /**
     * 首次登录绑定手机号
     *
     * @param bodyParameter body参数
     * @return T Null
     */
    Flowable<HikResponse<BaseResponseBody>> bindPhoneAndResetPassword(
            FirstBindPhoneAndResetPwdRequestBody bodyParameter);

    /**
     * 查询手机号是否被绑定
     *
     * @param bodyParameter body参数
     * @return T entity
     */
    Flowable<HikResponse<PhoneIsExistResponseBody>> checkPhoneIsExist(
            VerificationCodeRequestBody bodyParameter);

    /**
     * 发送短信验证码
     *
     * @param bodyParameter body参数
     * @return T result
     */
    Flowable<HikResponse<BaseResponseBody>> sendVerificationCode(
            VerificationCodeRequestBody bodyParameter);

    /**
     * 找回密码
     *
     * @param bodyParameter body 参数
     * @return T 找回密码
     */
    Flowable<HikResponse<BaseResponseBody>> retrievePassword(
            RetrievePwdRequestBody bodyParameter);

    /**
     * 验证短信验证码
     *
     * @param bodyParameter body 参数
     */
    Flowable<HikResponse<BaseResponseBody>> validateMessageCode(
            ValidMessageCodeRequestBody bodyParameter);

    /**
     * 获取图形验证码
     *
     * @return 图片byte
     */
    Flowable<ResponseBody> getPicVerificationCode(PicVerificationCodeRequestBody bodyParameter);

    /**
     * 同意用户协议
     *
     * @param bodyParameter body参数
     * @return T Null
     */
    Flowable<HikResponse<BaseResponseBody>> acceptLoginAgreement(
            LoginUserAgreementRequestBody bodyParameter);

    /**
     * 获取个人中心信息
     */
    Flowable<HikResponse<PersonalResponseBody>> getPersonalInfo();

    /**
     * 退出登录
     */
    Flowable<HikResponse<BaseResponseBody>> logout();

    /**
     * 修改密码
     */
    Flowable<HikResponse<BaseResponseBody>> alterPassword(AlterPwdRequestBody parameter);

    /**
     * 获取oss凭证
     */
    Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(
            Map<String, Object> parameter);

    /**
     * 上传头像
     */
    Flowable<HikResponse<BaseResponseBody>> uploadHeader(UploadHeaderRequestBody bodyParameter);

    /**
     * 获取学校与设备信息
     */
    Flowable<HikResponse<SchoolAndDeviceResponseBody>> getSchoolAndDevices(
            Map<String, Object> parameter);

    /**
     * 获取考勤统计
     */
    Flowable<HikResponse<AttendanceStatisReponseBody>> getAttendanceStatis(
            Map<String, Object> parameter);

    /**
     * 警情
     */
    Flowable<HikResponse<HikPageResponseBody<AlarmRecordListResponseBodyRow>>> getAlarmRecords(
            Map<String, Object> parameter);

    /**
     * 获取租户
     */
    Flowable<HikResponse<List<TenantsResponseBody>>> getTenants();

    /**
     * 获取当前考勤率
     */
    Flowable<HikResponse<AttendanceRateResponseBody>> getAttendanceRate(
            Map<String, Object> parameter);

    /**
     * 版本更新配置
     */
    Flowable<HikResponse<List<VersionUpdateResponseBody>>> getVersionUpdateConfig(
            Map<String, Object> parameter);
}
