/*
 * Wraps a LinearLayout-rooted view tree holding an AIToolBar, a RecyclerView and a ViewStub, all
 * found by ID in bind after inflate builds the tree. bind throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.base.ui.AIToolBar;

public final class AiFragmentPalntHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AIToolBar toolBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ViewStub removes itself from the tree when inflated, so bind can find it only before that
   * happens. Afterwards this final field still refers to the detached stub.
   */
  @NonNull
  public final ViewStub viewStub;

  private AiFragmentPalntHelpBinding(@NonNull LinearLayout rootView,
      @NonNull AIToolBar toolBar,
      @NonNull RecyclerView recyclerView,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.recyclerView = recyclerView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentPalntHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentPalntHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so root is the layout's LinearLayout; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_fragment_palnt_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentPalntHelpBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the current lookup so the error path after the block can name it.
    missingId: {
      id = R.id.tool_bar;
      AIToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new AiFragmentPalntHelpBinding((LinearLayout) rootView, toolBar, recyclerView, viewStub);
    }
    // Example: if recycler_view is absent, the toolbar lookup passes, id is R.id.recycler_view,
    // and the message ends with <package>:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
