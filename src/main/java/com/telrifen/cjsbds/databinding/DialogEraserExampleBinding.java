/*
 * Binds the dialog_eraser_example tree, a LinearLayout root holding a title, a close icon and a
 * RecyclerView, to typed fields. The inflate overloads create the views and pass them to bind.
 * bind looks up all three children and constructs the binding only if each one was found.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.dialog_eraser_example (written by hand: no binding generator runs in this build). */
public final class DialogEraserExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvModel;

  /**
   * Public, so code can also build a binding from views it already holds, which skips the presence
   * checks that bind performs.
   */
  public DialogEraserExampleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivClose, @NonNull RecyclerView rvModel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.rvModel = rvModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEraserExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEraserExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the returned view is the layout's own
    // LinearLayout, which bind casts.
    View root = inflater.inflate(R.layout.dialog_eraser_example, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEraserExampleBinding bind(@NonNull View rootView) {
    // All three lookups run before any check, so the exception message names only the layout;
    // finding which ID is absent means checking tvTitle, ivClose and rvModel separately.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
    RecyclerView rvModel = ViewBindings.findChildViewById(rootView, R.id.rvModel);
    if (tvTitle == null || ivClose == null || rvModel == null) {
      throw new NullPointerException("Missing required view in dialog_eraser_example");
    }
    return new DialogEraserExampleBinding((LinearLayout) rootView, tvTitle, ivClose, rvModel);
  }
}
