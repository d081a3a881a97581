/*
 * Binds the activity_new_synergy layout, whose MgConstraintLayout root holds an anchor, an
 * empty-state view, a submit text and three included layouts. bind looks up each child by id, and
 * wraps each included view in that layout's own binding. The result therefore nests
 * LayoutNewSynergyContainerBinding, LayoutSynergyBottomPostscriptBinding and
 * LayoutCommonTitleBinding. The first absent id stops the search and is reported as a
 * NullPointerException with its resource name.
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
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivityNewSynergyBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgLinearLayout anchor;

  @NonNull
  public final SynergyEmptyView emptyView;

  @NonNull
  public final LayoutNewSynergyContainerBinding layoutContainer;

  @NonNull
  public final LayoutSynergyBottomPostscriptBinding layoutPostscript;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  /**
   * This refers to the same view as rootView, since bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final MgConstraintLayout root;

  @NonNull
  public final MgTextView tvSubmit;

  private ActivityNewSynergyBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgLinearLayout anchor, @NonNull SynergyEmptyView emptyView,
      @NonNull LayoutNewSynergyContainerBinding layoutContainer,
      @NonNull LayoutSynergyBottomPostscriptBinding layoutPostscript,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull MgConstraintLayout root,
      @NonNull MgTextView tvSubmit) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.emptyView = emptyView;
    this.layoutContainer = layoutContainer;
    this.layoutPostscript = layoutPostscript;
    this.layoutTitle = layoutTitle;
    this.root = root;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSynergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSynergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_new_synergy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSynergyBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in this order, and a break leaves id on the one that failed. If
    // layout_postscript is absent, the container binding is already built but then dropped, and
    // the message names layout_postscript.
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

      id = R.id.layout_container;
      View layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included view. It may throw for a view missing
      // inside it before the remaining ids here are tried.
      LayoutNewSynergyContainerBinding binding_layoutContainer = LayoutNewSynergyContainerBinding.bind(layoutContainer);

      id = R.id.layout_postscript;
      View layoutPostscript = rootView.findViewById(id);
      if (layoutPostscript == null) {
        break missingId;
      }
      LayoutSynergyBottomPostscriptBinding binding_layoutPostscript = LayoutSynergyBottomPostscriptBinding.bind(layoutPostscript);

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      // The root needs no id lookup and so cannot break out of the block. A root that is not an
      // MgConstraintLayout throws ClassCastException here.
      MgConstraintLayout root = (MgConstraintLayout) rootView;

      id = R.id.tv_submit;
      MgTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityNewSynergyBinding((MgConstraintLayout) rootView, anchor, emptyView,
          binding_layoutContainer, binding_layoutPostscript, binding_layoutTitle, root, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
