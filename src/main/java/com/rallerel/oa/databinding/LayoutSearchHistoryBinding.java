/*
 * Gives typed access to the children of layout_search_history, whose root is an MgConstraintLayout
 * holding an MgImageView, a RelativeLayout, an MgTextView and a VerticalFlexLayout. inflate builds
 * the tree, optionally attaches it, and passes it to bind; bind resolves the four children in
 * order and throws on the first one absent. A returned instance therefore holds four non-null
 * children plus the root.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.flex.VerticalFlexLayout;

public final class LayoutSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivDelete;

  @NonNull
  public final RelativeLayout rlSection;

  @NonNull
  public final MgTextView tvSectionName;

  @NonNull
  public final VerticalFlexLayout viewFlexLayout;

  private LayoutSearchHistoryBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivDelete, @NonNull RelativeLayout rlSection,
      @NonNull MgTextView tvSectionName, @NonNull VerticalFlexLayout viewFlexLayout) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rlSection = rlSection;
    this.tvSectionName = tvSectionName;
    this.viewFlexLayout = viewFlexLayout;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters apply; when attachToParent is
    // true the view is added here, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id precedes its lookup, so if rlSection is absent the exception reports
    // rlSection even though ivDelete was found, and the two later IDs are skipped.
    missingId: {
      id = R.id.ivDelete;
      MgImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rlSection;
      RelativeLayout rlSection = rootView.findViewById(id);
      if (rlSection == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      MgTextView tvSectionName = rootView.findViewById(id);
      if (tvSectionName == null) {
        break missingId;
      }

      // The found view is assigned to a VerticalFlexLayout variable, so a view with this ID of
      // another type throws ClassCastException here instead of reaching the missing-ID message.
      id = R.id.viewFlexLayout;
      VerticalFlexLayout viewFlexLayout = rootView.findViewById(id);
      if (viewFlexLayout == null) {
        break missingId;
      }

      // The root must be an MgConstraintLayout, otherwise this cast throws after every child
      // lookup succeeded.
      return new LayoutSearchHistoryBinding((MgConstraintLayout) rootView, ivDelete, rlSection,
          tvSectionName, viewFlexLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
