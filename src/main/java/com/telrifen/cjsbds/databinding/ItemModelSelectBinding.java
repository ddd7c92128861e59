/*
 * Binds the model select item, a FrameLayout root holding a model image, a selection flag image, a
 * choose box and a name label. The constructor is private, so bind, called directly or through
 * inflate, is the only way to build one. bind tries each id in turn inside a labeled block, and
 * any miss breaks out with id still holding the failing id, so one shared throw can name it.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding of layout item_model_select (written by hand: no binding generator runs in this build). */
public final class ItemModelSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout mRoot;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivSelectFlag;

  /**
   * boxChoose is typed as a plain View, so a view of any class with this id satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View boxChoose;

  @NonNull
  public final TextView tvModelName;

  private ItemModelSelectBinding(@NonNull FrameLayout mRootArg, @NonNull ImageView ivModel, @NonNull ImageView ivSelectFlag, @NonNull View boxChoose, @NonNull TextView tvModelName) {
    this.mRoot = mRootArg;
    this.ivModel = ivModel;
    this.ivSelectFlag = ivSelectFlag;
    this.boxChoose = boxChoose;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static ItemModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_model_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelSelectBinding bind(@NonNull View bindRoot) {
    // id is reassigned before each lookup, so after a break it names exactly the view that was not
    // found. For example, if item_model_box is missing, id equals R.id.item_model_box when control
    // reaches the throw.
    int id;
    missingId: {
      id = R.id.item_model_image;
      ImageView ivModel = ViewBindings.findChildViewById(bindRoot, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.item_model_select_flag;
      ImageView ivSelectFlag = ViewBindings.findChildViewById(bindRoot, id);
      if (ivSelectFlag == null) {
        break missingId;
      }

      id = R.id.item_model_box;
      View boxChoose = ViewBindings.findChildViewById(bindRoot, id);
      if (boxChoose == null) {
        break missingId;
      }

      id = R.id.item_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(bindRoot, id);
      if (tvModelName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the return leaves the method, so the code
      // after the block runs only on a miss.
      return new ItemModelSelectBinding((FrameLayout) bindRoot, ivModel, ivSelectFlag, boxChoose, tvModelName);
    }
    String missingId = bindRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
