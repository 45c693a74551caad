/*
 * Declares the singleton-scoped root graph built from FaceModule and FaceApiModule. Its one
 * exposed binding, FaceRepository, is what activity components pull through getFaceRepository.
 */
package com.hikvision.minerva.b_ym_face.di.component;

import com.hikvision.minerva.b_ym_face.di.module.FaceApiModule;
import com.hikvision.minerva.b_ym_face.di.module.FaceModule;
import com.hikvision.minerva.b_ym_face.data.FaceRepository;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {FaceModule.class,FaceApiModule.class})
public interface AppComponent {
    FaceRepository getFaceRepository();
}
