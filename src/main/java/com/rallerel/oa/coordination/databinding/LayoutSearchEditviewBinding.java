/*
 * Gives typed access to the six child views of the search edit-box layout so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks each child up by id in a fixed order and constructs the object only when every one is
 * found; otherwise it throws, naming the first absent id. An instance holds only final references
 * to views, so it carries no state of its own.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgEditText;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutSearchEditviewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot with its concrete RelativeLayout
   * type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgImageView ivDelete;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final MgEditText searchEdit;

  @NonNull
  public final MgImageView searchIcon;

  @NonNull
  public final MgLinearLayout timeFilterIcon;

  @NonNull
  public final MgTextView tvCancel;

  /**
   * Private so instances come only from bind, where every argument has already been checked as
   * found.
   */
  private LayoutSearchEditviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MgImageView ivDelete, @NonNull RelativeLayout rightContainer,
      @NonNull MgEditText searchEdit, @NonNull MgImageView searchIcon,
      @NonNull MgLinearLayout timeFilterIcon, @NonNull MgTextView tvCancel) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rightContainer = rightContainer;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.timeFilterIcon = timeFilterIcon;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the XML root element are not turned into LayoutParams for
   * the returned view.
   */
  @NonNull
  public static LayoutSearchEditviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEditviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from the parent
    // while leaving the insertion to the step below. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_search_editview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEditviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so on a break id names the view that failed and
    // later views are never searched. For example, if iv_delete is found but right_container is
    // not, id holds R.id.right_container.
    missingId: {
      id = R.id.iv_delete;
      MgImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.right_container;
      RelativeLayout rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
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

      id = R.id.time_filter_icon;
      MgLinearLayout timeFilterIcon = rootView.findViewById(id);
      if (timeFilterIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MgTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; a different root type
      // throws ClassCastException here.
      return new LayoutSearchEditviewBinding((RelativeLayout) rootView, ivDelete, rightContainer,
          searchEdit, searchIcon, timeFilterIcon, tvCancel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
