/*
 * Declares the activity-scoped injector for the three face screens. It depends on AppComponent, so
 * every screen reaches the shared FaceRepository through that parent, and ActivityModule supplies
 * activity-level bindings.
 */
package com.hikvision.minerva.b_ym_face.di.component;

import com.hikvision.minerva.b_ym_face.function.facelist.FaceListActivity;
import com.hikvision.minerva.b_ym_face.function.photo.PhotoResultActivity;
import com.hikvision.minerva.b_ym_face.function.searchfaceinfo.SearchFaceInfoActivity;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class, modules = ActivityModule.class
)
public interface ActivityComponent {
    /**
     * Each overload fills the given activity's presenter field, so it must be called before that
     * presenter is used.
     */
    void inject(FaceListActivity activity);
    void inject(SearchFaceInfoActivity activity);
    void inject(PhotoResultActivity activity);
}
