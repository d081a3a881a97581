/*
 * Holds the views of one channel tab item: the count and label text, the tab container, and the
 * tab line. Both inflate overloads funnel the new root into bind. bind resolves count, tab,
 * tab_line and tab_text in that order and stores them with the root. A missing view ends binding
 * with a NullPointerException naming its resource, so a returned binding always has every field
 * set.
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
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutOaChannelTabItemBinding implements ViewBinding {
  @NonNull
  private final MgRelativeLayout rootView;

  @NonNull
  public final MgTextView count;

  @NonNull
  public final MgLinearLayout tab;

  @NonNull
  public final MgView tabLine;

  @NonNull
  public final MgTextView tabText;

  private LayoutOaChannelTabItemBinding(@NonNull MgRelativeLayout rootView,
      @NonNull MgTextView count, @NonNull MgLinearLayout tab, @NonNull MgView tabLine,
      @NonNull MgTextView tabText) {
    this.rootView = rootView;
    this.count = count;
    this.tab = tab;
    this.tabLine = tabLine;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public MgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOaChannelTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; the root has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOaChannelTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it is used only to create the root's layout params. Attaching happens
    // through the explicit addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_oa_channel_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOaChannelTabItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break the message reports the
    // first of the four views that is absent. For example, if only tab_line is missing, count and
    // tab are found and the exception names tab_line.
    missingId: {
      id = R.id.count;
      MgTextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tab;
      MgLinearLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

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

      // The root view itself is cast, so a layout whose top element is not a MgRelativeLayout
      // fails here after all lookups succeed.
      return new LayoutOaChannelTabItemBinding((MgRelativeLayout) rootView, count, tab, tabLine,
          tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
