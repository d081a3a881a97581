/*
 * Binds R.layout.activity_relation_approval: an empty-state layout, a bottom frame with a confirm
 * text, a title and an MgRecyclerView under an MgConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind finds the five views in a fixed order and wraps the title view in
 * LayoutCommonTitleBinding. It then builds the holder, whose fields are all final.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class ActivityRelationApprovalBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * Held beside recyclerView; nothing in this binding sets which of the two is shown.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Holds the title's binding wrapper, not the title view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  private ActivityRelationApprovalBinding(@NonNull MgConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull FrameLayout flBottom,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull MgRecyclerView recyclerView,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.empty = empty;
    this.flBottom = flBottom;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding the root to it is a
    // separate step.
    View root = inflater.inflate(R.layout.activity_relation_approval, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires each of the five ids under rootView and an MgConstraintLayout root; a tree from
   * elsewhere works as long as it meets both.
   */
  @NonNull
  public static ActivityRelationApprovalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id keeps the lookup in progress. If flBottom is missing, the block breaks with id equal to
    // R.id.flBottom, and the title, list and confirm lookups are skipped.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View, since only the binding built from it is stored.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.recyclerView;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an MgConstraintLayout.
      return new ActivityRelationApprovalBinding((MgConstraintLayout) rootView, empty, flBottom,
          binding_layoutTitle, recyclerView, tvConfirm);
    }
    // Names the first missing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
