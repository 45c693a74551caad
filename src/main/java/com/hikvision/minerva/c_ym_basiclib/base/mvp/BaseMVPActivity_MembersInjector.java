/*
 * Sets the presenter field of a BaseMVPActivity. The instance form pulls a presenter from the held
 * provider and passes it to the static form, which assigns the field directly. Direct assignment
 * works because both classes share a package and the field is protected.
 */
package com.hikvision.minerva.c_ym_basiclib.base.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPActivity_MembersInjector<P extends BasePresenter, ActivityComponent, AppComponent>
        implements MembersInjector {
    private Provider<P> presenterProvider;

    public BaseMVPActivity_MembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The raw Object is cast unchecked, so any other type fails here with ClassCastException.
        injectActivity((BaseMVPActivity<P, ActivityComponent, AppComponent>) instance);
    }

    public void injectActivity(BaseMVPActivity<P, ActivityComponent, AppComponent> instance) {
        // Each call asks the provider again.
        injectActivity(instance, presenterProvider.get());
    }

    public static <P extends BasePresenter, ActivityComponent, AppComponent> void injectActivity(
            BaseMVPActivity<P, ActivityComponent, AppComponent> instance, P presenter) {
        instance.presenter = presenter;
    }

    /** Alias of injectActivity(instance, presenter), the name the generated components call. */
    public static <P extends BasePresenter, ActivityComponent, AppComponent> void injectPresenter(
            BaseMVPActivity<P, ActivityComponent, AppComponent> instance, P presenter) {
        injectActivity(instance, presenter);
    }
}
