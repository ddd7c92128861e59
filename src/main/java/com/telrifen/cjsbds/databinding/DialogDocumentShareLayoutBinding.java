/*
 * Wraps the dialog_document_share_layout view tree so callers reach its fifteen child views as
 * typed final fields instead of repeating lookups. Either inflate overload builds the tree and
 * hands it to bind. bind resolves each child by ID in a fixed order and constructs the binding
 * only after all of them are found. A caller that already holds an inflated tree can call bind
 * directly. The root must be a FrameLayout, and getRoot returns that same instance, which is the
 * view to place in a dialog or parent.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * View binding of layout dialog_document_share_layout (the document share sheet).
 */
public final class DialogDocumentShareLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, kept private and exposed through getRoot; bind casts it
   * to FrameLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.title_text; each public field is set once in the constructor and never
   * reassigned, so it stays tied to the views of this one inflation.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final LinearLayout primaryShareLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as plain View, so only View methods such as visibility are reachable without a cast; the
   * dividers for share types 4 to 6 are typed the same way.
   */
  @NonNull
  public final View shareType3Divider;

  @NonNull
  public final LinearLayout shareType3Layout;

  @NonNull
  public final View shareType4Divider;

  @NonNull
  public final LinearLayout shareType4Layout;

  @NonNull
  public final View shareType5Divider;

  @NonNull
  public final LinearLayout shareType5Layout;

  @NonNull
  public final View shareType6Divider;

  @NonNull
  public final LinearLayout shareType6Layout;

  /**
   * Found under R.id.loading_layout, the last ID bind checks, so it is reported missing only when
   * every earlier view was found.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Private: instances come only from bind, which has already confirmed every argument is non-null
   * and of the declared type.
   */
  private DialogDocumentShareLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull RecyclerView imageList, @NonNull LinearLayout primaryShareLayout, @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull View shareType3Divider, @NonNull LinearLayout shareType3Layout, @NonNull View shareType4Divider, @NonNull LinearLayout shareType4Layout, @NonNull View shareType5Divider, @NonNull LinearLayout shareType5Layout, @NonNull View shareType6Divider, @NonNull LinearLayout shareType6Layout, @NonNull FrameLayout loadingLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.imageList = imageList;
    this.primaryShareLayout = primaryShareLayout;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.shareType3Divider = shareType3Divider;
    this.shareType3Layout = shareType3Layout;
    this.shareType4Divider = shareType4Divider;
    this.shareType4Layout = shareType4Layout;
    this.shareType5Divider = shareType5Divider;
    this.shareType5Layout = shareType5Layout;
    this.shareType6Divider = shareType6Divider;
    this.shareType6Layout = shareType6Layout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the tree has no parent and the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocumentShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root rather than the parent;
    // passing the parent still lets the root's layout_ attributes become LayoutParams for that
    // parent type.
    View root = inflater.inflate(R.layout.dialog_document_share_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is added after inflation so bind still receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentShareLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; because it is updated before each lookup, an early exit from
    // the block leaves it naming the first view that was not found.
    int id;
    // Labeled block: a break jumps past the return to the error path, while a full run returns
    // from inside, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.title_text;
      // findChildViewById returns null when no view with this ID is found under the root; the
      // generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException rather than yielding null.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }
      id = R.id.primary_share_layout;
      LinearLayout primaryShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryShareLayout == null) {
        break missingId;
      }
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.share_type3_divider;
      View shareType3Divider = ViewBindings.findChildViewById(rootView, id);
      if (shareType3Divider == null) {
        break missingId;
      }
      id = R.id.share_type3_layout;
      LinearLayout shareType3Layout = ViewBindings.findChildViewById(rootView, id);
      if (shareType3Layout == null) {
        break missingId;
      }
      id = R.id.share_type4_divider;
      View shareType4Divider = ViewBindings.findChildViewById(rootView, id);
      if (shareType4Divider == null) {
        break missingId;
      }
      id = R.id.share_type4_layout;
      LinearLayout shareType4Layout = ViewBindings.findChildViewById(rootView, id);
      if (shareType4Layout == null) {
        break missingId;
      }
      id = R.id.share_type5_divider;
      View shareType5Divider = ViewBindings.findChildViewById(rootView, id);
      if (shareType5Divider == null) {
        break missingId;
      }
      id = R.id.share_type5_layout;
      LinearLayout shareType5Layout = ViewBindings.findChildViewById(rootView, id);
      if (shareType5Layout == null) {
        break missingId;
      }
      id = R.id.share_type6_divider;
      View shareType6Divider = ViewBindings.findChildViewById(rootView, id);
      if (shareType6Divider == null) {
        break missingId;
      }
      id = R.id.share_type6_layout;
      LinearLayout shareType6Layout = ViewBindings.findChildViewById(rootView, id);
      if (shareType6Layout == null) {
        break missingId;
      }
      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // All fifteen lookups succeeded; the root cast happens only here, so a missing child is
      // reported before a wrong root type would be.
      return new DialogDocumentShareLayoutBinding((FrameLayout) rootView, titleText, closeButton, imageList, primaryShareLayout, iconImage, subtitleText, shareType3Divider, shareType3Layout, shareType4Divider, shareType4Layout, shareType5Divider, shareType5Layout, shareType6Divider, shareType6Layout, loadingLayout);
    }
    // getResourceName gives the full package:type/entry name, so a missing close button yields a
    // message ending in id/close_button rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
