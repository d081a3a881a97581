/*
 * Binds a layout holding an MgImageView with id iv_more and an MgTextView with id tv_forward, and
 * exposes both as public fields. inflate adds the layout's views directly into a parent the caller
 * supplies and then binds that same parent, so getRoot() returns the parent and not a new view.
 * bind can also be called alone on any view whose subtree already contains both ids.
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

public final class LayoutSynergyDetailBottomForwardMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MgImageView ivMore;

  @NonNull
  public final MgTextView tvForward;

  private LayoutSynergyDetailBottomForwardMoreBinding(@NonNull View rootView,
      @NonNull MgImageView ivMore, @NonNull MgTextView tvForward) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvForward = tvForward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyDetailBottomForwardMoreBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the views are added straight into it; a null parent fails
    // here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, and its return value is not
    // needed because bind searches the whole parent subtree.
    inflater.inflate(R.layout.layout_synergy_detail_bottom_forward_more, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSynergyDetailBottomForwardMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      return new LayoutSynergyDetailBottomForwardMoreBinding(rootView, ivMore, tvForward
      );
    }
    // If iv_more was found but tv_forward was not, id holds R.id.tv_forward at this point, and its
    // resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
