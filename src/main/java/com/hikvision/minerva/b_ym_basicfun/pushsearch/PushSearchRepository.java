package com.hikvision.minerva.b_ym_basicfun.pushsearch;

import com.hikvision.minerva.b_ym_common.repository.remote.RemoteSource;
import com.hikvision.minerva.c_ym_basiclib.base.search.data.SearchHistoryDao;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;

import java.util.List;

/**
 * 推送模块内部使用的Repository
 */
public interface PushSearchRepository extends RemoteSource, SearchHistoryDao {

    /**
     * 插入推送记录
     *
     * @param pushReceive 收到的推送信息
     */
    void replacePush(PushReceiveBody pushReceive);

    /**
     * 获取所有的推送记录
     *
     * @param offset pageStart
     * @param limit 推送记录条数
     * @param tenantId 当前的租户id
     * @return 推送记录列表
     */
    List<PushReceiveBody> findPushes(int offset, int limit, String tenantId);

}
