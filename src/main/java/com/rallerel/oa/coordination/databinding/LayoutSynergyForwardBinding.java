/*
 * Binds a layout holding one MgTextView with id tv_forward. inflate adds the layout's views into a
 * parent the caller supplies and then binds that parent, so getRoot() returns the parent. bind
 * alone works on any view with tv_forward in its subtree.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgTextView;

import java.util.Objects;

public final class LayoutSynergyForwardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MgTextView tvForward;

  private LayoutSynergyForwardBinding(@NonNull View rootView, @NonNull MgTextView tvForward) {
    this.rootView = rootView;
    this.tvForward = tvForward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyForwardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflating, since the views have
    // nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // Inflating into parent attaches the views, and bind then searches parent's subtree for
    // tv_forward.
    inflater.inflate(R.layout.layout_synergy_forward, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSynergyForwardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_forward;
      MgTextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      return new LayoutSynergyForwardBinding(rootView, tvForward);
    }
    // Only tv_forward can fail the lookup, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
