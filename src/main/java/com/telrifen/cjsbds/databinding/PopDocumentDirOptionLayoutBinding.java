/*
 * Inflates pop_document_dir_option_layout with no parent and binds its three text views in order.
 * It throws a NullPointerException naming the first missing id, so a returned binding never holds
 * a null view. The FrameLayout root is available both as a public field and through getRoot.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

public final class PopDocumentDirOptionLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public PopDocumentDirOptionLayoutBinding(@NonNull FrameLayout rootView,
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
  public static PopDocumentDirOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and stays detached until
    // the caller adds it somewhere.
    View rootView = inflater.inflate(R.layout.pop_document_dir_option_layout, null, false);
    // On a missing view, id holds the one that was not found.
    int id;
    // id is reassigned before every lookup. If dir_option_second_text is missing, id already holds
    // it when the break fires, so the message ends with its resource name and
    // dir_option_third_text is never searched.
    missingId: {
      id = R.id.dir_option_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.dir_option_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.dir_option_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new PopDocumentDirOptionLayoutBinding((FrameLayout) rootView, firstText, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
