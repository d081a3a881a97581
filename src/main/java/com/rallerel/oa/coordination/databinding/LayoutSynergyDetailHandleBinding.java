/*
 * Binds a layout with an MgTextView bt_text and two MgImageView fields, iv_left and iv_more.
 * inflate adds the layout's views into a caller-supplied parent and then binds that parent, so
 * getRoot() returns the parent. bind finds the three views in a fixed order and stops at the first
 * that is missing.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

import java.util.Objects;

public final class LayoutSynergyDetailHandleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MgTextView btText;

  @NonNull
  public final MgImageView ivLeft;

  @NonNull
  public final MgImageView ivMore;

  private LayoutSynergyDetailHandleBinding(@NonNull View rootView, @NonNull MgTextView btText,
      @NonNull MgImageView ivLeft, @NonNull MgImageView ivMore) {
    this.rootView = rootView;
    this.btText = btText;
    this.ivLeft = ivLeft;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyDetailHandleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_synergy_detail_handle, parent);
    // Because the views were added to parent, bind receives parent and searches its whole subtree
    // for the three ids.
    return bind(parent);
  }

  @NonNull
  public static LayoutSynergyDetailHandleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run bt_text, iv_left, iv_more; for example, with iv_left absent, iv_more is never
    // searched, and the error names iv_left.
    missingId: {
      id = R.id.bt_text;
      MgTextView btText = rootView.findViewById(id);
      if (btText == null) {
        break missingId;
      }

      id = R.id.iv_left;
      MgImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_more;
      MgImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      return new LayoutSynergyDetailHandleBinding(rootView, btText, ivLeft, ivMore);
    }
    // The exception carries the resource name of the id held at the moment the block was left, not
    // a list of every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
