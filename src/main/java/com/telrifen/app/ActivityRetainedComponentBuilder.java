/*
 * Stores the ServiceModule2 and ApplicationComponent passed to its constructor in two public final
 * fields, which are set once and never reassigned; it declares nothing else.
 */
package com.telrifen.app;

import app.hilt.ComponentBuilder;

public final class ActivityRetainedComponentBuilder implements ComponentBuilder {
    public final ServiceModule2 singletonCImpl;
    public final ApplicationComponent activityRetainedCImpl;

    public ActivityRetainedComponentBuilder(ServiceModule2 serviceModule2, ApplicationComponent activityRetainedCImpl) {
        super();
        this.singletonCImpl = serviceModule2;  // 成员变量赋值
        this.activityRetainedCImpl = activityRetainedCImpl;  // 成员变量赋值
    }
}
