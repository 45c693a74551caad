/*
 * Supplies AlarmUseCase by fetching an AlarmUseCaseImpl from its provider and passing it through
 * AlarmAppModule.provideStore. Because the implementation provider in the component has no cache,
 * each get() here builds a new implementation; the component's DoubleCheck wrapper keeps just the
 * first.
 */
package com.hikvision.minerva.b_ym_alarm.di.module;

import com.hikvision.minerva.b_ym_alarm.repository.usecase.AlarmUseCase;
import com.hikvision.minerva.b_ym_alarm.repository.usecase.AlarmUseCaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmStoreProvidesFactory implements Factory<AlarmUseCase> {
    private final AlarmAppModule module;
    private final Provider<AlarmUseCaseImpl> storeImplProvider;

    @Override
    public AlarmUseCase get() {
        return getStore();
    }

    public AlarmStoreProvidesFactory(AlarmAppModule module, Provider<AlarmUseCaseImpl> storeImplProvider) {
        this.module = module;
        this.storeImplProvider = storeImplProvider;
    }

    public AlarmUseCase getStore() {
        // Pulls the implementation on each call, which in turn asks for the AlarmApi it was built
        // with.
        return provideStore(module, storeImplProvider.get());
    }

    public static AlarmStoreProvidesFactory create(AlarmAppModule module, Provider<AlarmUseCaseImpl> storeImplProvider) {
        return new AlarmStoreProvidesFactory(module, storeImplProvider);
    }

    public static AlarmUseCase provideStore(AlarmAppModule alarmAppModule, AlarmUseCaseImpl storeImpl) {
        // Null from the module is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(alarmAppModule.provideStore(storeImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
