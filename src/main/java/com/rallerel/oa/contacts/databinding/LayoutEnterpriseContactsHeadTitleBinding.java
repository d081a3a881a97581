/*
 * Binds the contacts title bar layout: an add icon, a search icon, a title text and a separator
 * under an MgConstraintLayout root. inflate builds the tree and passes its root to bind, which
 * checks each child by id in order. bind returns a binding with every reference set, or throws a
 * NullPointerException naming the first id it could not resolve.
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
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutEnterpriseContactsHeadTitleBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivAdd;

  @NonNull
  public final MgImageView ivSearch;

  /**
   * Same object as the root; bind takes it from a cast of rootView rather than from a lookup.
   */
  @NonNull
  public final MgConstraintLayout layoutTitle;

  /**
   * Typed as plain View, so the separator under R.id.line can be any view class without a cast
   * failing.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MgTextView tvTitle;

  private LayoutEnterpriseContactsHeadTitleBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivAdd, @NonNull MgImageView ivSearch,
      @NonNull MgConstraintLayout layoutTitle, @NonNull View line, @NonNull MgTextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivSearch = ivSearch;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterpriseContactsHeadTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the title root have no parent to resolve against
    // and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterpriseContactsHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView below; inflation itself never attaches, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_enterprise_contacts_head_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterpriseContactsHeadTitleBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check lands on the error path with id still set to the failed lookup.
    missingId: {
      id = R.id.iv_add;
      MgImageView ivAdd = (MgImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_search;
      MgImageView ivSearch = (MgImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // Cast of the root itself, so a root that is not an MgConstraintLayout throws
      // ClassCastException here before line and tv_title are checked.
      MgConstraintLayout layoutTitle = (MgConstraintLayout) rootView;

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MgTextView tvTitle = (MgTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutEnterpriseContactsHeadTitleBinding((MgConstraintLayout) rootView, ivAdd, ivSearch,
          layoutTitle, line, tvTitle);
    }
    // For example, a layout lacking only tv_title passes the three earlier checks, and the message
    // ends with the resource name for tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
