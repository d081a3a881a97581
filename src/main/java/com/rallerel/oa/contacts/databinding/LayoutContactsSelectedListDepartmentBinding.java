/*
 * Binds the selected-department list row: delete, photo and selection images plus a department
 * text, inside a plain ConstraintLayout root. bind resolves the four children in field order and
 * throws a NullPointerException naming the first absent id. Otherwise the private constructor
 * stores them in final fields.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutContactsSelectedListDepartmentBinding implements ViewBinding {
  /**
   * Typed as androidx ConstraintLayout, not the MgConstraintLayout that most rows in this package
   * use, so getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgImageView ivDelete;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgImageView ivSelected;

  @NonNull
  public final MgTextView tvDepartment;

  private LayoutContactsSelectedListDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgImageView ivDelete, @NonNull MgImageView ivPhoto, @NonNull MgImageView ivSelected,
      @NonNull MgTextView tvDepartment) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.ivSelected = ivSelected;
    this.tvDepartment = tvDepartment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactsSelectedListDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent feeds layout params to the inflater, but the view is attached only by addView, and
   * only when attachToParent is true. parent must be non-null in that case.
   */
  @NonNull
  public static LayoutContactsSelectedListDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contacts_selected_list_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactsSelectedListDepartmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so after a break id identifies the missing view. For example,
    // with ivDelete present and iv_photo absent, the message names iv_photo.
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

      id = R.id.tv_department;
      MgTextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      // Any ConstraintLayout subclass passes this cast; any other root type throws
      // ClassCastException.
      return new LayoutContactsSelectedListDepartmentBinding((ConstraintLayout) rootView, ivDelete,
          ivPhoto, ivSelected, tvDepartment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
