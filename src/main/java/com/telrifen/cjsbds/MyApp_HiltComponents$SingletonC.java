package com.telrifen.cjsbds;

import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

// hilt在build时自动生成的代码

public abstract class MyApp_HiltComponents$SingletonC implements MyApp_GeneratedInjector,
    AIIdentifyConfig.AIIdentifyConfigEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
