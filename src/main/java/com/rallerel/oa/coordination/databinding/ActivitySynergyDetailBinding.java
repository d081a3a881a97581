/*
 * Gives typed access to the views of the activity_synergy_detail layout. inflate builds the view
 * tree and passes its root to bind, which finds each required view by ID and stores it in a public
 * final field. Three fields are nested bindings for included sub-layouts rather than plain views.
 * An instance is created only after every lookup succeeds, so callers never receive a partly
 * filled object.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.view.SynergyEmptyView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

/**
 * 协同详情
 */
public final class ActivitySynergyDetailBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgLinearLayout anchor;

  @NonNull
  public final SynergyEmptyView emptyView;

  @NonNull
  public final MgImageView ivType;

  /**
   * This is a nested binding rather than a view, so the views inside the bottom include are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutSynergyBottomContainerBinding layoutBottom;

  @NonNull
  public final LayoutSynergyHeadContainerBinding layoutSynergyHead;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final MgRecyclerView recyclerView;

  private ActivitySynergyDetailBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgLinearLayout anchor, @NonNull SynergyEmptyView emptyView,
      @NonNull MgImageView ivType, @NonNull LayoutSynergyBottomContainerBinding layoutBottom,
      @NonNull LayoutSynergyHeadContainerBinding layoutSynergyHead,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull MgRecyclerView recyclerView) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.emptyView = emptyView;
    this.ivType = ivType;
    this.layoutBottom = layoutBottom;
    this.layoutSynergyHead = layoutSynergyHead;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynergyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynergyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout parameters; any attaching
    // happens once, just below.
    View root = inflater.inflate(R.layout.activity_synergy_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The one-argument overload always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySynergyDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the exact ID that
    // failed. Lookups run in field order: if both iv_type and recycler_view are absent, the error
    // names iv_type.
    missingId: {
      id = R.id.anchor;
      MgLinearLayout anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.empty_view;
      SynergyEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_type;
      MgImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Turns the include's root into its binding. A view missing inside the bottom container
      // makes that binding's own bind fail, not this block.
      LayoutSynergyBottomContainerBinding binding_layoutBottom = LayoutSynergyBottomContainerBinding.bind(layoutBottom);

      id = R.id.layout_synergy_head;
      View layoutSynergyHead = rootView.findViewById(id);
      if (layoutSynergyHead == null) {
        break missingId;
      }
      LayoutSynergyHeadContainerBinding binding_layoutSynergyHead = LayoutSynergyHeadContainerBinding.bind(layoutSynergyHead);

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.recycler_view;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view. The cast throws ClassCastException if
      // the layout root is not an MgConstraintLayout.
      return new ActivitySynergyDetailBinding((MgConstraintLayout) rootView, anchor, emptyView,
          ivType, binding_layoutBottom, binding_layoutSynergyHead, binding_layoutTitle,
          recyclerView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a failed first lookup gives a name ending in id/anchor, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
