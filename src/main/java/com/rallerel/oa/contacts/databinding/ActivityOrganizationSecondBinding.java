/*
 * Binds activity_organization_second: a fragment container, a RecyclerView for the head row and an
 * included common title, whose own binding is nested here. bind finds each view by id and wraps
 * the title view with LayoutCommonTitleBinding.bind. It throws, naming the first id it cannot
 * find.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivityOrganizationSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addFragment;

  @NonNull
  public final RecyclerView headRecyclerView;

  /**
   * A binding of its own rather than a View; its views are reached through it, and its root is the
   * view with the id layout_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  private ActivityOrganizationSecondBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout addFragment, @NonNull RecyclerView headRecyclerView, @NonNull LayoutCommonTitleBinding layoutTitle) {
    this.rootView = rootView;
    this.addFragment = addFragment;
    this.headRecyclerView = headRecyclerView;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_organization_second, parent, false);
    // addView needs parent, so attachToParent true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.add_fragment;
      FrameLayout addFragment = rootView.findViewById(id);
      if (addFragment == null) {
        break missingId;
      }

      id = R.id.head_recycler_view;
      RecyclerView headRecyclerView = rootView.findViewById(id);
      if (headRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The included title is looked up as a plain View and then handed to its own binding.
      View binding_layoutTitle = rootView.findViewById(id);
      if (binding_layoutTitle == null) {
        break missingId;
      }
      // Checks inside the title are left to LayoutCommonTitleBinding.bind; this method only makes
      // sure the title view itself exists.
      LayoutCommonTitleBinding layoutTitle = LayoutCommonTitleBinding.bind(binding_layoutTitle);

      // All three child references are set by this point, and the root must be a LinearLayout for
      // the cast.
      return new ActivityOrganizationSecondBinding((LinearLayout) rootView, addFragment, headRecyclerView, layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
