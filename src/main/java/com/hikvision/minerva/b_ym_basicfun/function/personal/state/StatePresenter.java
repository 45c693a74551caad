/*
 * Presenter for the state screen; its constructor only keeps the injected repository in the base
 * class field.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.state;

import javax.inject.Inject;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;

public class StatePresenter extends StateContract.BaseStatePresenter {

    @Inject
    public StatePresenter(BasicRepository basicRepository) {
        this.repository = basicRepository;
    }

}
