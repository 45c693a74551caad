package com.hikvision.minerva.b_ym_basicfun.data.api;

import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.response.VersionUpdateResponseBody;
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
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * <p>基础模块接口</p>
 */
public interface ApiService {

    /**
     * 登陆
     */
    @POST("basic/homepage/actions/login")
    Flowable<HikResponse<LoginResponseBody>> login(@Body LoginRequestBody body);

    /**
     * 用户协议
     */
    @POST("basic/homepage/actions/confirmProtocolByUsername")
    Flowable<HikResponse<BaseResponseBody>> confirmUserAgreement(@Body LoginUserAgreementRequestBody body);

    /**
     * 请求验证码图片
     */
    @POST("basic/homepage/actions/getPictureCode")
    Flowable<ResponseBody> getPictureCode(@Body PicVerificationCodeRequestBody body);

    /**
     * 获取个人中心信息
     */
    @POST("basic/homepage/actions/getMyCenter")
    Flowable<HikResponse<PersonalResponseBody>> getMyCenter();


    /**
     *上传头像
     */
    @POST("basic/homepage/actions/modifyPortrait")
    Flowable<HikResponse<BaseResponseBody>> uploadHeader(@Body UploadHeaderRequestBody body);

    /**
     * 修改密码
     */
    @POST("basic/homepage/actions/modifyPassword")
    Flowable<HikResponse<BaseResponseBody>> alterPassword(@Body AlterPwdRequestBody alterPwdBean);

    /**
     * 首次登陆设置密码绑定手机号
     */
    @POST("basic/homepage/actions/firstLoginModifyPwdAndPhone")
    Flowable<HikResponse<BaseResponseBody>> firstLoginBindPhone(@Body FirstBindPhoneAndResetPwdRequestBody body);

    /**
     * 找回密码
     */
    @POST("basic/homepage/actions/forgetPasswordModify")
    Flowable<HikResponse<BaseResponseBody>> retrievePassword(@Body RetrievePwdRequestBody body);

    /**
     * 请求手机验证码
     */
    @POST("basic/homepage/actions/getMessageCode")
    Flowable<HikResponse<BaseResponseBody>> sendMessageCode(@Body VerificationCodeRequestBody body);

    /**
     * 校验短信验证码
     */
    @POST("basic/homepage/actions/validMessageCode")
    Flowable<HikResponse<BaseResponseBody>> validMessageCode(@Body ValidMessageCodeRequestBody body);

    /**
     *校验手机号是否注册
     *
     */
    @POST("basic/homepage/actions/validPhoneIsExist")
    Flowable<HikResponse<PhoneIsExistResponseBody>> checkPhoneExists(@Body VerificationCodeRequestBody body);
    /**
     * 请假审批列表
     */
    @GET("salary/leaveApplication")
    Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> getLeaveApplications(@QueryMap Map<String, Object> params);

    /**
     * 退出登录
     */
    @POST("basic/homepage/actions/logout")
    Flowable<HikResponse<BaseResponseBody>> logout();

    /**
     * 升级
     */

    @GET("notice/version/actions/findAllVersionUpdateConfig")
    Flowable<HikResponse<List<VersionUpdateResponseBody>>> getVersionUpdateConfig(@QueryMap Map<String, Object> params);

    /**
     * 获取租户
     */
    @GET("operation/tenants")
    Flowable<HikResponse<List<TenantsResponseBody>>> getTenants();

    /**
     * 获取OSS凭证
     */
    @POST("basic/oss/getOssCredential")
    Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredential(@Body Map<String, Object> params);

    /**
     * 获取学校及设备信息
     */
    @GET("statistics/appSchoolsOverview/actions/getSchoolAnddeviceInfo")
    Flowable<HikResponse<SchoolAndDeviceResponseBody>> getSchoolAndDeviceInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取首页考勤统计
     */
    @GET("statistics/appSchoolsOverview/actions/getAttendanceStatis")
    Flowable<HikResponse<AttendanceStatisReponseBody>> getAttendanceStatis(@QueryMap Map<String, Object> params);

    /**
     * 获取报警记录
     */
    @GET("event/events")
    Flowable<HikResponse<HikPageResponseBody<AlarmRecordListResponseBodyRow>>> getAlarmRecords(@QueryMap Map<String, Object> params);

    /**
     * 获取考勤率
     */
    @GET("statistics/appSchoolsOverview/actions/getAttendanceRate")
    Flowable<HikResponse<AttendanceRateResponseBody>> getAttendanceRate(@QueryMap Map<String, Object> params);
}
