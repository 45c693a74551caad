/*
 * Implements LocalStore without declaring any methods; its @Inject constructor lets Dagger create
 * it with no dependencies.
 */
package com.hikvision.handi.b_ym_evaluate.local;

import javax.inject.Inject;

public class LocalStoreImpl implements LocalStore {

    private io.objectbox.reactive.DataSubscriptionList box = new io.objectbox.reactive.DataSubscriptionList();

    @Inject
    public LocalStoreImpl() {

    }


}
