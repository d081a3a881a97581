/*
 * Binds a layout whose root is an MgLinearLayout containing a SynergyItemContainer with id
 * container. Unlike the parent-merging bindings, inflate creates a separate root view and adds it
 * to a parent only when asked, and bind casts that root to MgLinearLayout. The inner field and
 * getRoot() refer to the same object.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.synergy.component.SynergyItemContainer;
import com.rallerel.oa.ui.widget.MgLinearLayout;

public final class LayoutSynergyDetailContainerBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final SynergyItemContainer container;

  /**
   * inner is not looked up by id; bind fills it with the root itself, so inner == getRoot().
   */
  @NonNull
  public final MgLinearLayout inner;

  private LayoutSynergyDetailContainerBinding(@NonNull MgLinearLayout rootView,
      @NonNull SynergyItemContainer container, @NonNull MgLinearLayout inner) {
    this.rootView = rootView;
    this.container = container;
    this.inner = inner;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and layout params declared on the layout's root
    // are not generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSynergyDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so parent is used only to build
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_synergy_detail_container, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but calling this with attachToParent true and a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSynergyDetailContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      SynergyItemContainer container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root view is cast to MgLinearLayout; a root of any other type throws
      // ClassCastException.
      MgLinearLayout inner = (MgLinearLayout) rootView;

      // container is the only lookup that can fail, so a missing view always reports container.
      return new LayoutSynergyDetailContainerBinding((MgLinearLayout) rootView, container, inner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
