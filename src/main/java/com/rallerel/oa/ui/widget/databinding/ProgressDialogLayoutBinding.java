/*
 * Binds the image, label and progress text of progress_dialog_layout, the same layout and ids that
 * CusProgress looks up by hand in initView. The inflate overloads create the layout and call bind,
 * which finds the three views in order and throws a NullPointerException naming the first absent
 * id; the RelativeLayout root is kept for getRoot.
 */
package com.rallerel.oa.ui.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.ui.widget.R;

public final class ProgressDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as ImageView; CusProgress casts the background of the view under this id to an
   * AnimationDrawable, which this binding does not check.
   */
  @NonNull
  public final ImageView progressDialogLayoutIvImage;

  @NonNull
  public final TextView progressDialogLayoutTvLabel;

  @NonNull
  public final TextView progressDialogLayoutTvProgress;

  /**
   * Private; bind calls it only after all three views are found.
   */
  private ProgressDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView progressDialogLayoutIvImage,
      @NonNull TextView progressDialogLayoutTvLabel,
      @NonNull TextView progressDialogLayoutTvProgress) {
    this.rootView = rootView;
    this.progressDialogLayoutIvImage = progressDialogLayoutIvImage;
    this.progressDialogLayoutTvLabel = progressDialogLayoutTvLabel;
    this.progressDialogLayoutTvProgress = progressDialogLayoutTvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters without attaching, because attachToRoot is false;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.progress_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The image is looked up first, then the label, then the progress text; id tracks the
      // current lookup so that a break names the first one that is missing.
      id = R.id.progress_dialog_layout_iv_image;
      ImageView progressDialogLayoutIvImage = rootView.findViewById(id);
      if (progressDialogLayoutIvImage == null) {
        break missingId;
      }

      id = R.id.progress_dialog_layout_tv_label;
      TextView progressDialogLayoutTvLabel = rootView.findViewById(id);
      if (progressDialogLayoutTvLabel == null) {
        break missingId;
      }

      id = R.id.progress_dialog_layout_tv_progress;
      TextView progressDialogLayoutTvProgress = rootView.findViewById(id);
      if (progressDialogLayoutTvProgress == null) {
        break missingId;
      }

      // The root cast follows the three lookups; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ProgressDialogLayoutBinding((RelativeLayout) rootView,
          progressDialogLayoutIvImage, progressDialogLayoutTvLabel,
          progressDialogLayoutTvProgress);
    }
    // The resource name, such as package:id/progress_dialog_layout_tv_label, identifies the
    // missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
