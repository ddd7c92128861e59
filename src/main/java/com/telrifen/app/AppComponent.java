/*
 * Root Dagger component in the singleton scope, where Singleton bindings are created once per
 * component instance. ActivityRetainedModule and ServiceModule attach ActivityRetainedSubcomponent
 * and ServiceSubcomponent as its children.
 */
package com.telrifen.app;

import app.hilt.module.PayHiltModule;
import app.settings.IdentifyConfig;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * ApplicationContextModule supplies the Application context, and implementing AppInjector and the
 * other entry points lets holders of this component cast it to reach those bindings.
 */
@Component(modules = {ActivityRetainedModule.class, ServiceModule.class, ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, PayHiltModule.class})
@Singleton
abstract public class AppComponent implements AppInjector, IdentifyConfig.ConfigEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.c_2.a_2, SingletonComponent, GeneratedComponent {
}
