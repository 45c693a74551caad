/*
 * Declares the singleton Dagger component that builds LeaveRepository from LeaveModule and
 * ApiModule and exposes it to dependent components.
 */
package com.hikvision.minerva.b_ym_leave.component;

import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.b_ym_leave.di.module.ApiModule;
import com.hikvision.minerva.b_ym_leave.di.module.LeaveModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {LeaveModule.class,ApiModule.class})
public interface LeaveAppComponent {
    LeaveRepository getLeaveModel();
}
