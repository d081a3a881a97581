/*
 * Binds a list-entry layout whose root is an MgConstraintLayout with an MgImageView iv_delete and
 * an MgTextView tv_name. inflate creates a separate root, attaches it to a parent only when
 * attachToParent is true, and then binds it. bind finds both views, stopping at the first missing
 * one, and casts the root to MgConstraintLayout.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutSynergyItemMultiSelectBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivDelete;

  @NonNull
  public final MgTextView tvName;

  private LayoutSynergyItemMultiSelectBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivDelete, @NonNull MgTextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyItemMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSynergyItemMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be created; attaching is left to the check below
    // so that it happens at most once.
    View root = inflater.inflate(R.layout.layout_synergy_item_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSynergyItemMultiSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // iv_delete is checked first, so when both views are missing the error names iv_delete.
      id = R.id.iv_delete;
      MgImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MgTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed; a root of another type throws
      // ClassCastException here instead of the missing-view exception.
      return new LayoutSynergyItemMultiSelectBinding((MgConstraintLayout) rootView, ivDelete,
          tvName);
    }
    // id holds the failed lookup, either iv_delete or tv_name, and its resource name forms the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
