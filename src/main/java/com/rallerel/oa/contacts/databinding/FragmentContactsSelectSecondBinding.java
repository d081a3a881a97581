/*
 * Binds the fragment_contacts_select_second layout, whose MgConstraintLayout root holds an
 * MgFrameLayout with id add_fragment and an MgRecyclerView with id head_recycler_view. The
 * one-argument inflate delegates with no parent. The three-argument form inflates detached,
 * attaches only on request, and hands the root to bind, which builds the binding only when both
 * ids resolve.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class FragmentContactsSelectSecondBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgFrameLayout addFragment;

  @NonNull
  public final MgRecyclerView headRecyclerView;

  private FragmentContactsSelectSecondBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgFrameLayout addFragment, @NonNull MgRecyclerView headRecyclerView) {
    this.rootView = rootView;
    this.addFragment = addFragment;
    this.headRecyclerView = headRecyclerView;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsSelectSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsSelectSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts_select_second, parent, false);
    // A null parent here with attachToParent true throws NullPointerException, which is why the
    // one-argument overload passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsSelectSecondBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // add_fragment is checked before head_recycler_view, so when both are absent the exception
      // names add_fragment.
      id = R.id.add_fragment;
      MgFrameLayout addFragment = rootView.findViewById(id);
      if (addFragment == null) {
        break missingId;
      }

      id = R.id.head_recycler_view;
      MgRecyclerView headRecyclerView = rootView.findViewById(id);
      if (headRecyclerView == null) {
        break missingId;
      }

      return new FragmentContactsSelectSecondBinding((MgConstraintLayout) rootView, addFragment,
          headRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
