/*
 * Wraps a LinearLayout-rooted view tree and holds eleven typed descendants: an AIToolBar, a
 * SwitchCompat, eight Buttons and a RadioGroup. inflate builds the tree and passes its root to
 * bind, which finds each view by ID in declaration order and throws on the first one absent.
 * Nothing here sets listeners or state on the views; the binding only hands out references.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.base.ui.AIToolBar;

public final class AiActivityDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.toolbar must be an AIToolBar, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AIToolBar toolbar;

  @NonNull
  public final SwitchCompat viewSwitch;

  @NonNull
  public final Button btResetConfig;

  @NonNull
  public final Button btDebugInfo;

  @NonNull
  public final Button btSetConfig;

  @NonNull
  public final Button btToast;

  @NonNull
  public final Button btOriginToast;

  @NonNull
  public final Button btUser;

  @NonNull
  public final Button btVersion;

  @NonNull
  public final Button btClearVip;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Takes the root and views in the same order that bind finds them; bind is the only caller.
   */
  private AiActivityDebugBinding(@NonNull LinearLayout rootView,
      @NonNull AIToolBar toolbar,
      @NonNull SwitchCompat viewSwitch,
      @NonNull Button btResetConfig,
      @NonNull Button btDebugInfo,
      @NonNull Button btSetConfig,
      @NonNull Button btToast,
      @NonNull Button btOriginToast,
      @NonNull Button btUser,
      @NonNull Button btVersion,
      @NonNull Button btClearVip,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewSwitch = viewSwitch;
    this.btResetConfig = btResetConfig;
    this.btDebugInfo = btDebugInfo;
    this.btSetConfig = btSetConfig;
    this.btToast = btToast;
    this.btOriginToast = btOriginToast;
    this.btUser = btUser;
    this.btVersion = btVersion;
    this.btClearVip = btClearVip;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root view, which is what
    // bind expects. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.ai_activity_debug, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit to the error path below. Because
    // id is declared outside the block, it keeps the last ID tried.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants and returns a type inferred from the
      // variable. A view of the wrong type therefore fails the cast here rather than returning
      // null.
      AIToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.view_switch;
      SwitchCompat viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }
      id = R.id.bt_reset_config;
      Button btResetConfig = ViewBindings.findChildViewById(rootView, id);
      if (btResetConfig == null) {
        break missingId;
      }
      id = R.id.bt_debug_info;
      Button btDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (btDebugInfo == null) {
        break missingId;
      }
      id = R.id.bt_set_config;
      Button btSetConfig = ViewBindings.findChildViewById(rootView, id);
      if (btSetConfig == null) {
        break missingId;
      }
      id = R.id.bt_toast;
      Button btToast = ViewBindings.findChildViewById(rootView, id);
      if (btToast == null) {
        break missingId;
      }
      id = R.id.bt_origin_toast;
      Button btOriginToast = ViewBindings.findChildViewById(rootView, id);
      if (btOriginToast == null) {
        break missingId;
      }
      id = R.id.bt_user;
      Button btUser = ViewBindings.findChildViewById(rootView, id);
      if (btUser == null) {
        break missingId;
      }
      id = R.id.bt_version;
      Button btVersion = ViewBindings.findChildViewById(rootView, id);
      if (btVersion == null) {
        break missingId;
      }
      id = R.id.bt_clear_vip;
      Button btClearVip = ViewBindings.findChildViewById(rootView, id);
      if (btClearVip == null) {
        break missingId;
      }
      // Last lookup; reaching the return below means all eleven views were found.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      return new AiActivityDebugBinding((LinearLayout) rootView, toolbar, viewSwitch, btResetConfig, btDebugInfo, btSetConfig, btToast, btOriginToast, btUser, btVersion, btClearVip, radioGroup);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, so a missing
    // radio_group is reported as <package>:id/radio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
