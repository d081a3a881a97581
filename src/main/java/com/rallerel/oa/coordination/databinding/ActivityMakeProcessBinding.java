/*
 * Binds the activity_make_process layout, a RelativeLayout root containing a float container, a
 * CustomTitleBar, an MgTabLayout and an MgViewPager. inflate builds the view tree and passes its
 * root to bind. bind finds the four children by id in that order and constructs the binding once
 * all are present, or else throws a NullPointerException naming the first absent id.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgTabLayout;
import com.rallerel.oa.ui.widget.MgViewPager;

public final class ActivityMakeProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgFrameLayout floatContainer;

  @NonNull
  public final CustomTitleBar layoutTitle;

  @NonNull
  public final MgTabLayout tabLayout;

  @NonNull
  public final MgViewPager viewPager;

  private ActivityMakeProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull MgFrameLayout floatContainer, @NonNull CustomTitleBar layoutTitle,
      @NonNull MgTabLayout tabLayout, @NonNull MgViewPager viewPager) {
    this.rootView = rootView;
    this.floatContainer = floatContainer;
    this.layoutTitle = layoutTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root gets no layout params supplied by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the check below so that inflate returns the layout root itself, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_make_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeProcessBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // For example, if tabLayout is missing, float_container and layout_title pass and id becomes
    // R.id.tabLayout. The break then skips the return, and the message names tabLayout.
    missingId: {
      id = R.id.float_container;
      MgFrameLayout floatContainer = rootView.findViewById(id);
      if (floatContainer == null) {
        break missingId;
      }

      id = R.id.layout_title;
      CustomTitleBar layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MgTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MgViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ActivityMakeProcessBinding((RelativeLayout) rootView, floatContainer, layoutTitle,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
