/*
 * Wraps a grid item layout with a RelativeLayout root and exposes its three required views as
 * final fields. The inflate overloads build the view tree and pass it to bind. Bind looks the
 * views up in a fixed order, reports the first one that is absent, and otherwise builds the
 * holder.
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

public final class ItemGridviewGifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ivGifDelete;

  @NonNull
  public final MgImageView ivGridItem;

  @NonNull
  public final ImageView ivVideoBnt;

  private ItemGridviewGifBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ivGifDelete, @NonNull MgImageView ivGridItem,
      @NonNull ImageView ivVideoBnt) {
    this.rootView = rootView;
    this.ivGifDelete = ivGifDelete;
    this.ivGridItem = ivGridItem;
    this.ivVideoBnt = ivVideoBnt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gridview_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewGifBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // Lookups run in order. If iv_gif_delete is found but iv_grid_item is not, id still holds
    // R.id.iv_grid_item and the error names it, and iv_video_bnt is never searched.
    missingId: {
      id = R.id.iv_gif_delete;
      RelativeLayout ivGifDelete = rootView.findViewById(id);
      if (ivGifDelete == null) {
        break missingId;
      }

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

      // The root is cast only after all three lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemGridviewGifBinding((RelativeLayout) rootView, ivGifDelete, ivGridItem,
          ivVideoBnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
