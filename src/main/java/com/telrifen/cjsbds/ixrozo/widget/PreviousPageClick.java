/*
 * Previous-button handler that moves back one page, refreshes the view, then reports the new and
 * old index. It relies on updateButtons disabling the button at index 0 instead of checking
 * bounds.
 */
package com.telrifen.cjsbds.ixrozo.widget;

import android.view.View;

class PreviousPageClick implements View.OnClickListener {
	public final PageNumberView owner;

    public PreviousPageClick(PageNumberView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        this.owner.current--;
        this.owner.updateText();
        this.owner.updateButtons();
        if (this.owner.listener != null)
           this.owner.listener.onPageChanged( this.owner.current,  this.owner.current + 1); 
    }
}
