package com.hikvision.minerva.b_ym_alarm.repository.datasource;

/**
 * 告警仓库类依赖的数据源
 */

public interface AlarmDataSource {

}
