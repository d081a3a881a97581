/*
 * Binds fragment_oa_tab_layout, whose RelativeLayout root holds a header container, a Material
 * TabLayout and a viewpager. The header container is not kept as a plain view. It is wrapped in a
 * nested LayoutOaHeaderBinding built from the found view, so callers reach its children through
 * headerContainer. inflate creates the tree and always finishes in bind, which fills all three
 * fields or throws.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgViewPager;

public final class FragmentOaTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View, built in bind from the view with ID header_container.
   */
  @NonNull
  public final LayoutOaHeaderBinding headerContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MgViewPager viewpager;

  private FragmentOaTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutOaHeaderBinding headerContainer, @NonNull TabLayout tabLayout,
      @NonNull MgViewPager viewpager) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOaTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOaTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_oa_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOaTabLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.header_container;
      View headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }
      // This runs before tab_layout and viewpager are looked up. Whatever this call does with the
      // header view therefore happens even if a later lookup fails.
      LayoutOaHeaderBinding binding_headerContainer = LayoutOaHeaderBinding.bind(headerContainer);

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MgViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentOaTabLayoutBinding((RelativeLayout) rootView, binding_headerContainer,
          tabLayout, viewpager);
    }
    // For example, a missing viewpager leaves id at R.id.viewpager, and getResourceName turns it
    // into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
