/*
 * Sets the presenter field of a SearchBaseActivity. The instance methods take a presenter from the
 * held provider, the static ones assign a given presenter, and injectPresenter forwards to the
 * static injectActivity.
 */
package com.hikvision.minerva.c_ym_basiclib.base.search;

import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchBaseActivity_MembersInjector<L, D, P extends BasePresenter, ActivityComponent, AppComponent>
        implements MembersInjector {
    /**
     * Supplies a presenter on each injectActivity(instance) call and is only set in the
     * constructor.
     */
    private Provider<P> presenterProvider;

    public SearchBaseActivity_MembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Unchecked cast from Object, so an instance of another class throws ClassCastException.
        injectActivity((SearchBaseActivity<L, D, P, ActivityComponent, AppComponent>) instance);
    }

    public void injectActivity(SearchBaseActivity<L, D, P, ActivityComponent, AppComponent> instance) {
        injectActivity(instance, presenterProvider.get());
    }

    public static <L, D, P extends BasePresenter, ActivityComponent, AppComponent> void injectActivity(
            SearchBaseActivity<L, D, P, ActivityComponent, AppComponent> instance, P presenter) {
        // Direct write to the protected field, reachable because both classes share a package.
        instance.presenter = presenter;
    }

    /** Alias of injectActivity(instance, presenter), the name the generated components call. */
    public static <L, D, P extends BasePresenter, ActivityComponent, AppComponent> void injectPresenter(
            SearchBaseActivity<L, D, P, ActivityComponent, AppComponent> instance, P presenter) {
        injectActivity(instance, presenter);
    }
}
