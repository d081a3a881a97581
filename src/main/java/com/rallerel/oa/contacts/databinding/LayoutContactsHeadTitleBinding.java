/*
 * Binds the head title layout: an add icon, a search icon, a title text and a divider under a
 * constraint-layout root. bind looks up these four children by id in that order and stops at the
 * first absent one with a NullPointerException naming it. It reuses the root itself as
 * layoutTitle.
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

public final class LayoutContactsHeadTitleBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivAdd;

  @NonNull
  public final MgImageView ivSearch;

  /**
   * The same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final MgConstraintLayout layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final MgTextView tvTitle;

  private LayoutContactsHeadTitleBinding(@NonNull MgConstraintLayout rootView,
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
  public static LayoutContactsHeadTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only for layout params, and addView attaches afterwards. If
   * attachToParent is true and parent is null, addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutContactsHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contacts_head_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactsHeadTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_add;
      MgImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_search;
      MgImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // The root itself serves as layoutTitle, so there is nothing to null-check. A root of
      // another type fails here with ClassCastException before the divider and tv_title are
      // checked.
      MgConstraintLayout layoutTitle = (MgConstraintLayout) rootView;

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MgTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutContactsHeadTitleBinding((MgConstraintLayout) rootView, ivAdd, ivSearch,
          layoutTitle, line, tvTitle);
    }
    // If the search icon is absent, id holds R.id.iv_search at this point and the message ends in
    // id/iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
