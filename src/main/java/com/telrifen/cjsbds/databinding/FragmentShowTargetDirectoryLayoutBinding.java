/*
 * Binds fragment_show_target_directory_layout into nineteen typed fields: a title bar, a selection
 * bar, a RecyclerView, and a bottom menu of share, export, rename, delete and move entries on a
 * LinearLayout root. inflate builds the tree and hands it to bind, which resolves every child in
 * declaration order and throws naming the first absent ID. The binding holds both bars and the
 * menu at once; which of them is visible is left to the code that uses it.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * View binding of layout fragment_show_target_directory_layout (one folder of the folder screen).
 */
public final class FragmentShowTargetDirectoryLayoutBinding implements ViewBinding {
  /**
   * The root view that bind casts to LinearLayout and getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.clTitleBar; every ID in this layout equals its field name.
   */
  @NonNull
  public final LinearLayout clTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found under R.id.clSelectBar; it and tvCancel, tvSelectedCount and tvSelectAll are checked
   * right after the title bar group.
   */
  @NonNull
  public final LinearLayout clSelectBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under R.id.cardBottomMenu and checked after recyclerView; the ten menu fields from
   * llShare to llMove follow it in the lookup order.
   */
  @NonNull
  public final LinearLayout cardBottomMenu;

  @NonNull
  public final LinearLayout llShare;

  /**
   * ivShare and tvShare are bound on their own, apart from llShare, so the icon and label can be
   * changed without searching inside llShare; ivRename and tvRename do the same for llRename.
   */
  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final LinearLayout llExportPicture;

  @NonNull
  public final LinearLayout llExportExcel;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMove;

  /**
   * Private; bind supplies all nineteen views in declaration order.
   */
  private FragmentShowTargetDirectoryLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clTitleBar, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull LinearLayout clSelectBar, @NonNull TextView tvCancel, @NonNull TextView tvSelectedCount, @NonNull TextView tvSelectAll, @NonNull RecyclerView recyclerView, @NonNull LinearLayout cardBottomMenu, @NonNull LinearLayout llShare, @NonNull ImageView ivShare, @NonNull TextView tvShare, @NonNull LinearLayout llExportPicture, @NonNull LinearLayout llExportExcel, @NonNull LinearLayout llRename, @NonNull ImageView ivRename, @NonNull TextView tvRename, @NonNull LinearLayout llDelete, @NonNull LinearLayout llMove) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.clSelectBar = clSelectBar;
    this.tvCancel = tvCancel;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSelectAll = tvSelectAll;
    this.recyclerView = recyclerView;
    this.cardBottomMenu = cardBottomMenu;
    this.llShare = llShare;
    this.ivShare = ivShare;
    this.tvShare = tvShare;
    this.llExportPicture = llExportPicture;
    this.llExportExcel = llExportExcel;
    this.llRename = llRename;
    this.ivRename = ivRename;
    this.tvRename = tvRename;
    this.llDelete = llDelete;
    this.llMove = llMove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowTargetDirectoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowTargetDirectoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_show_target_directory_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowTargetDirectoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the ID that failed; with
      // only llMove absent, for example, eighteen lookups pass and the message ends in id/llMove.
      id = R.id.clTitleBar;
      LinearLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.clSelectBar;
      LinearLayout clSelectBar = ViewBindings.findChildViewById(rootView, id);
      if (clSelectBar == null) {
        break missingId;
      }
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }
      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }
      // recyclerView sits between the bars and the bottom menu in the check order, so a missing
      // list is reported before any missing menu view.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.cardBottomMenu;
      LinearLayout cardBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomMenu == null) {
        break missingId;
      }
      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }
      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }
      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }
      id = R.id.llExportPicture;
      LinearLayout llExportPicture = ViewBindings.findChildViewById(rootView, id);
      if (llExportPicture == null) {
        break missingId;
      }
      id = R.id.llExportExcel;
      LinearLayout llExportExcel = ViewBindings.findChildViewById(rootView, id);
      if (llExportExcel == null) {
        break missingId;
      }
      id = R.id.llRename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }
      id = R.id.ivRename;
      ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }
      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }
      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }
      id = R.id.llMove;
      LinearLayout llMove = ViewBindings.findChildViewById(rootView, id);
      if (llMove == null) {
        break missingId;
      }
      // Reached only when all nineteen lookups succeed; the root cast to LinearLayout comes last.
      return new FragmentShowTargetDirectoryLayoutBinding((LinearLayout) rootView, clTitleBar, ivBack, tvTitle, clSelectBar, tvCancel, tvSelectedCount, tvSelectAll, recyclerView, cardBottomMenu, llShare, ivShare, tvShare, llExportPicture, llExportExcel, llRename, ivRename, tvRename, llDelete, llMove);
    }
    // Reachable only through a break; the NullPointerException carries the full resource name
    // rather than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
