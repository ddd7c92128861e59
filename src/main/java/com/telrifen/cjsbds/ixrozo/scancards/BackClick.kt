/*
 * Back handler that finishes the activity when clipEnabled is true, otherwise shows the cancel
 * dialog if its value is not null.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class BackClick(private val view: IdCardActivityView): (View)->Unit{
    override fun invoke(clickedView: View) {
        if(view.clipEnabled){
            view.getActivity().finish()
        }else{
            view.cancelDialog.value?.show()
        }
    }
}
