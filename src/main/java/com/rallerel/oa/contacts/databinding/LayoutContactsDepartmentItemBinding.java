/*
 * Keeps direct references to the department item layout's root and its six child views. Both
 * inflate methods end in bind, which looks up each child by id and passes them to the private
 * constructor, so every instance holds all six in final fields. A missing child stops construction
 * with a NullPointerException that names its id.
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

public final class LayoutContactsDepartmentItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * Typed as plain View, unlike the image and text children, so callers get only View methods from
   * it without a cast.
   */
  @NonNull
  public final View flSelected;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgImageView ivRight;

  @NonNull
  public final MgImageView ivSelected;

  @NonNull
  public final MgTextView tvDepartment;

  @NonNull
  public final MgTextView tvNumber;

  private LayoutContactsDepartmentItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull View flSelected, @NonNull MgImageView ivPhoto, @NonNull MgImageView ivRight,
      @NonNull MgImageView ivSelected, @NonNull MgTextView tvDepartment,
      @NonNull MgTextView tvNumber) {
    this.rootView = rootView;
    this.flSelected = flSelected;
    this.ivPhoto = ivPhoto;
    this.ivRight = ivRight;
    this.ivSelected = ivSelected;
    this.tvDepartment = tvDepartment;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactsDepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so the parent only supplies layout params; addView then attaches
   * the root. If attachToParent is true and parent is null, addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutContactsDepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contacts_department_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactsDepartmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves the failing id for the message
    // after the block. Lookups run in field order and stop at the first missing view.
    missingId: {
      id = R.id.flSelected;
      View flSelected = rootView.findViewById(id);
      if (flSelected == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      MgImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_right;
      MgImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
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

      id = R.id.tv_number;
      MgTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root must be an MgConstraintLayout, otherwise this cast throws ClassCastException.
      return new LayoutContactsDepartmentItemBinding((MgConstraintLayout) rootView, flSelected,
          ivPhoto, ivRight, ivSelected, tvDepartment, tvNumber);
    }
    // getResourceName returns a package:type/entry name, so a missing tv_number produces a message
    // ending in id/tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
