/*
 * Binds a layout with three views, iv_more, tv_forward and tv_send, into typed public fields.
 * inflate adds the layout's views into a parent the caller supplies and then binds that parent, so
 * getRoot() returns the parent. bind looks the three views up in a fixed order and, if any is
 * absent, reports only the first missing one.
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

public final class LayoutSynergyDetailBottomSendForwardMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MgImageView ivMore;

  @NonNull
  public final MgTextView tvForward;

  @NonNull
  public final MgTextView tvSend;

  private LayoutSynergyDetailBottomSendForwardMoreBinding(@NonNull View rootView,
      @NonNull MgImageView ivMore, @NonNull MgTextView tvForward, @NonNull MgTextView tvSend) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvForward = tvForward;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyDetailBottomSendForwardMoreBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a parent attaches the views to it, and bind then runs over the parent's whole
    // subtree.
    inflater.inflate(R.layout.layout_synergy_detail_bottom_send_forward_more, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSynergyDetailBottomSendForwardMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run iv_more, tv_forward, tv_send; if both text views are missing, only tv_forward is
    // reported, because the block is left at the first null.
    missingId: {
      id = R.id.iv_more;
      MgImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      MgTextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_send;
      MgTextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new LayoutSynergyDetailBottomSendForwardMoreBinding(rootView, ivMore, tvForward, tvSend
      );
    }
    // id names the lookup that failed, and getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
