/*
 * Binds a layout whose root is a ConstraintLayout holding three MgTextView fields: tv_id, tv_time
 * and tv_title. inflate creates a separate root, attaches it to a parent only when attachToParent
 * is true, and then binds the root. bind looks the three text views up in order, throws on the
 * first missing one, and casts the root to ConstraintLayout.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutSynergyHeadContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgTextView tvId;

  @NonNull
  public final MgTextView tvTime;

  @NonNull
  public final MgTextView tvTitle;

  private LayoutSynergyHeadContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgTextView tvId, @NonNull MgTextView tvTime, @NonNull MgTextView tvTitle) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyHeadContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached, and no layout params are generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSynergyHeadContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false so the view is not added
    // twice.
    View root = inflater.inflate(R.layout.layout_synergy_head_container, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSynergyHeadContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run tv_id, tv_time, tv_title; if tv_time and tv_title are both absent, the exception
    // names tv_time.
    missingId: {
      id = R.id.tv_id;
      MgTextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MgTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MgTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a missing view is reported before a
      // root of the wrong type would throw ClassCastException.
      return new LayoutSynergyHeadContainerBinding((ConstraintLayout) rootView, tvId, tvTime,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
