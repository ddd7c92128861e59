package com.telrifen.cjsbds.ixrozo.utils.cp;

import android.content.Context;

public class OkContext {
	public static volatile OkContext instance;
	public Context context;

	public static OkContext getInstance() {
		// Double-checked locking on the volatile field creates a single instance. Nothing sets its
		// context, so it takes the application context the kit holds (set in MyApp.onCreate).
		if (instance == null)
			synchronized (OkContext.class) {
				if (instance == null)
					instance = new OkContext();
			}
		if (instance.context == null)
			instance.context = com.talmevan.kitcommon.manager.KitCommManager.INSTANCE.getContext();
		return instance;
	}
}
