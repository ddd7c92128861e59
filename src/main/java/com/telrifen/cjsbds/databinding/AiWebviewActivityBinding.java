/*
 * Gives typed access to the ai_webview_activity layout: a LinearLayout root holding an AIToolBar
 * named toolbar and a WebView named myWebView. Inflation hands the tree to bind, which resolves
 * toolbar and then myWebView. It throws with the first id it cannot find.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.base.ui.AIToolBar;

public final class AiWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AIToolBar toolbar;

  @NonNull
  public final WebView myWebView;

  private AiWebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AIToolBar toolbar,
      @NonNull WebView myWebView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.myWebView = myWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation keeps the LinearLayout root as the returned view, which bind
    // then casts. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ai_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiWebviewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      AIToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.my_web_view;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout. If bind is called on any other kind of
      // view, it throws ClassCastException after both children were found.
      return new AiWebviewActivityBinding((LinearLayout) rootView, toolbar, myWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
