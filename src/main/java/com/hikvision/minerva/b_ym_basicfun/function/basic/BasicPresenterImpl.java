/*
 * Supplies the basic activity's presenter, setting the injected basic repository as the repository
 * the base presenter works with.
 */
package com.hikvision.minerva.b_ym_basicfun.function.basic;

import javax.inject.Inject;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;

public class BasicPresenterImpl extends BasicContract.BasicPresenter {
    @Inject
    public BasicPresenterImpl(BasicRepository basicRepository) {
        repository = basicRepository;
    }
}
