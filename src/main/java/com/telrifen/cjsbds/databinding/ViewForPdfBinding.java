/*
 * Inflates view_for_pdf with no parent and binds its one text view in the same call. The
 * ConstraintLayout root is exposed both as a public field and through getRoot.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

public final class ViewForPdfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  public ViewForPdfBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params come from no container and the view stays
    // detached.
    View rootView = inflater.inflate(R.layout.view_for_pdf, null, false);
    int id;
    // If pdf_text is not found, the break skips the return, and the throw names pdf_text's
    // resource name.
    missingId: {
      id = R.id.pdf_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewForPdfBinding((ConstraintLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
