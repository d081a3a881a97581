/*
 * Gives typed access to the children of layout_search_result_contact, an MgImageView and four
 * MgTextViews, under an MgConstraintLayout root. inflate builds the tree, optionally attaches it,
 * and hands it to bind. bind looks each child up by ID in a fixed order, stops at the first one
 * absent and throws naming it; otherwise it returns an instance whose fields are all non-null.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutSearchResultContactBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgTextView tvCompany;

  @NonNull
  public final MgTextView tvDepartment;

  @NonNull
  public final MgTextView tvName;

  @NonNull
  public final MgTextView tvShortName;

  private LayoutSearchResultContactBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivPhoto, @NonNull MgTextView tvCompany,
      @NonNull MgTextView tvDepartment, @NonNull MgTextView tvName,
      @NonNull MgTextView tvShortName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvCompany = tvCompany;
    this.tvDepartment = tvDepartment;
    this.tvName = tvName;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is refused here so the parent's layout parameters still apply; the view is added
    // below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so the error names the first absent view in the order
    // iv_photo, tv_company, tv_department, tv_name, tv_short_name; e.g. a missing tv_department
    // stops the search before tv_name.
    missingId: {
      id = R.id.iv_photo;
      MgImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_company;
      MgTextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_department;
      MgTextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Each result is assigned to a typed variable, so a view with this ID but not an MgTextView
      // throws ClassCastException here rather than the missing-ID exception.
      MgTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      MgTextView tvShortName = rootView.findViewById(id);
      if (tvShortName == null) {
        break missingId;
      }

      // The root must be an MgConstraintLayout or this cast throws after all five children were
      // found.
      return new LayoutSearchResultContactBinding((MgConstraintLayout) rootView, ivPhoto, tvCompany,
          tvDepartment, tvName, tvShortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
