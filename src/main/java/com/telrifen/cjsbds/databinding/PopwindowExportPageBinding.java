/*
 * Binds a FrameLayout root that holds five option text views and three separating views, all
 * required. Both inflate overloads funnel into bind. bind looks the eight ids up in a fixed order
 * and throws on the first one missing, so a binding is only built with every field non-null. The
 * root is private and reached only through getRoot, whose return type is narrowed to FrameLayout.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.popwindow_export_page (written by hand: no binding generator runs in this build). */
public final class PopwindowExportPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvExportPDF;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind; only its presence is
   * checked. divide3 and divide4 work the same way.
   */
  @NonNull
  public final View divide2;

  @NonNull
  public final TextView tvExportExcel;

  @NonNull
  public final View divide3;

  @NonNull
  public final TextView tvSavePic;

  @NonNull
  public final View divide4;

  @NonNull
  public final TextView tvSaveLongPic;

  @NonNull
  public final TextView tvExportWord;

  public PopwindowExportPageBinding(@NonNull FrameLayout rootView, @NonNull TextView tvExportPDF, @NonNull View divide2, @NonNull TextView tvExportExcel, @NonNull View divide3, @NonNull TextView tvSavePic, @NonNull View divide4, @NonNull TextView tvSaveLongPic, @NonNull TextView tvExportWord) {
    this.rootView = rootView;
    this.tvExportPDF = tvExportPDF;
    this.divide2 = divide2;
    this.tvExportExcel = tvExportExcel;
    this.divide3 = divide3;
    this.tvSavePic = tvSavePic;
    this.divide4 = divide4;
    this.tvSaveLongPic = tvSaveLongPic;
    this.tvExportWord = tvExportWord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowExportPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowExportPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens by hand below. Passing
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.popwindow_export_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowExportPageBinding bind(@NonNull View rootView) {
    // Lookups follow field order, and the first null throws at once. For example, a layout lacking
    // both tvExportExcel and tvSavePic reports only tvExportExcel.
    TextView tvExportPDF = ViewBindings.findChildViewById(rootView, R.id.tvExportPDF);
    if (tvExportPDF == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvExportPDF));
    }
    View divide2 = ViewBindings.findChildViewById(rootView, R.id.divide2);
    if (divide2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divide2));
    }
    TextView tvExportExcel = ViewBindings.findChildViewById(rootView, R.id.tvExportExcel);
    if (tvExportExcel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvExportExcel));
    }
    View divide3 = ViewBindings.findChildViewById(rootView, R.id.divide3);
    if (divide3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divide3));
    }
    TextView tvSavePic = ViewBindings.findChildViewById(rootView, R.id.tvSavePic);
    if (tvSavePic == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSavePic));
    }
    View divide4 = ViewBindings.findChildViewById(rootView, R.id.divide4);
    if (divide4 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divide4));
    }
    TextView tvSaveLongPic = ViewBindings.findChildViewById(rootView, R.id.tvSaveLongPic);
    if (tvSaveLongPic == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSaveLongPic));
    }
    TextView tvExportWord = ViewBindings.findChildViewById(rootView, R.id.tvExportWord);
    if (tvExportWord == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvExportWord));
    }
    // The arguments must follow the constructor's parameter order. Several of them share the type
    // TextView or View, so swapping two would still compile but bind the wrong views. The root
    // must also be a FrameLayout for the cast.
    return new PopwindowExportPageBinding((FrameLayout) rootView, tvExportPDF, divide2, tvExportExcel, divide3, tvSavePic, divide4, tvSaveLongPic, tvExportWord);
  }
}
