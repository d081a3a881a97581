/*
 * Binds a tab-item layout whose root is an MgLinearLayout with an MgView tab_line and an
 * MgTextView tab_text. inflate creates a separate root, attaches it to a parent only when
 * attachToParent is true, and then binds it. bind finds both views in order, throws on the first
 * that is missing, and casts the root to MgLinearLayout.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutTabItemViewBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final MgView tabLine;

  @NonNull
  public final MgTextView tabText;

  private LayoutTabItemViewBinding(@NonNull MgLinearLayout rootView, @NonNull MgView tabLine,
      @NonNull MgTextView tabText) {
    this.rootView = rootView;
    this.tabLine = tabLine;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tab root stays unattached, and no layout params are generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attachToRoot is false so the explicit addView below is
    // the only attach.
    View root = inflater.inflate(R.layout.layout_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // tab_line is searched before tab_text, so a layout lacking both reports tab_line.
      id = R.id.tab_line;
      MgView tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.tab_text;
      MgTextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type causes ClassCastException.
      return new LayoutTabItemViewBinding((MgLinearLayout) rootView, tabLine, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
