/*
 * Binds a view tree inflated elsewhere. bind checks that an ImageView under
 * R.id.document_empty_image and a TextView under R.id.document_empty_text exist, then wraps the
 * ConstraintLayout root. Neither child is kept; the root is stored in both fields.
 */
package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

public final class DocumentEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  public DocumentEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every required child view must exist; otherwise the missing ID is reported below.
    missingId: {
      id = R.id.document_empty_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast runs between the two lookups, so a root of another type throws ClassCastException
      // before the text is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.document_empty_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // contentLayout receives the root itself, so it is the same object as rootView.
      return new DocumentEmptyLayoutBinding(rootView2, rootView2);
    }
    // id is reassigned before each lookup, so it names the first missing view. With the image
    // present and the text absent, the message ends in the name of R.id.document_empty_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
