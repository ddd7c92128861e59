/*
 * Context-available callback that runs the activity's one-time setup: the first call sets the
 * injected flag and obtains the activity's component, and later calls return at once.
 */
package com.telrifen.cjsbds.ixrozo.scranner;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RecognizeObjActivity$1 implements OnContextAvailableListener {
	public final Hilt_RecognizeObjActivity owner;

    public Hilt_RecognizeObjActivity$1(RecognizeObjActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
	      if (this.owner.injected)
	         return; 

	      this.owner.injected = true;
	      ((RecognizeObjActivity_GeneratedInjector)this.owner.generatedComponent()).getClass();
   }
}
