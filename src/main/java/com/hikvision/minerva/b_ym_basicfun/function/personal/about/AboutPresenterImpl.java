/*
 * Injectable about-screen presenter; it only stores the repository in the inherited field and
 * issues no requests.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.about;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;

import javax.inject.Inject;

public class AboutPresenterImpl extends AboutContract.AboutPresenter {

    @Inject
    public AboutPresenterImpl(BasicRepository repository) {
        this.repository = repository;
    }
}
