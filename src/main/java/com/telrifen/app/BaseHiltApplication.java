/*
 * Base Application that owns the app-wide dependency component and runs injection at startup. The
 * component is built lazily from a ServiceModule2 that wraps this Application, and
 * generatedComponent() returns it. onCreate casts it to AppInjector and calls inject() once,
 * before the platform's own onCreate runs.
 */
package com.telrifen.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

abstract public class BaseHiltApplication extends Application implements GeneratedComponentManager {
    /**
     * ApplicationComponentManager calls this supplier on the first generatedComponent() call and
     * returns that same object on every later call.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new ServiceModule2(new ApplicationContextModule(BaseHiltApplication.this));
        }
    });

    public boolean injected;

    public BaseHiltApplication() {
        super();
        this.injected = false;  // 成员变量赋值
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    @CallSuper  // 注解
    public void onCreate() {
        // 只注入一次
        if (!this.injected) {
            // The flag is set before injecting, so a repeated onCreate call skips injection
            // instead of running it a second time.
            this.injected = true;  // 成员变量赋值
            // The supplier's object must implement AppInjector and this instance must be an App,
            // otherwise these casts throw ClassCastException at startup.
            AppInjector injector = (AppInjector) this.generatedComponent();
            App app = (App) this;
            injector.inject();
        }
        // Running super last means that a subclass calling super.onCreate() first has its
        // injection done before its own body runs.
        super.onCreate();
    }
}
