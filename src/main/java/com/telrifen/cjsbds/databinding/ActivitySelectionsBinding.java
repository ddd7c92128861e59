/*
 * Binds the views of the activity_selections layout: the inflate methods create the tree and hand
 * its root to bind, which finds seven required children by id and keeps them in final fields. The
 * checks run in a fixed order inside a labeled block, and the first null result breaks out to
 * throw a NullPointerException naming that id. The object only hands out references, the root
 * through getRoot and the children as public fields.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding of layout activity_selections (written by hand: no binding generator runs in this build). */
public final class ActivitySelectionsBinding implements ViewBinding {
  /**
   * Layout root, reached only through getRoot; bind obtains it by casting its argument to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout mRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final RadioButton rbWord;

  @NonNull
  public final RadioButton rbLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvCopy;

  /**
   * Private, so every instance comes from bind with all seven views present.
   */
  private ActivitySelectionsBinding(@NonNull LinearLayout mRootArg, @NonNull ImageView ivBack, @NonNull RadioGroup rgMode, @NonNull RadioButton rbWord, @NonNull RadioButton rbLine, @NonNull RecyclerView recyclerView, @NonNull TextView tvSelectAll, @NonNull TextView tvCopy) {
    this.mRoot = mRootArg;
    this.ivBack = ivBack;
    this.rgMode = rgMode;
    this.rbWord = rbWord;
    this.rbLine = rbLine;
    this.recyclerView = recyclerView;
    this.tvSelectAll = tvSelectAll;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static ActivitySelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root that bind needs. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_selections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectionsBinding bind(@NonNull View bindRoot) {
    // Assigned before each lookup, so when a check breaks out it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.selections_back;
      ImageView ivBack = ViewBindings.findChildViewById(bindRoot, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = ViewBindings.findChildViewById(bindRoot, id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.rb_word;
      RadioButton rbWord = ViewBindings.findChildViewById(bindRoot, id);
      if (rbWord == null) {
        break missingId;
      }

      id = R.id.rb_line;
      RadioButton rbLine = ViewBindings.findChildViewById(bindRoot, id);
      if (rbLine == null) {
        break missingId;
      }

      id = R.id.selections_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(bindRoot, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selections_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(bindRoot, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.selections_copy;
      TextView tvCopy = ViewBindings.findChildViewById(bindRoot, id);
      if (tvCopy == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivitySelectionsBinding((LinearLayout) bindRoot, ivBack, rgMode, rbWord, rbLine, recyclerView, tvSelectAll, tvCopy);
    }
    // Example: with rb_line absent, the first three lookups pass and the message ends with
    // com.telrifen.cjsbds:id/rb_line.
    String missingId = bindRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
