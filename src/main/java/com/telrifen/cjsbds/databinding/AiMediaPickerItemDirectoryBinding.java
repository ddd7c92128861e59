/*
 * Gives typed access to the views of the ai_media_picker_item_directory layout, a LinearLayout
 * holding a folder-name TextView and a selection ImageView. Both inflate overloads create the view
 * tree and pass it to bind. bind finds both children and builds the holder, and it can also be
 * called on a view inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

public final class AiMediaPickerItemDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final ImageView ivSelected;

  private AiMediaPickerItemDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFolderName,
      @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.tvFolderName = tvFolderName;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiMediaPickerItemDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMediaPickerItemDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // parent while still returning the layout root itself. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_media_picker_item_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMediaPickerItemDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view that
    // was not found.
    missingId: {
      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }
      return new AiMediaPickerItemDirectoryBinding((LinearLayout) rootView, tvFolderName, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
