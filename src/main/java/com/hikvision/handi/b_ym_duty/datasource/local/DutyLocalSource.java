package com.hikvision.handi.b_ym_duty.datasource.local;

import com.hikvision.minerva.b_ym_common.repository.remote.RemoteSource;

/**
 * 本地数据源
 */
public interface DutyLocalSource extends RemoteSource {

}
