/*
 * Binds a grid item layout with a RelativeLayout root, either by inflating that layout or by
 * taking an existing tree. Bind confirms that both required views exist before building a holder
 * whose fields are final.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ItemGridviewIvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgImageView ivGridItem;

  @NonNull
  public final ImageView ivVideoBnt;

  private ItemGridviewIvBinding(@NonNull RelativeLayout rootView, @NonNull MgImageView ivGridItem,
      @NonNull ImageView ivVideoBnt) {
    this.rootView = rootView;
    this.ivGridItem = ivGridItem;
    this.ivVideoBnt = ivVideoBnt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gridview_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewIvBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // With iv_grid_item present and iv_video_bnt absent, id ends as R.id.iv_video_bnt and the
    // error names that view.
    missingId: {
      id = R.id.iv_grid_item;
      MgImageView ivGridItem = rootView.findViewById(id);
      if (ivGridItem == null) {
        break missingId;
      }

      id = R.id.iv_video_bnt;
      ImageView ivVideoBnt = rootView.findViewById(id);
      if (ivVideoBnt == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ItemGridviewIvBinding((RelativeLayout) rootView, ivGridItem, ivVideoBnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
