/*
 * Binds the activity_search layout, whose MgConstraintLayout root holds an MgTabLayout, an
 * MgViewPager, two plain views and an included search box. The included part is stored not as a
 * view but as its own LayoutSearchEditViewBinding. That nested binding is built inside bind from
 * the view found under search_container.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgTabLayout;
import com.rallerel.oa.ui.widget.MgViewPager;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final LayoutSearchEditViewBinding searchContainer;

  @NonNull
  public final MgTabLayout tabLayout;

  @NonNull
  public final View touchView;

  @NonNull
  public final MgViewPager viewPager;

  @NonNull
  public final View viewSplitLine;

  private ActivitySearchBinding(@NonNull MgConstraintLayout rootView,
      @NonNull LayoutSearchEditViewBinding searchContainer, @NonNull MgTabLayout tabLayout,
      @NonNull View touchView, @NonNull MgViewPager viewPager, @NonNull View viewSplitLine) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.tabLayout = tabLayout;
    this.touchView = touchView;
    this.viewPager = viewPager;
    this.viewSplitLine = viewSplitLine;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.search_container;
      View searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }
      // The included view is bound before the later lookups run. Any exception thrown by
      // LayoutSearchEditViewBinding.bind therefore escapes directly rather than through the
      // missing-id message below, and this call does not change id.
      LayoutSearchEditViewBinding binding_searchContainer = LayoutSearchEditViewBinding.bind(searchContainer);

      id = R.id.tabLayout;
      MgTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.touchView;
      // touchView and viewSplitLine are plain View, so any view type under these ids is accepted
      // and only a missing id fails.
      View touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MgViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSplitLine;
      View viewSplitLine = rootView.findViewById(id);
      if (viewSplitLine == null) {
        break missingId;
      }

      // The nested binding is passed in place of the raw search_container view.
      return new ActivitySearchBinding((MgConstraintLayout) rootView, binding_searchContainer,
          tabLayout, touchView, viewPager, viewSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first lookup that returned null. For example, with tabLayout present
    // and touchView absent, it names touchView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
