/*
 * Wraps an inflated row layout that holds an avatar image, a check box, a content container, a
 * delete icon and two text views, so callers reach them through final fields instead of repeated
 * lookups. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated view to bind. Both paths end in bind, which resolves each child by id and fails
 * fast when one is absent. The root must be an MgRelativeLayout, because bind casts it to that
 * type.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class ItemRtcSelectBinding implements ViewBinding {
  @NonNull
  private final MgRelativeLayout rootView;

  @NonNull
  public final MgImageView avatar;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final MgImageView ivDelete;

  @NonNull
  public final MgTextView tvJob;

  @NonNull
  public final MgTextView tvName;

  private ItemRtcSelectBinding(@NonNull MgRelativeLayout rootView,
      @NonNull MgImageView avatar, @NonNull CheckBox cbChat,
      @NonNull LinearLayout contentContainer, @NonNull MgImageView ivDelete,
      @NonNull MgTextView tvJob, @NonNull MgTextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cbChat = cbChat;
    this.contentContainer = contentContainer;
    this.ivDelete = ivDelete;
    this.tvJob = tvJob;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRtcSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRtcSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // parent without adding the view. The add is done manually just below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_rtc_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRtcSelectBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup leaves this block at the first null, with id still set to the missing view, so
    // the constructor runs only when all six views are found.
    missingId: {
      id = R.id.avatar;
      MgImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cb_chat;
      CheckBox cbChat = rootView.findViewById(id);
      if (cbChat == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      MgImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_job;
      MgTextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MgTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not an MgRelativeLayout fails here with a ClassCastException, not with the
      // missing-view exception.
      return new ItemRtcSelectBinding((MgRelativeLayout) rootView, avatar, cbChat, contentContainer,
          ivDelete, tvJob, tvName);
    }
    // getResourceName turns the numeric id into its resource name, so a missing check box is
    // reported by the name of cb_chat rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
