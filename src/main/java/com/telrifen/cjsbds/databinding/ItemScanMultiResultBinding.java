/*
 * Binds the item_scan_multi_result layout, a LinearLayout with an image, an edit text and a
 * show-all label, to typed fields. Callers either inflate a new tree or bind an existing one.
 * Either way, bind checks the three children in order and throws NullPointerException on the first
 * missing, so no field of a returned binding is null.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding of layout item_scan_multi_result (written by hand: no binding generator runs in this build). */
public final class ItemScanMultiResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout mRoot;

  @NonNull
  public final ImageView ivImage;

  /**
   * Found under item_result_text. The lookup's generic result is cast on assignment, so a view of
   * another class under that ID fails with ClassCastException rather than a null.
   */
  @NonNull
  public final EditText contentText;

  @NonNull
  public final TextView tvShowAll;

  private ItemScanMultiResultBinding(@NonNull LinearLayout mRootArg, @NonNull ImageView ivImage, @NonNull EditText contentText, @NonNull TextView tvShowAll) {
    this.mRoot = mRootArg;
    this.ivImage = ivImage;
    this.contentText = contentText;
    this.tvShowAll = tvShowAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static ItemScanMultiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanMultiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters here. A true attachToParent with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_scan_multi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanMultiResultBinding bind(@NonNull View bindRoot) {
    int id;
    // The labelled block lets every failed lookup share one throw, and id tells that throw which
    // resource to name.
    missingId: {
      id = R.id.item_result_image;
      ImageView ivImage = ViewBindings.findChildViewById(bindRoot, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.item_result_text;
      EditText contentText = ViewBindings.findChildViewById(bindRoot, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.item_result_show_all;
      TextView tvShowAll = ViewBindings.findChildViewById(bindRoot, id);
      if (tvShowAll == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ItemScanMultiResultBinding((LinearLayout) bindRoot, ivImage, contentText, tvShowAll);
    }
    String missingId = bindRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
