/*
 * Inflates page_multi_scan_change detached and binds its three text views in one step. There is no
 * separate bind, so this binding can only come from a fresh inflation. The first of the three ids
 * not found ends the method with a NullPointerException naming it, so a returned binding holds all
 * three views.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

public final class PageMultiScanChangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public PageMultiScanChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMultiScanChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is never attached.
    // Callers add getRoot to a container themselves.
    View rootView = inflater.inflate(R.layout.page_multi_scan_change, null, false);
    // On a missing view, id holds the one that was not found.
    int id;
    // A break leaves id on the failed lookup. For example, a missing multi_scan_first_text stops
    // the search at once, and neither of the other two ids is looked up.
    missingId: {
      id = R.id.multi_scan_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = com.telrifen.cjsbds.R.id.multi_scan_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.multi_scan_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PageMultiScanChangeBinding((LinearLayout) rootView, firstText, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
