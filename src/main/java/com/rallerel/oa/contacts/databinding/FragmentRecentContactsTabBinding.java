/*
 * Binds the fragment_recent_contacts_tab layout, whose root view is itself the MgRecyclerView. As
 * a result, bind performs no id lookups and can fail only on a null or wrongly typed root.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class FragmentRecentContactsTabBinding implements ViewBinding {
  @NonNull
  private final MgRecyclerView rootView;

  /**
   * This is the same object as the root returned by getRoot.
   */
  @NonNull
  public final MgRecyclerView recyclerView;

  private FragmentRecentContactsTabBinding(@NonNull MgRecyclerView rootView,
      @NonNull MgRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MgRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentContactsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentContactsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent_contacts_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentContactsTabBinding bind(@NonNull View rootView) {
    // The null check is explicit because no findViewById call exists to fail first; a null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an MgRecyclerView throws ClassCastException here.
    MgRecyclerView recyclerView = (MgRecyclerView) rootView;

    return new FragmentRecentContactsTabBinding((MgRecyclerView) rootView, recyclerView);
  }
}
