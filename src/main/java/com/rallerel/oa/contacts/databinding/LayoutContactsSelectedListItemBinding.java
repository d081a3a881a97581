/*
 * Binds the selected person list row: delete, photo and selection images, plus name and position
 * texts, under a constraint-layout root. Callers either inflate through one of the inflate methods
 * or pass an already inflated row to bind. bind checks all five children by id and stores them
 * through the private constructor, so every instance holds non-null views.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutContactsSelectedListItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivDelete;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgImageView ivSelected;

  @NonNull
  public final MgTextView tvName;

  @NonNull
  public final MgTextView tvPosition;

  private LayoutContactsSelectedListItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivDelete, @NonNull MgImageView ivPhoto, @NonNull MgImageView ivSelected,
      @NonNull MgTextView tvName, @NonNull MgTextView tvPosition) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactsSelectedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then adds the root
   * itself when asked. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutContactsSelectedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contacts_selected_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactsSelectedListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids mix two naming styles, ivDelete and ivSelected against iv_photo, tv_name and
    // tv_position, and each must match the layout's id exactly for the lookup to succeed.
    missingId: {
      id = R.id.ivDelete;
      MgImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      MgImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      MgImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      // Reached only when all three images were found. A missing tv_name skips tv_position
      // entirely, so only the first absent view is reported.
      id = R.id.tv_name;
      MgTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      MgTextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // The root must be an MgConstraintLayout, otherwise this cast throws ClassCastException.
      return new LayoutContactsSelectedListItemBinding((MgConstraintLayout) rootView, ivDelete,
          ivPhoto, ivSelected, tvName, tvPosition);
    }
    // The message joins the fixed prefix with the package:type/entry name, for example one ending
    // in id/tv_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
