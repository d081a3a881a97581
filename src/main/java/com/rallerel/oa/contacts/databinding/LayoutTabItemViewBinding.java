/*
 * Binds the tab item layout, whose root must be an MgLinearLayout holding a tab line view and a
 * tab text view. The inflate methods create the layout, add it to a parent only on request, and
 * pass the root to bind. bind resolves both children by id and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters for the root,
    // and attaching is done separately below. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tab_line;
      MgView tabLine = (MgView) rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.tab_text;
      MgTextView tabText = (MgTextView) rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is given a root that is not an
      // MgLinearLayout.
      return new LayoutTabItemViewBinding((MgLinearLayout) rootView, tabLine, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
