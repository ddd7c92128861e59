/*
 * Hilt entry point in the singleton component; BaseHiltApplication.onCreate calls its inject()
 * once, before Application.onCreate runs.
 */
package com.telrifen.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = App.class)
public interface AppInjector {
    void inject();  // 方法声明（抽象方法）
}
