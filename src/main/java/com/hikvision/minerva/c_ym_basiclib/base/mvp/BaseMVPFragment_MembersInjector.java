/*
 * Sets the presenter field of a BaseMVPFragment, either from the held provider or from a given
 * presenter.
 */
package com.hikvision.minerva.c_ym_basiclib.base.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPFragment_MembersInjector<P extends BasePresenter, FragmentComponent, AppComponent>
        implements MembersInjector {
    private Provider<P> presenterProvider;

    public BaseMVPFragment_MembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Unchecked cast: an instance that is not a BaseMVPFragment throws ClassCastException.
        injectFragment((BaseMVPFragment<P, FragmentComponent, AppComponent>) instance);
    }

    public void injectFragment(BaseMVPFragment<P, FragmentComponent, AppComponent> instance) {
        // Fetches a presenter from the provider on each call and delegates to the static
        // assignment.
        injectFragment(instance, presenterProvider.get());
    }

    public static <P extends BasePresenter, FragmentComponent, AppComponent> void injectFragment(
            BaseMVPFragment<P, FragmentComponent, AppComponent> instance, P presenter) {
        // Direct write; the shared package grants access to the protected field.
        instance.presenter = presenter;
    }
}
