/*
 * Binds the image and text of layout_base_empty_view to typed fields. The inflate overloads create
 * the layout and call bind, which finds both views under the root, throws a NullPointerException
 * naming the first one missing, and casts the root to MgRelativeLayout for getRoot.
 */
package com.rallerel.oa.ui.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.R;

public final class LayoutBaseEmptyViewBinding implements ViewBinding {
  @NonNull
  private final MgRelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final MgTextView tvEmpty;

  /**
   * Private; only bind calls it, after both views have been found.
   */
  private LayoutBaseEmptyViewBinding(@NonNull MgRelativeLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull MgTextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public MgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout parameters are not
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a given parent supply layout parameters without attaching;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_base_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // ivEmpty is checked before tvEmpty, so when both are missing the message names ivEmpty.
      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      MgTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast happens only after both views are found; a root that is not an
      // MgRelativeLayout throws ClassCastException here.
      return new LayoutBaseEmptyViewBinding((MgRelativeLayout) rootView, ivEmpty, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
