/*
 * Binds the simple tab item layout, a RelativeLayout root with one tab name text view. inflate
 * builds the tree and calls bind, which throws with the resource name if the text view is missing.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;

public final class LayoutOaTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabName;

  private LayoutOaTabItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabName) {
    this.rootView = rootView;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOaTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no layout params from one, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOaTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The explicit addView attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_oa_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOaTabItemBinding bind(@NonNull View rootView) {
    // With a single view to find, the lookup and the missing-view check are done inline instead of
    // through a labeled block.
    TextView tabName = (TextView) rootView.findViewById(R.id.tabName);
    if (tabName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tabName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root requires it to be a RelativeLayout; any other root type throws
    // ClassCastException.
    return new LayoutOaTabItemBinding((RelativeLayout) rootView, tabName);
  }
}
