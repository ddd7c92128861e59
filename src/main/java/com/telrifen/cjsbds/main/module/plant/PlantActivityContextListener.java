/*
 * Callback that Hilt_PlantActivity registers in its constructor, so the activity is injected once
 * a context becomes available.
 */
package com.telrifen.cjsbds.main.module.plant;

public final class PlantActivityContextListener implements p.b_2 {
    public final Hilt_PlantActivity hiltActivity;

    public PlantActivityContextListener(Hilt_PlantActivity hiltActivity) {
        this.hiltActivity = hiltActivity;
    }

    @Override
    public final void a() {
        Hilt_PlantActivity activity = this.hiltActivity;
        // The flag lives on the activity, so repeated callbacks return early and inject() runs at
        // most once.
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        // f() builds the component manager on first use. The cast expects its component to
        // implement PlantActivityEntryPoint.
        PlantActivityEntryPoint entryPoint = (PlantActivityEntryPoint) activity.f();
        // Checks that this is the concrete activity type.
        PlantActivity plantActivity = (PlantActivity) activity;
        entryPoint.inject();
    }
}
