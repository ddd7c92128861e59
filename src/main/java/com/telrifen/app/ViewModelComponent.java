/*
 * Links a view model to the singleton object and to the activity component it came from; only
 * those two constructor arguments are stored.
 */
package com.telrifen.app;

public final class ViewModelComponent {

  public final ActivityComponent activityComponent;

  public final ServiceModule2 singletonComponent;

  public ViewModelComponent(ServiceModule2 singletonComponent,
          ApplicationComponent applicationComponent,
          ActivityComponent activityComponent) {

    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }
}
