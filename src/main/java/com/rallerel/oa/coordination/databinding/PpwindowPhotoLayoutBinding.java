/*
 * Binds the photo popup layout: a FrameLayout root holding four required platform TextViews, with
 * none of the Mg widget types used elsewhere. The inflate overloads create the view tree and pass
 * its root to bind. bind looks up the four text views in a fixed order and returns a binding only
 * if all exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;

public final class PpwindowPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAttachmentUpload;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoosePhoto;

  @NonNull
  public final TextView tvTakePhoto;

  private PpwindowPhotoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAttachmentUpload, @NonNull TextView tvCancel,
      @NonNull TextView tvChoosePhoto, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvAttachmentUpload = tvAttachmentUpload;
    this.tvCancel = tvCancel;
    this.tvChoosePhoto = tvChoosePhoto;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwindowPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes give no layout params until the
    // caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwindowPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the FrameLayout root rather than the parent because attachToRoot is false. The view
    // is attached below only on request.
    View root = inflater.inflate(R.layout.ppwindow_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwindowPhotoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tv_attachment_upload, tv_cancel, tv_choose_photo, tv_take_photo. If
    // the first two are found and tv_choose_photo is not, id holds tv_choose_photo when the block
    // is left, and tv_take_photo is never searched.
    missingId: {
      id = R.id.tv_attachment_upload;
      TextView tvAttachmentUpload = (TextView) rootView.findViewById(id);
      if (tvAttachmentUpload == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_photo;
      TextView tvChoosePhoto = (TextView) rootView.findViewById(id);
      if (tvChoosePhoto == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = (TextView) rootView.findViewById(id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PpwindowPhotoLayoutBinding((FrameLayout) rootView, tvAttachmentUpload, tvCancel,
          tvChoosePhoto, tvTakePhoto);
    }
    // Runs only after a break, turning the stored numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
