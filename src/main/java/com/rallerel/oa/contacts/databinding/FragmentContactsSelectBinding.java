/*
 * Holds typed references to the views of the fragment_contacts_select layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id, wraps the layout_title child in a LayoutCommonTitleBinding, and stores every reference in a
 * final field. If any listed id is absent from the layout, bind throws before a binding exists.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class FragmentContactsSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSearchResultContainer;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final FragmentContainerView memberContainer;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final MgTextView searchEdit;

  @NonNull
  public final MgImageView searchIcon;

  private FragmentContactsSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSearchResultContainer, @NonNull LayoutCommonTitleBinding layoutTitle,
      @NonNull FragmentContainerView memberContainer, @NonNull RelativeLayout searchContainer,
      @NonNull MgTextView searchEdit, @NonNull MgImageView searchIcon) {
    this.rootView = rootView;
    this.flSearchResultContainer = flSearchResultContainer;
    this.layoutTitle = layoutTitle;
    this.memberContainer = memberContainer;
    this.searchContainer = searchContainer;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can derive layout params for the
    // root; attaching is left to the next step, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.fragment_contacts_select, parent, false);
    // With attachToParent true the parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in field order, so if both flSearchResultContainer and search_icon were
      // absent, the exception would name only flSearchResultContainer.
      id = R.id.flSearchResultContainer;
      FrameLayout flSearchResultContainer = rootView.findViewById(id);
      if (flSearchResultContainer == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Only the presence of the layout_title view is checked above; the nested binding's bind is
      // then given that view to resolve its own children.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.memberContainer;
      FragmentContainerView memberContainer = rootView.findViewById(id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit;
      MgTextView searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_icon;
      MgImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails with
      // ClassCastException rather than the missing-id exception below.
      return new FragmentContactsSelectBinding((ConstraintLayout) rootView, flSearchResultContainer,
          binding_layoutTitle, memberContainer, searchContainer, searchEdit, searchIcon);
    }
    // This line is reached only through a break, so id holds the first lookup that returned null;
    // its full resource name makes the message identify that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
