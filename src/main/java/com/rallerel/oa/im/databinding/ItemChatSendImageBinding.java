/*
 * Holds the eight required IDs of the item_chat_send_image row, with flWrapView typed as CardView
 * and the chat-state subtree as a nested LayoutChatStateBinding. Callers either inflate the layout
 * through one of the inflate overloads or bind an existing tree; both routes run bind. bind
 * resolves each ID once, fails fast on the first missing one and hands the results to the private
 * constructor, so later access is a plain field read.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;

public final class ItemChatSendImageBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind has already cast it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  @NonNull
  public final CardView flWrapView;

  @NonNull
  public final MgImageView ivChatHead;

  @NonNull
  public final MgImageView ivChatImage;

  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  private ItemChatSendImageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull CardView flWrapView,
      @NonNull MgImageView ivChatHead, @NonNull MgImageView ivChatImage,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView tvChatTime,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.ivChatHead = ivChatHead;
    this.ivChatImage = ivChatImage;
    this.layoutChatState = layoutChatState;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSendImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached, with its root lacking parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so the value passed to bind is always
    // the row root even when a parent is given.
    View root = inflater.inflate(R.layout.item_chat_send_image, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendImageBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets a single throw after the block report whichever view was
    // missing first; the return inside the block skips that throw.
    missingId: {
      id = R.id.cb_chat;
      CheckBox cbChat = rootView.findViewById(id);
      if (cbChat == null) {
        break missingId;
      }

      id = R.id.checkbox_mask;
      MgRelativeLayout checkboxMask = rootView.findViewById(id);
      if (checkboxMask == null) {
        break missingId;
      }

      id = R.id.fl_wrap_view;
      CardView flWrapView = rootView.findViewById(id);
      if (flWrapView == null) {
        break missingId;
      }

      id = R.id.iv_chat_head;
      MgImageView ivChatHead = rootView.findViewById(id);
      if (ivChatHead == null) {
        break missingId;
      }

      id = R.id.iv_chat_image;
      MgImageView ivChatImage = rootView.findViewById(id);
      if (ivChatImage == null) {
        break missingId;
      }

      id = R.id.layout_chat_state;
      View layoutChatState = rootView.findViewById(id);
      if (layoutChatState == null) {
        break missingId;
      }
      // The nested bind checks the chat-state subtree's own required views and may throw before
      // tv_chat_time is looked up.
      LayoutChatStateBinding binding_layoutChatState = LayoutChatStateBinding.bind(layoutChatState);

      id = R.id.tv_chat_time;
      TextView tvChatTime = rootView.findViewById(id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemChatSendImageBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, ivChatHead, ivChatImage, binding_layoutChatState, tvChatTime, tvNickName);
    }
    // With tv_nick_name absent, seven lookups succeed and id keeps R.id.tv_nick_name, so
    // getResourceName returns a package:id/tv_nick_name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
