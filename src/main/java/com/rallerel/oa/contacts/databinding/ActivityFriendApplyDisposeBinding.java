/*
 * Binds activity_friend_apply_dispose: a confirm button, a remark field, back and user images and
 * a username text under a LinearLayout root. bind checks the five ids in a fixed order and builds
 * the binding only when all of them exist. inflate is just a layout inflation followed by bind.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;

public final class ActivityFriendApplyDisposeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDispose;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityFriendApplyDisposeBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonDispose, @NonNull EditText etRemark, @NonNull ImageView ivBack, @NonNull ImageView ivUser, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.buttonDispose = buttonDispose;
    this.etRemark = etRemark;
    this.ivBack = ivBack;
    this.ivUser = ivUser;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendApplyDisposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendApplyDisposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; the view is not attached during inflation.
    View root = inflater.inflate(R.layout.activity_friend_apply_dispose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendApplyDisposeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order button_dispose, et_remark, iv_back, iv_user, tv_username, and the
    // first one that finds nothing stops the rest.
    missingId: {
      id = R.id.button_dispose;
      TextView buttonDispose = rootView.findViewById(id);
      if (buttonDispose == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Each field is non-null from here on, since every lookup was checked above; the root must
      // still be a LinearLayout for the cast.
      return new ActivityFriendApplyDisposeBinding((LinearLayout) rootView, buttonDispose, etRemark, ivBack, ivUser, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When two views are missing, only the first in lookup order is reported, e.g. button_dispose
    // before tv_username.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
