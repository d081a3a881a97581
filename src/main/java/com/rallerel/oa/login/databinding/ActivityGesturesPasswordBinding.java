/*
 * Gives typed access to the views of the activity_gestures_password layout, including a Lock9View
 * and the shared title binding. inflate inflates the layout and optionally attaches it before
 * handing the root to bind. bind looks up each required id in turn, returning a full binding or
 * throwing with the name of the first missing id.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oa.login.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;
import com.takwolf.android.lock9.Lock9View;

public final class ActivityGesturesPasswordBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final Lock9View lock9View;

  @NonNull
  public final MgTextView tvDrawPassword;

  @NonNull
  public final MgTextView tvErrorHint;

  @NonNull
  public final MgTextView tvRestartDraw;

  /**
   * Only reached from bind once every view is found, so no field holds null.
   */
  private ActivityGesturesPasswordBinding(@NonNull MgConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ShapeableImageView ivPhoto,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull Lock9View lock9View,
      @NonNull MgTextView tvDrawPassword, @NonNull MgTextView tvErrorHint,
      @NonNull MgTextView tvRestartDraw) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivPhoto = ivPhoto;
    this.layoutTitle = layoutTitle;
    this.lock9View = lock9View;
    this.tvDrawPassword = tvDrawPassword;
    this.tvErrorHint = tvErrorHint;
    this.tvRestartDraw = tvRestartDraw;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGesturesPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGesturesPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to inflate, so the returned view is the layout root that
    // bind expects; the root is attached by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gestures_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGesturesPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookup order decides what an error reports: with both iv_photo and tv_error_hint
    // missing, the break happens at iv_photo and the later ids are never searched.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ShapeableImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Wraps the found title view in its own binding, so callers reach the title's children
      // through layoutTitle.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.lock_9_view;
      Lock9View lock9View = rootView.findViewById(id);
      if (lock9View == null) {
        break missingId;
      }

      id = R.id.tv_draw_password;
      MgTextView tvDrawPassword = rootView.findViewById(id);
      if (tvDrawPassword == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      MgTextView tvErrorHint = rootView.findViewById(id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_restart_draw;
      MgTextView tvRestartDraw = rootView.findViewById(id);
      if (tvRestartDraw == null) {
        break missingId;
      }

      // Casting the root to MgConstraintLayout throws ClassCastException for any other root type.
      return new ActivityGesturesPasswordBinding((MgConstraintLayout) rootView, cardView, ivPhoto,
          binding_layoutTitle, lock9View, tvDrawPassword, tvErrorHint, tvRestartDraw);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
