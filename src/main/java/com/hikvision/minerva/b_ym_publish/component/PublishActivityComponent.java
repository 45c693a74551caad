package com.hikvision.minerva.b_ym_publish.component;

import com.hikvision.minerva.b_ym_publish.function.publishobj.ObjectSelectedActivity;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectChooseActivity;
import com.hikvision.minerva.b_ym_publish.function.publishobj.search.PublishObjectChooseSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.ActivityScope;

import dagger.Component;

/**
 * module 组件下的 activity component
 */
@ActivityScope
@Component(
    dependencies = PublishAppComponent.class,
    modules = ActivityModule.class)
public interface PublishActivityComponent {
  /**
   * inject PublishObjectChooseActivity
   */
  void inject(PublishObjectChooseActivity activity);

  /**
   * inject ObjectSelectedActivity
   */
  void inject(ObjectSelectedActivity activity);

  /**
   * inject PublishObjectChooseSearchActivity
   */
  void inject(PublishObjectChooseSearchActivity activity);

}
