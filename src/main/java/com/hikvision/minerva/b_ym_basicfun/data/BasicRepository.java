/*
 * Gives the basic module one data object by implementing BasicFunApi and PushSearchRepository and
 * forwarding each call to one of the two sources passed to the constructor. Network calls such as
 * login, verification codes, passwords, personal info, statistics, alarms, tenants and version
 * config go to remoteSource2. Their Flowable is returned unchanged, so subscription, threading and
 * error handling stay with the caller. Push and search-history calls go to localSource and run
 * synchronously on the caller's thread. Both sources are also handed to CommonRepository, and no
 * other state or caching is kept here.
 */
package com.hikvision.minerva.b_ym_basicfun.data;

import com.hikvision.minerva.b_ym_basicfun.function.home.bean.response.VersionUpdateResponseBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.b_ym_basicfun.pushsearch.PushSearchRepository;
import com.hikvision.minerva.b_ym_basicfun.api.BasicFunApi;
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
import com.hikvision.minerva.b_ym_common.repository.CommonRepository;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * <p>基本模块仓库</p>
 */
public class BasicRepository extends CommonRepository implements PushSearchRepository, BasicFunApi {

    /**
     * Typed as PushSearchRepository so the push and history methods below can reach it directly.
     */
    private PushSearchRepository localSource;

    /**
     * Typed as BasicFunApi, so every network method here forwards to it.
     */
    private BasicFunApi remoteSource2;

    /**
     * The same two objects go to CommonRepository and to these fields. Neither is checked for
     * null, so a null source fails only when a forwarding method runs, with a
     * NullPointerException.
     */
    public BasicRepository(BasicFunApi remoteSource, PushSearchRepository localSource) {
        super(remoteSource, localSource);
        this.localSource = localSource;
        this.remoteSource2 = remoteSource;
    }

    @Override
    public Flowable<HikResponse<LoginResponseBody>> login(LoginRequestBody body) {
        // Nothing here subscribes or maps errors; a failed login surfaces through the returned
        // Flowable.
        return remoteSource2.login(body);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> acceptLoginAgreement(LoginUserAgreementRequestBody body) {
        return remoteSource2.acceptLoginAgreement(body);
    }

    /**
     * Unlike the other remote calls, this yields a raw okhttp ResponseBody rather than a
     * HikResponse, so the caller reads the body itself and must close it.
     */
    @Override
    public Flowable<ResponseBody> getPicVerificationCode(PicVerificationCodeRequestBody body) {
        return remoteSource2.getPicVerificationCode(body);
    }

    @Override
    public Flowable<HikResponse<PhoneIsExistResponseBody>> checkPhoneIsExist(VerificationCodeRequestBody body) {
        // Takes the same body type as sendVerificationCode, so one request object can serve both
        // calls.
        return remoteSource2.checkPhoneIsExist(body);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> sendVerificationCode(VerificationCodeRequestBody body) {
        return remoteSource2.sendVerificationCode(body);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> bindPhoneAndResetPassword(FirstBindPhoneAndResetPwdRequestBody body) {
        return remoteSource2.bindPhoneAndResetPassword(body);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> retrievePassword(RetrievePwdRequestBody body) {
        return remoteSource2.retrievePassword(body);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> validateMessageCode(ValidMessageCodeRequestBody body) {
        return remoteSource2.validateMessageCode(body);
    }

    /**
     * Takes no arguments.
     */
    @Override
    public Flowable<HikResponse<PersonalResponseBody>> getPersonalInfo() {
        return remoteSource2.getPersonalInfo();
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> logout() {
        return remoteSource2.logout();
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> alterPassword(AlterPwdRequestBody body) {
        return remoteSource2.alterPassword(body);
    }

    /**
     * The params map is forwarded as given; its keys are not checked or filled in here.
     */
    @Override
    public Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(Map<String, Object> params) {
        return remoteSource2.getOssCredentials(params);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> uploadHeader(UploadHeaderRequestBody body) {
        return remoteSource2.uploadHeader(body);
    }

    /**
     * Query keys and values come entirely from the caller's map.
     */
    @Override
    public Flowable<HikResponse<SchoolAndDeviceResponseBody>> getSchoolAndDevices(Map<String, Object> params) {
        return remoteSource2.getSchoolAndDevices(params);
    }

    @Override
    public Flowable<HikResponse<AttendanceStatisReponseBody>> getAttendanceStatis(Map<String, Object> params) {
        return remoteSource2.getAttendanceStatis(params);
    }

    /**
     * Runs synchronously and returns a plain List. page, pageSize and keyword pass through
     * unchanged, so whether paging starts at 0 or 1 is decided by localSource.
     */
    @Override
    public List<PushReceiveBody> findPushes(int page, int pageSize, String keyword) {
        return localSource.findPushes(page,pageSize,keyword);
    }

    /**
     * Returns nothing; a failure shows only as an exception thrown by localSource.
     */
    @Override
    public void replacePush(PushReceiveBody pushReceiveBody) {
        localSource.replacePush(pushReceiveBody);
    }

    /**
     * Results arrive wrapped in HikPageResponseBody, which carries the page of rows.
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<AlarmRecordListResponseBodyRow>>> getAlarmRecords(Map<String, Object> params) {
        return remoteSource2.getAlarmRecords(params);
    }

    /**
     * Takes no parameters and returns the whole tenant list in one response.
     */
    @Override
    public Flowable<HikResponse<List<TenantsResponseBody>>> getTenants() {
        return remoteSource2.getTenants();
    }

    @Override
    public Flowable<HikResponse<AttendanceRateResponseBody>> getAttendanceRate(Map<String, Object> params) {
        return remoteSource2.getAttendanceRate(params);
    }

    @Override
    public void insertHistory(SearchHistoryEntity history) {
        // Synchronous write on the caller's thread.
        localSource.insertHistory(history);
    }

    @Override
    public void deleteHistoryById(int id) {
        // Removes by numeric id, while deleteHistory below passes the whole entity to localSource.
        localSource.deleteHistoryById(id);
    }

    @Override
    public void deleteHistory(SearchHistoryEntity history) {
        localSource.deleteHistory(history);
    }

    @Override
    public List<SearchHistoryEntity> loadHistory(int page, int pageSize, int historyType) {
        // historyType picks which kind of history is loaded; its values are defined by
        // localSource.
        return localSource.loadHistory(page,pageSize,historyType);
    }

    @Override
    public Flowable<HikResponse<List<VersionUpdateResponseBody>>> getVersionUpdateConfig(Map<String, Object> params) {
        // Returns a list of version configs inside one HikResponse.
        return remoteSource2.getVersionUpdateConfig(params);
    }
}
