/*
 * Binds the item_chat_friend_verify layout, whose root is a LinearLayout holding three TextView
 * children for content, a verify control and a time. The inflate overloads create the tree and
 * pass it to bind; bind resolves the three ids in order and either returns a fully populated
 * binding or throws naming the first missing id, so a returned instance never has a null field.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;

/**
 * Fields are final and set once in the private constructor, so an instance is obtainable only
 * through inflate or bind.
 */
public final class ItemChatFriendVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatContentTv;

  @NonNull
  public final TextView chatVerifyBtn;

  @NonNull
  public final TextView tvChatTime;

  private ItemChatFriendVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatContentTv, @NonNull TextView chatVerifyBtn,
      @NonNull TextView tvChatTime) {
    this.rootView = rootView;
    this.chatContentTv = chatContentTv;
    this.chatVerifyBtn = chatVerifyBtn;
    this.tvChatTime = tvChatTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatFriendVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): detached root, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatFriendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while attaching is left to the addView below so
    // it happens once and only when requested.
    View root = inflater.inflate(R.layout.item_chat_friend_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFriendVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chat_content_tv;
      TextView chatContentTv = rootView.findViewById(id);
      if (chatContentTv == null) {
        break missingId;
      }

      id = R.id.chat_verify_btn;
      TextView chatVerifyBtn = rootView.findViewById(id);
      if (chatVerifyBtn == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      TextView tvChatTime = rootView.findViewById(id);
      if (tvChatTime == null) {
        break missingId;
      }

      // Binding a view that is not a LinearLayout throws ClassCastException here, after all three
      // child lookups have already passed.
      return new ItemChatFriendVerifyBinding((LinearLayout) rootView, chatContentTv, chatVerifyBtn,
          tvChatTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
