/*
 * Binds the fragment_enterprise_contacts_tab layout, whose MgLinearLayout root holds a header
 * wrapped as LayoutEnterpriseContactsHeadTitleBinding, a WaveSideBarView and a plain RecyclerView.
 * Callers either inflate through one of the overloads or call bind on an existing tree. bind
 * resolves layout_title, main_side_bar and recyclerview in that order, and constructs the binding
 * only once all three exist.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.wavesidebar.WaveSideBarView;

public final class FragmentEnterpriseContactsTabBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final LayoutEnterpriseContactsHeadTitleBinding layoutTitle;

  @NonNull
  public final WaveSideBarView mainSideBar;

  /**
   * This field is typed as the base RecyclerView, unlike the MgRecyclerView fields of the sibling
   * bindings, so only RecyclerView members are reachable through it without a cast.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private FragmentEnterpriseContactsTabBinding(@NonNull MgLinearLayout rootView,
      @NonNull LayoutEnterpriseContactsHeadTitleBinding layoutTitle,
      @NonNull WaveSideBarView mainSideBar, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.mainSideBar = mainSideBar;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseContactsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseContactsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enterprise_contacts_tab, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterpriseContactsTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The header view is wrapped before the side bar is looked up, so the nested bind runs even
      // if a later lookup then fails.
      LayoutEnterpriseContactsHeadTitleBinding binding_layoutTitle = LayoutEnterpriseContactsHeadTitleBinding.bind(layoutTitle);

      id = R.id.main_side_bar;
      WaveSideBarView mainSideBar = rootView.findViewById(id);
      if (mainSideBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root must be an MgLinearLayout, not a ConstraintLayout as in the sibling screens; any
      // other root type throws ClassCastException.
      return new FragmentEnterpriseContactsTabBinding((MgLinearLayout) rootView, binding_layoutTitle,
          mainSideBar, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
