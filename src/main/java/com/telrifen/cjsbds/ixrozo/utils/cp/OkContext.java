package com.telrifen.cjsbds.ixrozo.utils.cp;

import android.content.Context;

public class OkContext {
	public static volatile OkContext instance;
	public Context context;

	public static OkContext getInstance() {
		// Double-checked locking on the volatile field creates a single instance. Its context
		// starts as null.
		if (instance == null)
			synchronized (OkContext.class) {
				if (instance == null)
					instance = new OkContext();
			}
		return instance;
	}
}
