/*
 * Wraps a ConstraintLayout-rooted view tree and holds fourteen typed descendants: a ViewPager2,
 * five LinearLayouts, two ImageViews and six TextViews. Both inflate overloads end in bind, which
 * resolves the views by ID one at a time. It either returns a complete binding or throws, naming
 * the first absent ID. Every field is assigned once in the private constructor, so a binding holds
 * all fourteen references or does not exist.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrifen.cjsbds.R;

public final class AiActivityHomeBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only accessor and returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ViewPager2 found under R.id.vp; bind fails if that ID marks a view of another type.
   */
  @NonNull
  public final ViewPager2 vp;

  /**
   * The home_bottom_document fields are looked up independently from the root. bind does not check
   * that the ll, iv and tv views nest inside one another.
   */
  @NonNull
  public final LinearLayout homeBottomDocumentShareArea;

  @NonNull
  public final LinearLayout homeBottomDocumentLlShare;

  @NonNull
  public final ImageView homeBottomDocumentIvShare;

  @NonNull
  public final TextView homeBottomDocumentTvShare;

  @NonNull
  public final TextView homeBottomDocumentTvDelete;

  @NonNull
  public final LinearLayout homeBottomDocumentLlMove;

  @NonNull
  public final LinearLayout homeBottomDocumentLlRename;

  @NonNull
  public final ImageView homeBottomDocumentIvRename;

  @NonNull
  public final TextView homeBottomDocumentTvRename;

  /**
   * Looked up from the root like every other field, not from inside any of the
   * home_bottom_document containers.
   */
  @NonNull
  public final LinearLayout mainHomeBottomTabArea;

  @NonNull
  public final TextView htTab1;

  @NonNull
  public final TextView htTab2;

  @NonNull
  public final TextView htTab3;

  /**
   * Parameter order matches the lookup order in bind. Swapping two arguments of the same type,
   * such as the three htTab TextViews, would compile but bind the wrong views.
   */
  private AiActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 vp,
      @NonNull LinearLayout homeBottomDocumentShareArea,
      @NonNull LinearLayout homeBottomDocumentLlShare,
      @NonNull ImageView homeBottomDocumentIvShare,
      @NonNull TextView homeBottomDocumentTvShare,
      @NonNull TextView homeBottomDocumentTvDelete,
      @NonNull LinearLayout homeBottomDocumentLlMove,
      @NonNull LinearLayout homeBottomDocumentLlRename,
      @NonNull ImageView homeBottomDocumentIvRename,
      @NonNull TextView homeBottomDocumentTvRename,
      @NonNull LinearLayout mainHomeBottomTabArea,
      @NonNull TextView htTab1,
      @NonNull TextView htTab2,
      @NonNull TextView htTab3) {
    this.rootView = rootView;
    this.vp = vp;
    this.homeBottomDocumentShareArea = homeBottomDocumentShareArea;
    this.homeBottomDocumentLlShare = homeBottomDocumentLlShare;
    this.homeBottomDocumentIvShare = homeBottomDocumentIvShare;
    this.homeBottomDocumentTvShare = homeBottomDocumentTvShare;
    this.homeBottomDocumentTvDelete = homeBottomDocumentTvDelete;
    this.homeBottomDocumentLlMove = homeBottomDocumentLlMove;
    this.homeBottomDocumentLlRename = homeBottomDocumentLlRename;
    this.homeBottomDocumentIvRename = homeBottomDocumentIvRename;
    this.homeBottomDocumentTvRename = homeBottomDocumentTvRename;
    this.mainHomeBottomTabArea = mainHomeBottomTabArea;
    this.htTab1 = htTab1;
    this.htTab2 = htTab2;
    this.htTab3 = htTab3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached tree whose root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps root as the inflated layout root. With true, the inflater would return
    // the parent, and bind would try to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.ai_activity_home, parent, false);
    if (attachToParent) {
      // Adding after inflation attaches the same view the binding wraps; parent must be non-null
      // on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, then breaks here on null, leaving id at the view not found;
    // the throw after the block reads it.
    missingId: {
      id = R.id.vp;
      // The inferred generic return is cast at this assignment, so a wrong-typed view with this ID
      // throws ClassCastException instead of reaching the null check.
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }
      id = R.id.home_bottom_document_share_area;
      LinearLayout homeBottomDocumentShareArea = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDocumentShareArea == null) {
        break missingId;
      }
      id = R.id.home_bottom_document_ll_share;
      LinearLayout homeBottomDocumentLlShare = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDocumentLlShare == null) {
        break missingId;
      }
      id = R.id.home_bottom_document_iv_share;
      ImageView homeBottomDocumentIvShare = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDocumentIvShare == null) {
        break missingId;
      }
      id = R.id.home_bottom_document_tv_share;
      TextView homeBottomDocumentTvShare = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDocumentTvShare == null) {
        break missingId;
      }
      id = R.id.home_bottom_document_tv_delete;
      TextView homeBottomDocumentTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDocumentTvDelete == null) {
        break missingId;
      }
      id = R.id.home_bottom_document_ll_move;
      LinearLayout homeBottomDocumentLlMove = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDocumentLlMove == null) {
        break missingId;
      }
      id = R.id.home_bottom_document_ll_rename;
      LinearLayout homeBottomDocumentLlRename = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDocumentLlRename == null) {
        break missingId;
      }
      id = R.id.home_bottom_document_iv_rename;
      ImageView homeBottomDocumentIvRename = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDocumentIvRename == null) {
        break missingId;
      }
      id = R.id.home_bottom_document_tv_rename;
      TextView homeBottomDocumentTvRename = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDocumentTvRename == null) {
        break missingId;
      }
      id = R.id.main_home_bottom_tab_area;
      LinearLayout mainHomeBottomTabArea = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeBottomTabArea == null) {
        break missingId;
      }
      // The three tab TextViews share a type, so only their IDs distinguish them.
      id = R.id.ht_tab1;
      TextView htTab1 = ViewBindings.findChildViewById(rootView, id);
      if (htTab1 == null) {
        break missingId;
      }
      id = R.id.ht_tab2;
      TextView htTab2 = ViewBindings.findChildViewById(rootView, id);
      if (htTab2 == null) {
        break missingId;
      }
      id = R.id.ht_tab3;
      TextView htTab3 = ViewBindings.findChildViewById(rootView, id);
      if (htTab3 == null) {
        break missingId;
      }
      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // handed a view from another layout.
      return new AiActivityHomeBinding((ConstraintLayout) rootView, vp, homeBottomDocumentShareArea, homeBottomDocumentLlShare, homeBottomDocumentIvShare, homeBottomDocumentTvShare, homeBottomDocumentTvDelete, homeBottomDocumentLlMove, homeBottomDocumentLlRename, homeBottomDocumentIvRename, homeBottomDocumentTvRename, mainHomeBottomTabArea, htTab1, htTab2, htTab3);
    }
    // Example: if ht_tab2 is absent, the first twelve lookups pass, id equals R.id.ht_tab2, and
    // the message ends with <package>:id/ht_tab2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
