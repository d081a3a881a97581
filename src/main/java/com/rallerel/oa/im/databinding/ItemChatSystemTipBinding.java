/*
 * Connects the item_chat_system_tip layout to typed fields for its content and time text views,
 * with a LinearLayout as the root. inflate builds the tree and delegates to bind. bind checks the
 * two ids in order and throws, naming the first one missing.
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
 * The constructor is private, so bind is the only way to get an instance, and both text fields are
 * then non-null.
 */
public final class ItemChatSystemTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 聊天内容
   */
  @NonNull
  public final TextView chatContentTv;

  @NonNull
  public final TextView tvChatTime;

  private ItemChatSystemTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatContentTv, @NonNull TextView tvChatTime) {
    this.rootView = rootView;
    this.chatContentTv = chatContentTv;
    this.tvChatTime = tvChatTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSystemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSystemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only sets layout parameters; with attachToParent
    // true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_system_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSystemTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If chat_content_tv is missing, id still holds it at the break, so the message names it and
    // tv_chat_time is never looked up.
    missingId: {
      id = R.id.chat_content_tv;
      TextView chatContentTv = rootView.findViewById(id);
      if (chatContentTv == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      TextView tvChatTime = rootView.findViewById(id);
      if (tvChatTime == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ItemChatSystemTipBinding((LinearLayout) rootView, chatContentTv, tvChatTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
