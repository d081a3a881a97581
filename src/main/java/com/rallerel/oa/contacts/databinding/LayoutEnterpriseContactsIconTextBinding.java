/*
 * Binds a single icon-and-text row: photo, trailing icon, name text and a red-dot text view under
 * an MgConstraintLayout root. inflate builds the tree from layout_enterprise_contacts_icon_text
 * and hands the root to bind. bind resolves the four children in order and either returns a
 * binding holding them all or throws naming the first missing id.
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

public final class LayoutEnterpriseContactsIconTextBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgImageView ivRight;

  @NonNull
  public final MgTextView tvName;

  @NonNull
  public final MgTextView tvRedDot;

  private LayoutEnterpriseContactsIconTextBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivPhoto, @NonNull MgImageView ivRight, @NonNull MgTextView tvName,
      @NonNull MgTextView tvRedDot) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivRight = ivRight;
    this.tvName = tvName;
    this.tvRedDot = tvRedDot;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterpriseContactsIconTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the row root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterpriseContactsIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always sees the row root. With attachToParent true, parent must
    // not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_enterprise_contacts_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterpriseContactsIconTextBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so when a null check breaks out of this block, id names the
    // child that was absent.
    missingId: {
      id = R.id.iv_photo;
      MgImageView ivPhoto = (MgImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_right;
      MgImageView ivRight = (MgImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MgTextView tvName = (MgTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      MgTextView tvRedDot = (MgTextView) rootView.findViewById(id);
      if (tvRedDot == null) {
        break missingId;
      }

      // The root is cast last; a non-MgConstraintLayout root passes all four lookups and then
      // fails with ClassCastException.
      return new LayoutEnterpriseContactsIconTextBinding((MgConstraintLayout) rootView, ivPhoto, ivRight,
          tvName, tvRedDot);
    }
    // If only tv_red_dot is missing, iv_photo, iv_right and tv_name all resolve first, and the
    // message names tv_red_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
