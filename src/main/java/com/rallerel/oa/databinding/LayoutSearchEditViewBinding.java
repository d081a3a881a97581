/*
 * Gives typed access to the children of layout_search_edit_view under a RelativeLayout root: an
 * MgEditText, two MgImageViews, an MgTextView and an inner RelativeLayout. Callers either inflate
 * the layout, which then binds it, or bind a tree they already hold. bind requires all five
 * children and otherwise throws, naming the first one it failed to find. All fields are final and
 * set only in the private constructor, so an instance exists only for a complete tree.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgEditText;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutSearchEditViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgImageView ivDelete;

  /**
   * Found by its own ID under the root; it is a different object from rootView unless the root
   * itself carries the search_container ID, since findViewById also checks the view it is called
   * on.
   */
  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final MgEditText searchEdit;

  @NonNull
  public final MgImageView searchIcon;

  @NonNull
  public final MgTextView tvCancel;

  private LayoutSearchEditViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MgImageView ivDelete, @NonNull RelativeLayout searchContainer,
      @NonNull MgEditText searchEdit, @NonNull MgImageView searchIcon,
      @NonNull MgTextView tvCancel) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.searchContainer = searchContainer;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes in the XML root that need a parent are dropped, so the
    // caller's container decides the root's size when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation so the parent's layout parameters still apply; the explicit
    // addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEditViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of lookups is ivDelete, search_container, search_edit, search_icon, tv_cancel; if
    // search_icon is absent, id holds R.id.search_icon at the break and tv_cancel is never
    // searched.
    missingId: {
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

      id = R.id.tv_cancel;
      MgTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails here with ClassCastException after all
      // children were already found.
      return new LayoutSearchEditViewBinding((RelativeLayout) rootView, ivDelete, searchContainer,
          searchEdit, searchIcon, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.rallerel.oa:id/search_edit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
