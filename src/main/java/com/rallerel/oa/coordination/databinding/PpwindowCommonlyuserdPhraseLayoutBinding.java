/*
 * Wraps a layout whose only view is its MgRecyclerView root, exposed both through getRoot and
 * through the recyclerview field. bind does no ID lookups, so it can never fail with a
 * missing-view message. It can only fail on a null or wrongly typed root.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgRecyclerView;

import java.util.Objects;

public final class PpwindowCommonlyuserdPhraseLayoutBinding implements ViewBinding {
  @NonNull
  private final MgRecyclerView rootView;

  @NonNull
  public final MgRecyclerView recyclerview;

  private PpwindowCommonlyuserdPhraseLayoutBinding(@NonNull MgRecyclerView rootView,
      @NonNull MgRecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public MgRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwindowCommonlyuserdPhraseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwindowCommonlyuserdPhraseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the MgRecyclerView root itself. It is added
    // to parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ppwindow_commonlyuserd_phrase_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwindowCommonlyuserdPhraseLayoutBinding bind(@NonNull View rootView) {
    // No findViewById call would fail on null here, so the explicit check is what rejects a null
    // root, throwing a NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException unless the given view is an MgRecyclerView. The root and
    // recyclerview are the same object.
    MgRecyclerView recyclerview = (MgRecyclerView) rootView;

    return new PpwindowCommonlyuserdPhraseLayoutBinding((MgRecyclerView) rootView, recyclerview);
  }
}
