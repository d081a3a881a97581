/*
 * Binds the layout_common_search_title layout: an MgConstraintLayout root holding a delete icon, a
 * title wrapped as LayoutCommonTitleBinding, and a search row made of a container, an MgEditText
 * and an icon. inflate creates the tree, attaches it if asked, and delegates to bind. bind checks
 * five ids in order and throws with the resource name of the first one missing.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgEditText;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class LayoutCommonSearchTitleBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivDelete;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * This field is an MgEditText, while the search_edit field of FragmentContactsSelectBinding is
   * an MgTextView, so code shared between the two must treat them as different types.
   */
  @NonNull
  public final MgEditText searchEdit;

  @NonNull
  public final MgImageView searchIcon;

  private LayoutCommonSearchTitleBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivDelete, @NonNull LayoutCommonTitleBinding layoutTitle,
      @NonNull RelativeLayout searchContainer, @NonNull MgEditText searchEdit,
      @NonNull MgImageView searchIcon) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.layoutTitle = layoutTitle;
    this.searchContainer = searchContainer;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so bind sees this layout's root; attaching afterwards keeps
    // that the same for both values of attachToParent.
    View root = inflater.inflate(R.layout.layout_common_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSearchTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ivDelete is checked first, so a layout lacking every id reports ivDelete.
      id = R.id.ivDelete;
      MgImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title is wrapped before the search row is verified; if a later id is missing, that
      // wrapped title is discarded with everything else.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.search_container;
      RelativeLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit;
      MgEditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_icon;
      MgImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // A root that is not an MgConstraintLayout throws ClassCastException here, after all five
      // lookups succeeded.
      return new LayoutCommonSearchTitleBinding((MgConstraintLayout) rootView, ivDelete,
          binding_layoutTitle, searchContainer, searchEdit, searchIcon);
    }
    // id names whichever of the five lookups broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
