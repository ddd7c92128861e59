/*
 * Next-button handler that advances one page, refreshes the label and buttons, then reports the
 * new and old index. It does not check bounds; it relies on updateButtons disabling the button on
 * the last page.
 */
package com.telrifen.cjsbds.ixrozo.widget;

import android.view.View;

class NextPageClick implements View.OnClickListener {
	public final PageNumberView owner;

    public NextPageClick(PageNumberView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        this.owner.current++;
        this.owner.updateText();
        this.owner.updateButtons();
        if (this.owner.listener != null)
           this.owner.listener.onPageChanged( this.owner.current,  this.owner.current - 1); 
     }
}
