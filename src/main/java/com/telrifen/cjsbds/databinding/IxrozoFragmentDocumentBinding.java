/*
 * Binds the ixrozo_fragment_document layout to typed fields: a ConstraintLayout root holding a top
 * bar, search bar, selection bar, document list and a nested empty-state layout. inflate creates
 * the tree and calls bind, which looks up seventeen children in a fixed order. bind wraps the
 * empty view in its own DocumentEmptyLayoutBinding and throws NullPointerException naming the
 * first ID not found, so a binding from bind has every field filled. The constructor is public, so
 * a caller can also assemble one from views found some other way, without these checks.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevan.kitcommon.widget.StatusBar;
import com.telrifen.cjsbds.R;

/**
 * View binding of layout ixrozo_fragment_document (the documents tab).
 */
public final class IxrozoFragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but the binding of the layout found under empty_view, so its own fields reach the
   * views inside the empty state.
   */
  @NonNull
  public final DocumentEmptyLayoutBinding emptyLayout;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSelectMode;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ConstraintLayout clSearchBar;

  @NonNull
  public final ConstraintLayout clSelectBar;

  @NonNull
  public final TextView tvCancelSelect;

  @NonNull
  public final TextView tvExitSearch;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTotalSize;

  /**
   * Stores the views as given; the checks that no view is missing are made in bind, not here.
   */
  public IxrozoFragmentDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocumentEmptyLayoutBinding emptyLayout, @NonNull ImageView ivReset,
      @NonNull ImageView ivClearSearch, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSelectMode, @NonNull ConstraintLayout clTopBar,
      @NonNull RecyclerView rvDocument, @NonNull AppCompatEditText etSearch,
      @NonNull ConstraintLayout clSearchBar, @NonNull ConstraintLayout clSelectBar,
      @NonNull TextView tvCancelSelect, @NonNull TextView tvExitSearch,
      @NonNull TextView tvSelectCount, @NonNull TextView tvTitle, @NonNull TextView tvSearch,
      @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivReset = ivReset;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.ivSelectMode = ivSelectMode;
    this.clTopBar = clTopBar;
    this.rvDocument = rvDocument;
    this.etSearch = etSearch;
    this.clSearchBar = clSearchBar;
    this.clSelectBar = clSelectBar;
    this.tvCancelSelect = tvCancelSelect;
    this.tvExitSearch = tvExitSearch;
    this.tvSelectCount = tvSelectCount;
    this.tvTitle = tvTitle;
    this.tvSearch = tvSearch;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxrozoFragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxrozoFragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root while attach stays false, so the root is
    // never added twice. The addView below attaches it when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.ixrozo_fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxrozoFragmentDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out of this block carries the failed ID
    // to the throw. If et_search is absent, the message names et_search and none of the later
    // lookups run.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its root is found. Any checks
      // DocumentEmptyLayoutBinding.bind makes therefore run before the remaining lookups of this
      // layout.
      DocumentEmptyLayoutBinding binding_emptyView = DocumentEmptyLayoutBinding.bind(emptyView);
      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }
      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }
      id = R.id.iv_select_mode;
      ImageView ivSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMode == null) {
        break missingId;
      }
      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }
      id = R.id.rv_document;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }
      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      // The status bar is required like the other views: without document_status_bar, binding
      // fails here with the same exception.
      id = R.id.document_status_bar;
      StatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }
      id = R.id.cl_search_bar;
      ConstraintLayout clSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBar == null) {
        break missingId;
      }
      id = R.id.cl_select_bar;
      ConstraintLayout clSelectBar = ViewBindings.findChildViewById(rootView, id);
      if (clSelectBar == null) {
        break missingId;
      }
      id = R.id.tv_cancel_select;
      TextView tvCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSelect == null) {
        break missingId;
      }
      id = R.id.tv_exit_search;
      TextView tvExitSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvExitSearch == null) {
        break missingId;
      }
      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }
      id = R.id.tv_total_size;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }
      // Argument order must match the constructor's parameter list. Many arguments share a type,
      // so swapping two TextViews, say tvTitle and tvSearch, would still compile but put the wrong
      // views in those fields.
      return new IxrozoFragmentDocumentBinding((ConstraintLayout) rootView, binding_emptyView,
          ivReset, ivClearSearch, ivSearch, ivSelectMode, clTopBar, rvDocument, etSearch,
          clSearchBar, clSelectBar, tvCancelSelect, tvExitSearch, tvSelectCount, tvTitle,
          tvSearch, tvTotalSize);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message reads
    // like package:id/tv_total_size rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
