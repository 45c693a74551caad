/*
 * Dagger-style factory for AlarmDataSourceImpl. create() always returns the one shared factory,
 * while get() builds a new instance on every call.
 */
package com.hikvision.minerva.b_ym_alarm.repository.datasource;

/**
 * factory 工厂模式
 */
public final class AlarmDataSourceFactory implements dagger.internal.Factory<AlarmDataSourceImpl> {
    private static final AlarmDataSourceFactory INSTANCE = new AlarmDataSourceFactory();

    @Override
    public AlarmDataSourceImpl get() {
        return newInstance();
    }

    public AlarmDataSourceImpl newInstance() {
        return new AlarmDataSourceImpl();
    }

    public static AlarmDataSourceFactory create() {
        return INSTANCE;
    }
}
