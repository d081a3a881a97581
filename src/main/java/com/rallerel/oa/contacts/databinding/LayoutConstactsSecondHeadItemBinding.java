/*
 * Binds the layout_constacts_second_head_item layout, a row with an MgTextView name and an
 * MgImageView on its right under an MgConstraintLayout root. The tree is inflated detached and
 * optionally attached. bind then looks up iv_right and tv_name in that order and builds the
 * binding only if both exist.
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

public final class LayoutConstactsSecondHeadItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivRight;

  @NonNull
  public final MgTextView tvName;

  private LayoutConstactsSecondHeadItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivRight, @NonNull MgTextView tvName) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConstactsSecondHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConstactsSecondHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the row take layout params from its eventual
    // container without being added to it here.
    View root = inflater.inflate(R.layout.layout_constacts_second_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConstactsSecondHeadItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // iv_right is checked before tv_name, so a row lacking both reports iv_right.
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

      // The root is cast to MgConstraintLayout, so any other root type throws ClassCastException.
      return new LayoutConstactsSecondHeadItemBinding((MgConstraintLayout) rootView, ivRight,
          tvName);
    }
    // The message carries the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
