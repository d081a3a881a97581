/*
 * Binds the activity_main layout, whose ConstraintLayout root holds a BottomNavigationView and a
 * FrameLayout. Callers go through inflate or bind, and bind checks that both views exist before
 * building the instance, so getRoot and both fields never return null.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.oa.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView mBottomNavigationView;

  @NonNull
  public final FrameLayout mContentFL;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView mBottomNavigationView, @NonNull FrameLayout mContentFL) {
    this.rootView = rootView;
    this.mBottomNavigationView = mBottomNavigationView;
    this.mContentFL = mContentFL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The one-argument inflate passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are only two lookups. If mBottomNavigationView is missing, mContentFL is never
    // searched and the error names mBottomNavigationView.
    missingId: {
      id = R.id.mBottomNavigationView;
      BottomNavigationView mBottomNavigationView = rootView.findViewById(id);
      if (mBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.mContentFL;
      FrameLayout mContentFL = rootView.findViewById(id);
      if (mContentFL == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even though both
      // children were found.
      return new ActivityMainBinding((ConstraintLayout) rootView, mBottomNavigationView, mContentFL
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
