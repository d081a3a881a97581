/*
 * Wraps the view tree of layout_search_result_space, whose root is an MgView with no bound
 * children. inflate builds the tree and passes it to bind, which casts the root and stores it for
 * getRoot.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutSearchResultSpaceBinding implements ViewBinding {
  @NonNull
  private final MgView rootView;

  private LayoutSearchResultSpaceBinding(@NonNull MgView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public MgView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens by hand below, so attachToParent true with a null parent throws NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.layout_search_result_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultSpaceBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". A non-null view that is not an MgView
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSearchResultSpaceBinding((MgView) rootView);
  }
}
