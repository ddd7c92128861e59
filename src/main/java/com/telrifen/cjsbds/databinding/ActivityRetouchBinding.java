/*
 * Binds the activity_retouch layout, whose LinearLayout root doubles as the public retouchLayout
 * field. inflate inflates the layout and passes the root to bind. bind looks up sixteen child
 * views by id in a fixed order and throws on the first absent one. The failure message carries a
 * fixed field name rather than a resource name resolved at run time. imageContainer is a
 * BeautifySeekLayout, so the view under that id must be of that class or the lookup fails its
 * cast.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.BeautifySeekLayout;

/** View binding for R.layout.activity_retouch (written by hand: no binding generator runs in this build). */
public final class ActivityRetouchBinding implements ViewBinding {
  /**
   * The root view itself, so there is no separate private root field; getRoot returns this same
   * object.
   */
  @NonNull
  public final LinearLayout retouchLayout;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView undoButton;

  @NonNull
  public final TextView redoButton;

  @NonNull
  public final TextView compareButton;

  @NonNull
  public final BeautifySeekLayout imageContainer;

  @NonNull
  public final TextView freeRemoveButton;

  @NonNull
  public final TextView cloneButton;

  @NonNull
  public final TextView drawButton;

  @NonNull
  public final TextView eraseButton;

  @NonNull
  public final TextView tvStart;

  /**
   * The first parameter is the root, not a child; bind passes the cast root here.
   */
  public ActivityRetouchBinding(@NonNull LinearLayout retouchLayout, @NonNull TextView backButton, @NonNull TextView nameText, @NonNull TextView helpButton, @NonNull TextView saveButton, @NonNull FrameLayout imageLayout, @NonNull View maskView, @NonNull LinearLayout contentLayout, @NonNull TextView undoButton, @NonNull TextView redoButton, @NonNull TextView compareButton, @NonNull BeautifySeekLayout imageContainer, @NonNull TextView freeRemoveButton, @NonNull TextView cloneButton, @NonNull TextView drawButton, @NonNull TextView eraseButton, @NonNull TextView tvStart) {
    this.retouchLayout = retouchLayout;
    this.backButton = backButton;
    this.nameText = nameText;
    this.helpButton = helpButton;
    this.saveButton = saveButton;
    this.imageLayout = imageLayout;
    this.maskView = maskView;
    this.contentLayout = contentLayout;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.compareButton = compareButton;
    this.imageContainer = imageContainer;
    this.freeRemoveButton = freeRemoveButton;
    this.cloneButton = cloneButton;
    this.drawButton = drawButton;
    this.eraseButton = eraseButton;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return retouchLayout;
  }

  @NonNull
  public static ActivityRetouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params, with attaching left to the step below.
    View root = inflater.inflate(R.layout.activity_retouch, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetouchBinding bind(@NonNull View rootView) {
    // The message is literal text, so renaming an id in the layout leaves it unchanged; the word
    // in the message is the one to search the layout for.
    TextView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: backButton");
    }
    TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: nameText");
    }
    TextView helpButton = ViewBindings.findChildViewById(rootView, R.id.helpButton);
    if (helpButton == null) {
      throw new NullPointerException("Missing required view with ID: helpButton");
    }
    TextView saveButton = ViewBindings.findChildViewById(rootView, R.id.saveButton);
    if (saveButton == null) {
      throw new NullPointerException("Missing required view with ID: saveButton");
    }
    FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, R.id.imageLayout);
    if (imageLayout == null) {
      throw new NullPointerException("Missing required view with ID: imageLayout");
    }
    // maskView is declared as plain View, so a widget of any class under this id passes.
    View maskView = ViewBindings.findChildViewById(rootView, R.id.maskView);
    if (maskView == null) {
      throw new NullPointerException("Missing required view with ID: maskView");
    }
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: contentLayout");
    }
    TextView undoButton = ViewBindings.findChildViewById(rootView, R.id.undoButton);
    if (undoButton == null) {
      throw new NullPointerException("Missing required view with ID: undoButton");
    }
    TextView redoButton = ViewBindings.findChildViewById(rootView, R.id.redoButton);
    if (redoButton == null) {
      throw new NullPointerException("Missing required view with ID: redoButton");
    }
    TextView compareButton = ViewBindings.findChildViewById(rootView, R.id.compareButton);
    if (compareButton == null) {
      throw new NullPointerException("Missing required view with ID: compareButton");
    }
    // The lookup is generic; if the view with this id is not a BeautifySeekLayout, the assignment
    // throws ClassCastException rather than the NullPointerException below.
    BeautifySeekLayout imageContainer = ViewBindings.findChildViewById(rootView, R.id.imageContainer);
    if (imageContainer == null) {
      throw new NullPointerException("Missing required view with ID: imageContainer");
    }
    TextView freeRemoveButton = ViewBindings.findChildViewById(rootView, R.id.freeRemoveButton);
    if (freeRemoveButton == null) {
      throw new NullPointerException("Missing required view with ID: freeRemoveButton");
    }
    TextView cloneButton = ViewBindings.findChildViewById(rootView, R.id.cloneButton);
    if (cloneButton == null) {
      throw new NullPointerException("Missing required view with ID: cloneButton");
    }
    TextView drawButton = ViewBindings.findChildViewById(rootView, R.id.drawButton);
    if (drawButton == null) {
      throw new NullPointerException("Missing required view with ID: drawButton");
    }
    TextView eraseButton = ViewBindings.findChildViewById(rootView, R.id.eraseButton);
    if (eraseButton == null) {
      throw new NullPointerException("Missing required view with ID: eraseButton");
    }
    TextView tvStart = ViewBindings.findChildViewById(rootView, R.id.tvStart);
    if (tvStart == null) {
      throw new NullPointerException("Missing required view with ID: tvStart");
    }
    // The root must be a LinearLayout for this cast, and the cast is checked only after all
    // sixteen children are found.
    return new ActivityRetouchBinding((LinearLayout) rootView, backButton, nameText, helpButton, saveButton, imageLayout, maskView, contentLayout, undoButton, redoButton, compareButton, imageContainer, freeRemoveButton, cloneButton, drawButton, eraseButton, tvStart);
  }
}
