/*
 * Binds the search bar of layout_search_common_view: a container, a search icon, the edit field
 * and a delete icon, under an MgLinearLayout root. bind looks up the four views from the root in a
 * fixed order and throws a NullPointerException naming the first one missing; the inflate
 * overloads create the layout and delegate to bind.
 */
package com.rallerel.oa.ui.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.ui.widget.MgEditText;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.R;

public final class LayoutSearchCommonViewBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final MgImageView ivDelete;

  /**
   * Plain RelativeLayout; bind searches from the root, not from this container, so the other views
   * are found wherever they sit in the tree.
   */
  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final MgEditText searchEdit;

  @NonNull
  public final MgImageView searchIcon;

  /**
   * Private; only bind creates instances, after all four views are present.
   */
  private LayoutSearchCommonViewBinding(@NonNull MgLinearLayout rootView,
      @NonNull MgImageView ivDelete, @NonNull RelativeLayout searchContainer,
      @NonNull MgEditText searchEdit, @NonNull MgImageView searchIcon) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.searchContainer = searchContainer;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only sets layout parameters; attachToParent true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_search_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchCommonViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The order is ivDelete, search_container, search_edit, then search_icon; id always holds
      // the one just searched, so when several views are missing, the earliest in this order is
      // reported.
      id = R.id.ivDelete;
      MgImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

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

      // The root is cast only once all four views are found; a root that is not an MgLinearLayout
      // throws ClassCastException here.
      return new LayoutSearchCommonViewBinding((MgLinearLayout) rootView, ivDelete, searchContainer,
          searchEdit, searchIcon);
    }
    // Converts the failing id into a name such as package:id/search_edit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
