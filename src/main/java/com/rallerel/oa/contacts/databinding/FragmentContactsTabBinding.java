/*
 * Binds the fragment_contacts_tab layout, pairing a header wrapped as
 * LayoutContactsHeadTitleBinding with an MgRecyclerView under an MgConstraintLayout root. Both
 * inflate overloads lead into bind. bind looks up layout_title, wraps it, then looks up
 * recycler_view, and throws with the resource name of the first absent id.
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
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class FragmentContactsTabBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final LayoutContactsHeadTitleBinding layoutTitle;

  @NonNull
  public final MgRecyclerView recyclerView;

  private FragmentContactsTabBinding(@NonNull MgConstraintLayout rootView,
      @NonNull LayoutContactsHeadTitleBinding layoutTitle, @NonNull MgRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the inflater returns this layout's own root rather than the
    // parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.fragment_contacts_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Unlike the select layouts, this layout_title view is wrapped by
      // LayoutContactsHeadTitleBinding from this package rather than the shared
      // LayoutCommonTitleBinding.
      LayoutContactsHeadTitleBinding binding_layoutTitle = LayoutContactsHeadTitleBinding.bind(layoutTitle);

      id = R.id.recycler_view;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentContactsTabBinding((MgConstraintLayout) rootView, binding_layoutTitle,
          recyclerView);
    }
    // When recycler_view is missing, the header has already been wrapped, and that binding is
    // discarded along with the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
