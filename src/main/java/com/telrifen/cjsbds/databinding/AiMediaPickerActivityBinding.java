/*
 * Gives typed access to the seven child views of the ai_media_picker_activity layout under a
 * ConstraintLayout root. inflate creates the root and calls bind, which resolves each ID and
 * builds the binding only when all of them exist. bind looks IDs up in its own order, which
 * differs from the order of the fields. That order decides which ID the NullPointerException names
 * when several are missing.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.base.ui.AIToolBar;

public final class AiMediaPickerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AIToolBar toolBar;

  @NonNull
  public final TextView tvFolderFilter;

  /**
   * Typed only as View, so any view class with the folder_filter_anchor ID passes the lookup.
   */
  @NonNull
  public final View folderFilterAnchor;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout permissionLayout;

  /**
   * A ConstraintLayout Group sets the visibility of the views it lists, so changing this one
   * view's visibility changes all of those views together.
   */
  @NonNull
  public final Group permissionGroup;

  private AiMediaPickerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIToolBar toolBar,
      @NonNull TextView tvFolderFilter,
      @NonNull View folderFilterAnchor,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyView,
      @NonNull LinearLayout permissionLayout,
      @NonNull Group permissionGroup) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvFolderFilter = tvFolderFilter;
    this.folderFilterAnchor = folderFilterAnchor;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.permissionLayout = permissionLayout;
    this.permissionGroup = permissionGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiMediaPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMediaPickerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; this layout's root is what bind receives.
    View root = inflater.inflate(R.layout.ai_media_picker_activity, parent, false);
    // attachToParent true with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMediaPickerActivityBinding bind(@NonNull View rootView) {
    // Holds the ID under test, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.tool_bar;
      AIToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.tv_folder_filter;
      TextView tvFolderFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderFilter == null) {
        break missingId;
      }
      id = R.id.folder_filter_anchor;
      View folderFilterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (folderFilterAnchor == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.permission_layout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }
      id = R.id.permission_group;
      Group permissionGroup = ViewBindings.findChildViewById(rootView, id);
      if (permissionGroup == null) {
        break missingId;
      }
      // empty_view is looked up last, even though its field comes before permissionLayout. With
      // both it and permission_layout missing, the message names permission_layout.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, not the lookup order above, so changing one
      // of them means checking the parameter positions.
      return new AiMediaPickerActivityBinding((ConstraintLayout) rootView, toolBar, tvFolderFilter, folderFilterAnchor, recyclerView, emptyView, permissionLayout, permissionGroup);
    }
    // Only the first missing ID in lookup order is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
