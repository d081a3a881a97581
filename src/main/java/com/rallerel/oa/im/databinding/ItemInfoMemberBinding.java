/*
 * Wraps a member item layout rooted in a RelativeLayout, with two image views and a name text view
 * as final fields. Inflating passes the new tree to bind. Bind looks up each view in order and
 * builds the holder only if all of them are present; otherwise it throws with the first missing
 * ID.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ItemInfoMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddRemove;

  @NonNull
  public final MgImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemInfoMemberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddRemove,
      @NonNull MgImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAddRemove = ivAddRemove;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoMemberBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // If iv_add_remove is present but iv_avatar is missing, id holds R.id.iv_avatar when the block
    // exits, and tv_name is never searched.
    missingId: {
      id = R.id.iv_add_remove;
      ImageView ivAddRemove = rootView.findViewById(id);
      if (ivAddRemove == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      MgImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemInfoMemberBinding((RelativeLayout) rootView, ivAddRemove, ivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
