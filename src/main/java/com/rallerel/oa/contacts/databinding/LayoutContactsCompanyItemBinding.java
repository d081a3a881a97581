/*
 * Binds the layout_contacts_company_item layout, a row with an MgTextView tv_organization and
 * three MgImageView children under an MgConstraintLayout root. bind resolves iv_photo, iv_right,
 * or and tv_organization in that order and stops at the first absent id. It builds the binding
 * only after all four lookups succeed. The inflate overloads add inflation and optional attachment
 * in front of bind.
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

public final class LayoutContactsCompanyItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgImageView ivRight;

  @NonNull
  public final MgImageView or;

  @NonNull
  public final MgTextView tvOrganization;

  private LayoutContactsCompanyItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivPhoto, @NonNull MgImageView ivRight, @NonNull MgImageView or,
      @NonNull MgTextView tvOrganization) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivRight = ivRight;
    this.or = or;
    this.tvOrganization = tvOrganization;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactsCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactsCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_contacts_company_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactsCompanyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The four lookups run in a fixed order, so a layout missing both tv_organization and
      // iv_right throws naming iv_right, because it is checked earlier.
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

      id = R.id.or;
      MgImageView or = rootView.findViewById(id);
      if (or == null) {
        break missingId;
      }

      id = R.id.tv_organization;
      MgTextView tvOrganization = rootView.findViewById(id);
      if (tvOrganization == null) {
        break missingId;
      }

      // All four children were found non-null above; only the root cast can still fail here, with
      // ClassCastException.
      return new LayoutContactsCompanyItemBinding((MgConstraintLayout) rootView, ivPhoto, ivRight,
          or, tvOrganization);
    }
    // id is the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
