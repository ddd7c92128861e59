/*
 * Binds the views of the activity_scan_result layout. inflate builds the tree without letting the
 * inflater attach it, adds it to the parent only on request, and passes the layout root to bind.
 * bind looks up twelve children in a set order, using one labeled block whose break leaves the
 * failing id in a shared local for the error message. A finished object keeps only the found views
 * in final fields, with the root behind getRoot.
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

/** View binding of layout activity_scan_result (written by hand: no binding generator runs in this build). */
public final class ActivityScanResultBinding implements ViewBinding {
  /**
   * Root view cast from bind's argument, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout mRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFileName;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView llShowFlag;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView llCopy;

  @NonNull
  public final TextView llChooseText;

  @NonNull
  public final TextView llTranslate;

  @NonNull
  public final TextView lltoPdf;

  @NonNull
  public final TextView lltoWord;

  @NonNull
  public final TextView tvSave;

  /**
   * Private: bind is its only caller, so a binding exists only after every lookup has succeeded.
   */
  private ActivityScanResultBinding(@NonNull LinearLayout mRootArg, @NonNull ImageView ivBack, @NonNull LinearLayout llFileName, @NonNull TextView tvFileName, @NonNull TextView llShowFlag, @NonNull ImageView imgScan, @NonNull EditText etContent, @NonNull TextView llCopy, @NonNull TextView llChooseText, @NonNull TextView llTranslate, @NonNull TextView lltoPdf, @NonNull TextView lltoWord, @NonNull TextView tvSave) {
    this.mRoot = mRootArg;
    this.ivBack = ivBack;
    this.llFileName = llFileName;
    this.tvFileName = tvFileName;
    this.llShowFlag = llShowFlag;
    this.imgScan = imgScan;
    this.etContent = etContent;
    this.llCopy = llCopy;
    this.llChooseText = llChooseText;
    this.llTranslate = llTranslate;
    this.lltoPdf = lltoPdf;
    this.lltoWord = lltoWord;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root, which is what bind must get;
    // attaching by hand afterwards keeps that. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View bindRoot) {
    int id;
    // A break from any check below skips the constructor and lands on the exception after the
    // block, with id naming the view that was not found.
    missingId: {
      // R.id.ivBack is one shared id constant; this lookup searches only under bindRoot, so a view
      // with the same id in another layout's tree cannot be picked up.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(bindRoot, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llFileName;
      LinearLayout llFileName = ViewBindings.findChildViewById(bindRoot, id);
      if (llFileName == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(bindRoot, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.llShowFlag;
      TextView llShowFlag = ViewBindings.findChildViewById(bindRoot, id);
      if (llShowFlag == null) {
        break missingId;
      }

      id = R.id.imgScan;
      ImageView imgScan = ViewBindings.findChildViewById(bindRoot, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(bindRoot, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.llCopy;
      TextView llCopy = ViewBindings.findChildViewById(bindRoot, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.llChooseText;
      TextView llChooseText = ViewBindings.findChildViewById(bindRoot, id);
      if (llChooseText == null) {
        break missingId;
      }

      id = R.id.llTranslate;
      TextView llTranslate = ViewBindings.findChildViewById(bindRoot, id);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.lltoPdf;
      TextView lltoPdf = ViewBindings.findChildViewById(bindRoot, id);
      if (lltoPdf == null) {
        break missingId;
      }

      id = R.id.lltoWord;
      TextView lltoWord = ViewBindings.findChildViewById(bindRoot, id);
      if (lltoWord == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(bindRoot, id);
      if (tvSave == null) {
        break missingId;
      }

      // Runs only if all twelve views were found. The cast assumes the inflated root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityScanResultBinding((LinearLayout) bindRoot, ivBack, llFileName, tvFileName, llShowFlag, imgScan, etContent, llCopy, llChooseText, llTranslate, lltoPdf, lltoWord, tvSave);
    }
    // The message gives the full resource name of the first missing id, such as
    // com.telrifen.cjsbds:id/etContent when the edit field is the first view absent.
    String missingId = bindRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
