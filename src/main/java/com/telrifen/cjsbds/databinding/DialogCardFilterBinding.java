/*
 * Inflates dialog_card_filter and binds its LinearLayout root and the RecyclerView under
 * R.id.list. inflate hands the new tree to bind, which throws NullPointerException naming
 * R.id.list when that view is absent.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.dialog_card_filter (written by hand: no binding generator runs in this build). */
public final class DialogCardFilterBinding implements ViewBinding {
  /**
   * This field is private and exposed only through getRoot, which is typed LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  public DialogCardFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_card_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardFilterBinding bind(@NonNull View rootView) {
    RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new DialogCardFilterBinding((LinearLayout) rootView, list);
  }
}
