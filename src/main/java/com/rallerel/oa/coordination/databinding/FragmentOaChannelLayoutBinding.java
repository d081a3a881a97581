/*
 * Connects the fragment_oa_channel_layout layout to typed view references. inflate builds the view
 * tree and passes its root to bind, which finds the divider, header, more, tab_layout and
 * viewpager children and hands them, with the root, to the private constructor. bind either
 * returns a binding that holds all five views or throws, so no field is ever left null.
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
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTabLayout;
import com.rallerel.oa.ui.widget.MgViewPager;

public final class FragmentOaChannelLayoutBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot hands it back so the caller can attach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final MgLinearLayout more;

  @NonNull
  public final MgTabLayout tabLayout;

  @NonNull
  public final MgViewPager viewpager;

  private FragmentOaChannelLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout header, @NonNull MgLinearLayout more,
      @NonNull MgTabLayout tabLayout, @NonNull MgViewPager viewpager) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.more = more;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOaChannelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOaChannelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent, not the layout
    // root that bind expects. Attaching is done by hand below instead, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_oa_channel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOaChannelLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.more;
      MgLinearLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MgTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MgViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentOaChannelLayoutBinding((RelativeLayout) rootView, divider, header, more,
          tabLayout, viewpager);
    }
    // Reached only by a break, with id still naming the lookup that failed. If header is absent,
    // id is R.id.header and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
