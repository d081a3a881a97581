/*
 * Binds the foot item layout: a constraint-layout root holding a photo, a right-hand image and a
 * name text. bind resolves those three by id in that order and throws a NullPointerException for
 * the first one absent. The foot view binding calls bind twice, once for each included copy of
 * this layout.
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

public final class LayoutContactsFootItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgImageView ivRight;

  @NonNull
  public final MgTextView tvName;

  private LayoutContactsFootItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivPhoto, @NonNull MgImageView ivRight, @NonNull MgTextView tvName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivRight = ivRight;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactsFootItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned root is unattached and the caller must add it. With
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static LayoutContactsFootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contacts_foot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactsFootItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups search only within the given root, so two copies of this layout on one screen each
    // bind to their own views.
    missingId: {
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

      id = R.id.tv_name;
      MgTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be an MgConstraintLayout; an included view of another type
      // throws ClassCastException.
      return new LayoutContactsFootItemBinding((MgConstraintLayout) rootView, ivPhoto, ivRight,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
