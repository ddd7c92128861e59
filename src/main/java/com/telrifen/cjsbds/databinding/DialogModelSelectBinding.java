/*
 * Binds dialog_model_select, a LinearLayout holding a close icon and a RecyclerView list, into
 * typed fields. inflate creates the tree and passes it to bind. bind checks the two children in
 * order and throws naming the first absent one.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding of layout dialog_model_select (written by hand: no binding generator runs in this build). */
public final class DialogModelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout mRoot;

  /**
   * Found under R.id.model_select_close, so the field name does not match the layout ID.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Found under R.id.model_select_list.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Private: only bind creates instances, after both children were found.
   */
  private DialogModelSelectBinding(@NonNull LinearLayout mRootArg, @NonNull ImageView ivClose, @NonNull RecyclerView rvList) {
    this.mRoot = mRootArg;
    this.ivClose = ivClose;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static DialogModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout's root LinearLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_model_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModelSelectBinding bind(@NonNull View bindRoot) {
    int id;
    missingId: {
      // The close icon is checked first, so when both views are absent the message names
      // model_select_close.
      id = R.id.model_select_close;
      ImageView ivClose = ViewBindings.findChildViewById(bindRoot, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.model_select_list;
      RecyclerView rvList = ViewBindings.findChildViewById(bindRoot, id);
      if (rvList == null) {
        break missingId;
      }

      return new DialogModelSelectBinding((LinearLayout) bindRoot, ivClose, rvList);
    }
    // Reached only through a break; id then holds whichever of the two IDs failed.
    String missingId = bindRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
