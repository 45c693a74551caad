/*
 * Presenter for the share screen that only stores the injected repository in the field its base
 * class provides.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.share;

import javax.inject.Inject;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;

public class SharePresenter extends ShareContract.BaseSharePresenter {


    @Inject
    public SharePresenter(BasicRepository basicRepository) {
        this.repository = basicRepository;
    }

}
