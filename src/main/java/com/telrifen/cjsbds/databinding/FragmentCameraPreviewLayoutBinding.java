/*
 * Inflates fragment_camera_preview_layout and resolves thirty-six child views: buttons, a CameraX
 * PreviewView, a status bar, a language row, card and photo images, ConstraintLayout Groups, mode
 * radio buttons, a permission placeholder, counters and custom widgets. inflate builds the tree
 * and hands it to bind. bind looks every ID up below the root in a fixed order and throws
 * NullPointerException naming the first one absent, so the binding is built only when all are
 * found. The root is stored twice, privately as rootView and publicly as rootLayout, so both name
 * the same ConstraintLayout.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talmevan.kitcommon.widget.StatusBar;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardShowLayout;
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraLottieShowLayout;
import com.telrifen.cjsbds.ixrozo.widget.PowerCameraIndicator;

/** View binding for R.layout.fragment_camera_preview_layout (written by hand: no binding generator runs in this build). */
public final class FragmentCameraPreviewLayoutBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout. getRoot returns it without a cast, and rootLayout refers
   * to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.camera_preview_back. Field names and IDs differ in spelling throughout this
   * class, so the lookup in bind, not the field name, tells which ID a field reads.
   */
  @NonNull
  public final LinearLayout cameraPreviewBack;

  /**
   * flashBtn, switchCameraBtn, closeBtn, takePhotoBtn and helpBtn are AppCompatImageView, while
   * exchangeLanguageBtn below is a plain ImageView. The view under each ID must match its declared
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView flashBtn;

  @NonNull
  public final AppCompatImageView switchCameraBtn;

  @NonNull
  public final ImageView exchangeLanguageBtn;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatImageView takePhotoBtn;

  @NonNull
  public final LinearLayout albumLayout;

  @NonNull
  public final AppCompatImageView helpBtn;

  /**
   * The CameraX PreviewView under R.id.preview_view. bind only finds it and binds no camera use
   * case to it.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * Looked up under R.id.camera_preview_status_bar, not an ID named after the field.
   */
  @NonNull
  public final StatusBar statusBar;

  /**
   * Found under R.id.language_layout. tvSourceLanguage and tvTargetLanguage are looked up from the
   * root as well, not from this container.
   */
  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final TextView tvSourceLanguage;

  @NonNull
  public final TextView tvTargetLanguage;

  @NonNull
  public final TextView titleTv;

  /**
   * Looked up under R.id.camera_preview_card_layout. It is a separate view from cameraCard and
   * cardImage, which have their own IDs.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Not looked up: bind casts the root itself into this field, so rootLayout == getRoot() holds
   * for any binding made by bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CameraCardShowLayout cameraCard;

  /**
   * groupTab, groupPhotoCount and groupPreBottom are ConstraintLayout Group helpers. A Group is a
   * view in the tree, so it is found by ID and required like any ordinary view.
   */
  @NonNull
  public final Group groupTab;

  @NonNull
  public final Group groupPhotoCount;

  @NonNull
  public final Group groupPreBottom;

  /**
   * Typed CameraLottieShowLayout, not Group like the three fields above. The view under
   * R.id.guide_group must be that widget class.
   */
  @NonNull
  public final CameraLottieShowLayout guideGroup;

  @NonNull
  public final AppCompatImageView frameImage;

  /**
   * cardImage and photoImage are Material ShapeableImageView, while frameImage and ivModel are
   * AppCompatImageView. Each ID must hold its declared class.
   */
  @NonNull
  public final ShapeableImageView cardImage;

  @NonNull
  public final AppCompatImageView ivModel;

  @NonNull
  public final ShapeableImageView photoImage;

  /**
   * aiEraseLayout and modelSelectLayout are LinearLayout, found under ai_erase_layout and
   * model_select_layout.
   */
  @NonNull
  public final LinearLayout aiEraseLayout;

  @NonNull
  public final LinearLayout modelSelectLayout;

  /**
   * ivNoPermission, tvGrantPermission and noPermissionLayout are bound as three independent
   * lookups from the root. bind does not check that the first two sit inside noPermissionLayout.
   */
  @NonNull
  public final ImageView ivNoPermission;

  @NonNull
  public final TextView tvGrantPermission;

  @NonNull
  public final ConstraintLayout noPermissionLayout;

  /**
   * singleRadio and multiRadio are found from the root, not through modeRadioGroup, and bind sets
   * no checked state. A missing radio button fails bind even if the group exists.
   */
  @NonNull
  public final RadioButton singleRadio;

  @NonNull
  public final RadioButton multiRadio;

  @NonNull
  public final RadioGroup modeRadioGroup;

  @NonNull
  public final PowerCameraIndicator powerIndicator;

  /**
   * AppCompatTextView, like tvDone, while tvModelName between them is a plain TextView. The class
   * under each ID must match.
   */
  @NonNull
  public final AppCompatTextView tvImgCount;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final AppCompatTextView tvDone;

  /**
   * Takes thirty-eight arguments, in the order bind passes them: the root, the fifteen views
   * looked up before the root cast, rootLayout, then the twenty-one later views. Many arguments
   * share a type, with ConstraintLayout alone appearing five times, so a swap compiles and quietly
   * misroutes views.
   */
  public FragmentCameraPreviewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cameraPreviewBack, @NonNull AppCompatImageView flashBtn, @NonNull AppCompatImageView switchCameraBtn, @NonNull ImageView exchangeLanguageBtn, @NonNull AppCompatImageView closeBtn, @NonNull AppCompatImageView takePhotoBtn, @NonNull LinearLayout albumLayout, @NonNull AppCompatImageView helpBtn, @NonNull PreviewView previewView, @NonNull StatusBar statusBar, @NonNull ConstraintLayout languageLayout, @NonNull TextView tvSourceLanguage, @NonNull TextView tvTargetLanguage, @NonNull TextView titleTv, @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout rootLayout, @NonNull CameraCardShowLayout cameraCard, @NonNull Group groupTab, @NonNull Group groupPhotoCount, @NonNull Group groupPreBottom, @NonNull CameraLottieShowLayout guideGroup, @NonNull AppCompatImageView frameImage, @NonNull ShapeableImageView cardImage, @NonNull AppCompatImageView ivModel, @NonNull ShapeableImageView photoImage, @NonNull LinearLayout aiEraseLayout, @NonNull LinearLayout modelSelectLayout, @NonNull ImageView ivNoPermission, @NonNull TextView tvGrantPermission, @NonNull ConstraintLayout noPermissionLayout, @NonNull RadioButton singleRadio, @NonNull RadioButton multiRadio, @NonNull RadioGroup modeRadioGroup, @NonNull PowerCameraIndicator powerIndicator, @NonNull AppCompatTextView tvImgCount, @NonNull TextView tvModelName, @NonNull AppCompatTextView tvDone) {
    this.rootView = rootView;
    this.cameraPreviewBack = cameraPreviewBack;
    this.flashBtn = flashBtn;
    this.switchCameraBtn = switchCameraBtn;
    this.exchangeLanguageBtn = exchangeLanguageBtn;
    this.closeBtn = closeBtn;
    this.takePhotoBtn = takePhotoBtn;
    this.albumLayout = albumLayout;
    this.helpBtn = helpBtn;
    this.previewView = previewView;
    this.statusBar = statusBar;
    this.languageLayout = languageLayout;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
    this.titleTv = titleTv;
    this.cardLayout = cardLayout;
    this.rootLayout = rootLayout;
    this.cameraCard = cameraCard;
    this.groupTab = groupTab;
    this.groupPhotoCount = groupPhotoCount;
    this.groupPreBottom = groupPreBottom;
    this.guideGroup = guideGroup;
    this.frameImage = frameImage;
    this.cardImage = cardImage;
    this.ivModel = ivModel;
    this.photoImage = photoImage;
    this.aiEraseLayout = aiEraseLayout;
    this.modelSelectLayout = modelSelectLayout;
    this.ivNoPermission = ivNoPermission;
    this.tvGrantPermission = tvGrantPermission;
    this.noPermissionLayout = noPermissionLayout;
    this.singleRadio = singleRadio;
    this.multiRadio = multiRadio;
    this.modeRadioGroup = modeRadioGroup;
    this.powerIndicator = powerIndicator;
    this.tvImgCount = tvImgCount;
    this.tvModelName = tvModelName;
    this.tvDone = tvDone;
  }

  /**
   * Returns the private root, the same object as the public rootLayout field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done below and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraPreviewLayoutBinding bind(@NonNull View rootView) {
    // Thirty-six lookups run in field order, each throwing on the first null. For example, a
    // layout that lacks both help_btn and tv_done fails on help_btn, the eighth lookup, and the
    // message carries its resource name; tv_done is never checked.
    LinearLayout cameraPreviewBack = ViewBindings.findChildViewById(rootView, R.id.camera_preview_back);
    if (cameraPreviewBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.camera_preview_back));
    }
    AppCompatImageView flashBtn = ViewBindings.findChildViewById(rootView, R.id.flash_btn);
    if (flashBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flash_btn));
    }
    AppCompatImageView switchCameraBtn = ViewBindings.findChildViewById(rootView, R.id.switch_camera_btn);
    if (switchCameraBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_camera_btn));
    }
    // Typed as a plain ImageView, so an AppCompatImageView under this ID also fits, being a
    // subclass.
    ImageView exchangeLanguageBtn = ViewBindings.findChildViewById(rootView, R.id.exchange_language_btn);
    if (exchangeLanguageBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.exchange_language_btn));
    }
    AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, R.id.close_btn);
    if (closeBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close_btn));
    }
    AppCompatImageView takePhotoBtn = ViewBindings.findChildViewById(rootView, R.id.take_photo_btn);
    if (takePhotoBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.take_photo_btn));
    }
    LinearLayout albumLayout = ViewBindings.findChildViewById(rootView, R.id.album_layout);
    if (albumLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.album_layout));
    }
    AppCompatImageView helpBtn = ViewBindings.findChildViewById(rootView, R.id.help_btn);
    if (helpBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.help_btn));
    }
    // A view under R.id.preview_view that is not a PreviewView throws ClassCastException at this
    // assignment.
    PreviewView previewView = ViewBindings.findChildViewById(rootView, R.id.preview_view);
    if (previewView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preview_view));
    }
    // The ID read here is camera_preview_status_bar. Renaming the field does not change which view
    // is bound.
    StatusBar statusBar = ViewBindings.findChildViewById(rootView, R.id.camera_preview_status_bar);
    if (statusBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.camera_preview_status_bar));
    }
    ConstraintLayout languageLayout = ViewBindings.findChildViewById(rootView, R.id.language_layout);
    if (languageLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.language_layout));
    }
    // Both language texts are plain TextView, so any TextView subclass under these IDs is
    // accepted.
    TextView tvSourceLanguage = ViewBindings.findChildViewById(rootView, R.id.tv_source_language);
    if (tvSourceLanguage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_source_language));
    }
    TextView tvTargetLanguage = ViewBindings.findChildViewById(rootView, R.id.tv_target_language);
    if (tvTargetLanguage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_target_language));
    }
    TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
    if (titleTv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
    }
    // The fifteenth lookup, under R.id.camera_preview_card_layout, and the last one before the
    // root is cast.
    ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, R.id.camera_preview_card_layout);
    if (cardLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.camera_preview_card_layout));
    }
    // The cast happens between lookups. A root that is not a ConstraintLayout throws
    // ClassCastException after the first fifteen views were found and before the remaining
    // twenty-one are checked.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    CameraCardShowLayout cameraCard = ViewBindings.findChildViewById(rootView, R.id.camera_card);
    if (cameraCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.camera_card));
    }
    // Group lookups work like any other: a layout with no view under R.id.group_tab fails bind
    // here.
    Group groupTab = ViewBindings.findChildViewById(rootView, R.id.group_tab);
    if (groupTab == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group_tab));
    }
    Group groupPhotoCount = ViewBindings.findChildViewById(rootView, R.id.group_photo_count);
    if (groupPhotoCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group_photo_count));
    }
    Group groupPreBottom = ViewBindings.findChildViewById(rootView, R.id.group_pre_bottom);
    if (groupPreBottom == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group_pre_bottom));
    }
    // Despite the word group in its ID, this must be a CameraLottieShowLayout, unlike the Group
    // fields above.
    CameraLottieShowLayout guideGroup = ViewBindings.findChildViewById(rootView, R.id.guide_group);
    if (guideGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.guide_group));
    }
    AppCompatImageView frameImage = ViewBindings.findChildViewById(rootView, R.id.frame_image);
    if (frameImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frame_image));
    }
    // Material ShapeableImageView. A plain ImageView under R.id.card_image throws
    // ClassCastException here.
    ShapeableImageView cardImage = ViewBindings.findChildViewById(rootView, R.id.card_image);
    if (cardImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_image));
    }
    AppCompatImageView ivModel = ViewBindings.findChildViewById(rootView, R.id.iv_model);
    if (ivModel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_model));
    }
    ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, R.id.photo_image);
    if (photoImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.photo_image));
    }
    LinearLayout aiEraseLayout = ViewBindings.findChildViewById(rootView, R.id.ai_erase_layout);
    if (aiEraseLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ai_erase_layout));
    }
    LinearLayout modelSelectLayout = ViewBindings.findChildViewById(rootView, R.id.model_select_layout);
    if (modelSelectLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.model_select_layout));
    }
    ImageView ivNoPermission = ViewBindings.findChildViewById(rootView, R.id.iv_no_permission);
    if (ivNoPermission == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_no_permission));
    }
    TextView tvGrantPermission = ViewBindings.findChildViewById(rootView, R.id.tv_grant_permission);
    if (tvGrantPermission == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_grant_permission));
    }
    ConstraintLayout noPermissionLayout = ViewBindings.findChildViewById(rootView, R.id.no_permission_layout);
    if (noPermissionLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.no_permission_layout));
    }
    RadioButton singleRadio = ViewBindings.findChildViewById(rootView, R.id.single_radio);
    if (singleRadio == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.single_radio));
    }
    RadioButton multiRadio = ViewBindings.findChildViewById(rootView, R.id.multi_radio);
    if (multiRadio == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.multi_radio));
    }
    // The group is looked up after both of its radio buttons. A layout missing single_radio fails
    // there even when mode_radio_group is also absent.
    RadioGroup modeRadioGroup = ViewBindings.findChildViewById(rootView, R.id.mode_radio_group);
    if (modeRadioGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mode_radio_group));
    }
    // Custom PowerCameraIndicator. Any other class under R.id.power_indicator throws
    // ClassCastException.
    PowerCameraIndicator powerIndicator = ViewBindings.findChildViewById(rootView, R.id.power_indicator);
    if (powerIndicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.power_indicator));
    }
    AppCompatTextView tvImgCount = ViewBindings.findChildViewById(rootView, R.id.tv_img_count);
    if (tvImgCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_img_count));
    }
    TextView tvModelName = ViewBindings.findChildViewById(rootView, R.id.tv_model_name);
    if (tvModelName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_model_name));
    }
    // The last lookup; construction happens only after it succeeds.
    AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, R.id.tv_done);
    if (tvDone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_done));
    }
    // The root is cast a second time for rootView, so this and rootLayout are the same object.
    // Argument order must follow the constructor's parameter order exactly.
    return new FragmentCameraPreviewLayoutBinding((ConstraintLayout) rootView, cameraPreviewBack, flashBtn, switchCameraBtn, exchangeLanguageBtn, closeBtn, takePhotoBtn, albumLayout, helpBtn, previewView, statusBar, languageLayout, tvSourceLanguage, tvTargetLanguage, titleTv, cardLayout, rootLayout, cameraCard, groupTab, groupPhotoCount, groupPreBottom, guideGroup, frameImage, cardImage, ivModel, photoImage, aiEraseLayout, modelSelectLayout, ivNoPermission, tvGrantPermission, noPermissionLayout, singleRadio, multiRadio, modeRadioGroup, powerIndicator, tvImgCount, tvModelName, tvDone);
  }
}
