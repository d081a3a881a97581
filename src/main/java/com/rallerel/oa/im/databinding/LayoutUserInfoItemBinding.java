/*
 * Binds the layout_user_info_item tree, rooted in an MgRelativeLayout, to six typed fields: avatar
 * and delete images, a chat checkbox, a content container, and job and name texts. inflate creates
 * the tree and can add it to a parent, then hands it to bind, which resolves each child once by
 * id. A binding exists only if all six are found; the first missing one stops construction with a
 * NullPointerException naming its resource.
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

public final class LayoutUserInfoItemBinding implements ViewBinding {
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

  private LayoutUserInfoItemBinding(@NonNull MgRelativeLayout rootView, @NonNull MgImageView avatar,
      @NonNull CheckBox cbChat, @NonNull LinearLayout contentContainer,
      @NonNull MgImageView ivDelete, @NonNull MgTextView tvJob, @NonNull MgTextView tvName) {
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
  public static LayoutUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the parent for layout parameters only; adding happens below when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.layout_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported. For example, if cb_chat is absent, id still holds R.id.cb_chat when the break
    // jumps to the throw, and the four later views are never searched.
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

      // Reached only when all six lookups succeeded; the root must be an MgRelativeLayout for the
      // cast to succeed.
      return new LayoutUserInfoItemBinding((MgRelativeLayout) rootView, avatar, cbChat,
          contentContainer, ivDelete, tvJob, tvName);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message is
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
