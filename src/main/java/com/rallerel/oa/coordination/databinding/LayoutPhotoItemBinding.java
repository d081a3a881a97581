/*
 * Binds a photo item layout with a photo image and a delete image under a MgConstraintLayout root.
 * inflate creates the tree and calls bind, which finds iv_del then iv_photo and throws with the
 * resource name of the first one that is missing.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;

public final class LayoutPhotoItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivDel;

  @NonNull
  public final MgImageView ivPhoto;

  private LayoutPhotoItemBinding(@NonNull MgConstraintLayout rootView, @NonNull MgImageView ivDel,
      @NonNull MgImageView ivPhoto) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent: the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When supplied, the parent only determines the root's layout params. The addView call
    // performs the attach and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a missing iv_del is reported without iv_photo ever
    // being searched, and a missing iv_photo is reported by its own name.
    missingId: {
      id = R.id.iv_del;
      MgImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      MgImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Returns only once both views exist; casting the root requires it to be a
      // MgConstraintLayout.
      return new LayoutPhotoItemBinding((MgConstraintLayout) rootView, ivDel, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
