/*
 * Binds the activity_new_user_info layout, whose root is an MgConstraintLayout, and exposes
 * sixteen of its views, from image and text views to nested layouts, as final fields. inflate
 * creates the tree and hands its root to bind. bind runs one lookup per field in a fixed order and
 * builds the binding only when all sixteen succeed. Because the constructor is private and bind is
 * its only caller, no field of an instance is ever null.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgView;

public final class ActivityNewUserInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed to MgConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout chatActionLl;

  @NonNull
  public final MgFrameLayout content;

  @NonNull
  public final TextView externalAddFriend;

  @NonNull
  public final TextView internalAddFriend;

  @NonNull
  public final MgImageView ivBack;

  @NonNull
  public final MgImageView ivEdit;

  @NonNull
  public final MgImageView ivHead;

  @NonNull
  public final MgView ivMask;

  @NonNull
  public final MgImageView ivSetting;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ConstraintLayout layoutUsername;

  @NonNull
  public final TextView mediaChatButton;

  @NonNull
  public final TextView msgChatButton;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ShapeableImageView userAvatar;

  /**
   * Several parameters share a type, five TextViews and four MgImageViews, so the compiler cannot
   * catch two of them being passed in swapped positions.
   */
  private ActivityNewUserInfoBinding(@NonNull MgConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout chatActionLl,
      @NonNull MgFrameLayout content, @NonNull TextView externalAddFriend,
      @NonNull TextView internalAddFriend, @NonNull MgImageView ivBack,
      @NonNull MgImageView ivEdit, @NonNull MgImageView ivHead, @NonNull MgView ivMask,
      @NonNull MgImageView ivSetting, @NonNull ImageView ivSex,
      @NonNull ConstraintLayout layoutUsername, @NonNull TextView mediaChatButton,
      @NonNull TextView msgChatButton, @NonNull TextView tvUsername,
      @NonNull ShapeableImageView userAvatar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.chatActionLl = chatActionLl;
    this.content = content;
    this.externalAddFriend = externalAddFriend;
    this.internalAddFriend = internalAddFriend;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivHead = ivHead;
    this.ivMask = ivMask;
    this.ivSetting = ivSetting;
    this.ivSex = ivSex;
    this.layoutUsername = layoutUsername;
    this.mediaChatButton = mediaChatButton;
    this.msgChatButton = msgChatButton;
    this.tvUsername = tvUsername;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_user_info, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Sixteen lookups run in declaration order, and each one stops the block on null. For example,
    // if iv_mask is absent, the eight views before it are found, the seven after it are never
    // searched, and the message names iv_mask.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chat_action_ll;
      LinearLayout chatActionLl = rootView.findViewById(id);
      if (chatActionLl == null) {
        break missingId;
      }

      id = R.id.content;
      MgFrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.external_add_friend;
      TextView externalAddFriend = rootView.findViewById(id);
      if (externalAddFriend == null) {
        break missingId;
      }

      id = R.id.internal_add_friend;
      TextView internalAddFriend = rootView.findViewById(id);
      if (internalAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      MgImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      MgImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_head;
      MgImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      // ivMask is typed as MgView, so any view whose class derives from MgView passes this
      // assignment; any other view throws ClassCastException.
      MgView ivMask = rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      MgImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.layout_username;
      // This ConstraintLayout sits inside an MgConstraintLayout root. findViewById searches the
      // whole subtree, not only direct children.
      ConstraintLayout layoutUsername = rootView.findViewById(id);
      if (layoutUsername == null) {
        break missingId;
      }

      id = R.id.media_chat_button;
      TextView mediaChatButton = rootView.findViewById(id);
      if (mediaChatButton == null) {
        break missingId;
      }

      id = R.id.msg_chat_button;
      TextView msgChatButton = rootView.findViewById(id);
      if (msgChatButton == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      // This is the last lookup. Reaching the return below means all sixteen views were found.
      ShapeableImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // The cast requires the root itself to be an MgConstraintLayout; a root of any other class
      // throws ClassCastException.
      return new ActivityNewUserInfoBinding((MgConstraintLayout) rootView, cardView, chatActionLl,
          content, externalAddFriend, internalAddFriend, ivBack, ivEdit, ivHead, ivMask, ivSetting,
          ivSex, layoutUsername, mediaChatButton, msgChatButton, tvUsername, userAvatar);
    }
    // Only reached by a break, so id holds the first id that was not found. getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
