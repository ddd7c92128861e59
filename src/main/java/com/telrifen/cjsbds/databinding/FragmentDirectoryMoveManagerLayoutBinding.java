/*
 * Binds fragment_directory_move_manager_layout, a LinearLayout holding a RecyclerView, an included
 * empty-state layout and two button texts. inflate builds the tree and calls bind, which checks
 * the children in order. The included layout is found as a plain View and wrapped in its own
 * DocumentEmptyLayoutBinding, so callers reach its children through emptyLayout rather than
 * through a direct field.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * View binding of layout fragment_directory_move_manager_layout (one folder of the move screen).
 */
public final class FragmentDirectoryMoveManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding created from the view found under R.id.emptyLayout, not that view itself.
   */
  @NonNull
  public final DocumentEmptyLayoutBinding emptyLayout;

  @NonNull
  public final TextView createDirButton;

  @NonNull
  public final TextView moveButton;

  /**
   * Private: instances are built only by bind, once every lookup has succeeded.
   */
  private FragmentDirectoryMoveManagerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull DocumentEmptyLayoutBinding emptyLayout,
      @NonNull TextView createDirButton, @NonNull TextView moveButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.createDirButton = createDirButton;
    this.moveButton = moveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectoryMoveManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoryMoveManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own LinearLayout; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_directory_move_manager_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectoryMoveManagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.emptyLayout;
      // Looked up as a plain View because it is only passed on to the nested bind below.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Runs before createDirButton and moveButton are checked, so any exception thrown inside
      // DocumentEmptyLayoutBinding.bind surfaces ahead of a missing button and carries that
      // binding's own message.
      DocumentEmptyLayoutBinding binding_emptyLayout = DocumentEmptyLayoutBinding.bind(emptyLayout);
      id = R.id.createDirButton;
      TextView createDirButton = ViewBindings.findChildViewById(rootView, id);
      if (createDirButton == null) {
        break missingId;
      }
      id = R.id.moveButton;
      TextView moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }
      // All four pieces exist here; the root cast to LinearLayout comes last.
      return new FragmentDirectoryMoveManagerLayoutBinding((LinearLayout) rootView, recyclerView,
          binding_emptyLayout, createDirButton, moveButton);
    }
    // Covers the four direct IDs only; the nested bind call never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
