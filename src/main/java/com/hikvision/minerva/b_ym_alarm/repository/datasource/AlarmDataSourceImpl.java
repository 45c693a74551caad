/*
 * Empty AlarmDataSource implementation with an injectable no-argument constructor and no state.
 */
package com.hikvision.minerva.b_ym_alarm.repository.datasource;

import javax.inject.Inject;

/**
 * 告警数据源实现类，此处是空类
 */

public class AlarmDataSourceImpl implements AlarmDataSource {

    @Inject
    public AlarmDataSourceImpl() {

    }
}
