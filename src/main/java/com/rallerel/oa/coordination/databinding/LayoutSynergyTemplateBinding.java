/*
 * Binds a layout whose root is a ConstraintLayout with no child views exposed as fields. inflate
 * creates the root, optionally adds it to a parent, and then binds it; bind checks only for null
 * and casts the root to ConstraintLayout.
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

public final class LayoutSynergyTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the root is kept, because this binding exposes no child views.
   */
  private LayoutSynergyTemplateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSynergyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent only shapes the layout params, and attaching is done below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_synergy_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSynergyTemplateBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case that is checked, and it produces a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than ConstraintLayout throws ClassCastException here.
    return new LayoutSynergyTemplateBinding((ConstraintLayout) rootView);
  }
}
