/*
 * Local data source with no behaviour of its own; its injectable constructor lets Dagger create
 * it.
 */
package com.hikvision.handi.b_ym_duty.datasource.local;

import javax.inject.Inject;

/**
 * 本地数据源实现类
 */
public class DutyLocalStore implements DutyLocalSource {
    private io.objectbox.reactive.DataSubscriptionList box = new io.objectbox.reactive.DataSubscriptionList();

    @Inject
    public DutyLocalStore() {
    }

}
