/*
 * Binds the fragment_contacts_selected_list layout: a title section wrapped as
 * LayoutCommonTitleBinding and an MgRecyclerView, both found under an MgConstraintLayout root.
 * bind resolves layout_title and then recyclerView. It reuses the root itself as rootContainer
 * instead of searching for it, so only the two looked-up ids can produce the missing-view
 * exception.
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
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class FragmentContactsSelectedListBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * This is the same object as the root, so changes made through either reference affect one view.
   */
  @NonNull
  public final MgConstraintLayout rootContainer;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final MgRecyclerView recyclerView;

  private FragmentContactsSelectedListBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgConstraintLayout rootContainer, @NonNull LayoutCommonTitleBinding layoutTitle,
      @NonNull MgRecyclerView recyclerView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsSelectedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsSelectedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts_selected_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsSelectedListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // layout_title is only checked for presence here; the nested binding's bind resolves its
      // children in the next step.
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.recyclerView;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the root container.
      MgConstraintLayout rootContainer = (MgConstraintLayout) rootView;

      // The root was already cast when rootContainer was set, so a root that is not an
      // MgConstraintLayout fails with ClassCastException before this line is reached.
      return new FragmentContactsSelectedListBinding((MgConstraintLayout) rootView, rootContainer,
          binding_layoutTitle, recyclerView);
    }
    // id holds layout_title or recyclerView, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
