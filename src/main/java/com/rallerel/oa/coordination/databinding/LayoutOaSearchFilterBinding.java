/*
 * Binds the search filter layout, a LinearLayout holding a left and a right time text view, each
 * inside its own MgRelativeLayout filter container. inflate produces the tree and calls bind. bind
 * looks up left_time, left_time_filter, r_time and right_time_filter in order. A missing view
 * throws a NullPointerException carrying that view's resource name, so callers never get a binding
 * with an unset view.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgRelativeLayout;

public final class LayoutOaSearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftTime;

  @NonNull
  public final MgRelativeLayout leftTimeFilter;

  @NonNull
  public final TextView rTime;

  @NonNull
  public final MgRelativeLayout rightTimeFilter;

  private LayoutOaSearchFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView leftTime,
      @NonNull MgRelativeLayout leftTimeFilter, @NonNull TextView rTime,
      @NonNull MgRelativeLayout rightTimeFilter) {
    this.rootView = rootView;
    this.leftTime = leftTime;
    this.leftTimeFilter = leftTimeFilter;
    this.rTime = rTime;
    this.rightTimeFilter = rightTimeFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOaSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOaSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build matching layout params without
    // attaching. The conditional addView then attaches, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_oa_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOaSearchFilterBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID in id before its lookup means the error path needs no per-view message;
    // after a break, id already names the first missing view.
    missingId: {
      id = R.id.left_time;
      TextView leftTime = rootView.findViewById(id);
      if (leftTime == null) {
        break missingId;
      }

      id = R.id.left_time_filter;
      MgRelativeLayout leftTimeFilter = rootView.findViewById(id);
      if (leftTimeFilter == null) {
        break missingId;
      }

      id = R.id.r_time;
      TextView rTime = rootView.findViewById(id);
      if (rTime == null) {
        break missingId;
      }

      id = R.id.right_time_filter;
      MgRelativeLayout rightTimeFilter = rootView.findViewById(id);
      if (rightTimeFilter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so inflating a layout whose root is some other view type
      // throws ClassCastException here.
      return new LayoutOaSearchFilterBinding((LinearLayout) rootView, leftTime, leftTimeFilter,
          rTime, rightTimeFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
