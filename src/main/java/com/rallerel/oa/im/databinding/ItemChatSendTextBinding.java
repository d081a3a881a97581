/*
 * Connects the item_chat_send_text layout to typed fields, giving a caller direct references to
 * its selection checkbox, mask, wrapper, avatar, nested state block and text views. Calls flow
 * from inflate to bind: inflate produces the view tree, and bind checks nine child ids in
 * sequence. bind either constructs the binding or throws with the readable name of the first id
 * that resolved to null. All references are final and set once, so each binding reflects a single
 * inflated root.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.util.link.HttpTextView;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgRelativeLayout;

/**
 * Because the constructor is private, only bind creates instances, and it does so only when every
 * lookup succeeded.
 */
public final class ItemChatSendTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  @NonNull
  public final MgLinearLayout flWrapView;

  @NonNull
  public final MgImageView iconArrow;

  @NonNull
  public final MgImageView ivChatHead;

  /**
   * A child binding over the layout_chat_state subtree, so the views inside that block are reached
   * through this object.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  /**
   * 聊天内容
   */
  @NonNull
  public final HttpTextView tvChatContent;

  /**
   * 发送时间
   */
  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * Invoked solely from bind with non-null references; it performs no checks of its own.
   */
  private ItemChatSendTextBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull MgLinearLayout flWrapView,
      @NonNull MgImageView iconArrow, @NonNull MgImageView ivChatHead,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull HttpTextView tvChatContent,
      @NonNull TextView tvChatTime, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
    this.layoutChatState = layoutChatState;
    this.tvChatContent = tvChatContent;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root originally given to bind, as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemChatSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only determines the root's layout parameters here; attachToRoot
    // stays false so that attachment is handled explicitly below.
    View root = inflater.inflate(R.layout.item_chat_send_text, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Setting id before every lookup means the break carries the failing id out of the block; for
    // example, if tv_chat_content is absent, six lookups pass and the message names
    // tv_chat_content.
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
      MgLinearLayout flWrapView = rootView.findViewById(id);
      if (flWrapView == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      MgImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.iv_chat_head;
      MgImageView ivChatHead = rootView.findViewById(id);
      if (ivChatHead == null) {
        break missingId;
      }

      id = R.id.layout_chat_state;
      View layoutChatState = rootView.findViewById(id);
      if (layoutChatState == null) {
        break missingId;
      }
      // LayoutChatStateBinding.bind is applied right after its root is found, ahead of the three
      // text-view lookups that follow.
      LayoutChatStateBinding binding_layoutChatState = LayoutChatStateBinding.bind(layoutChatState);

      id = R.id.tv_chat_content;
      HttpTextView tvChatContent = rootView.findViewById(id);
      if (tvChatContent == null) {
        break missingId;
      }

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

      // Only reachable when all nine lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemChatSendTextBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, iconArrow, ivChatHead, binding_layoutChatState, tvChatContent, tvChatTime,
          tvNickName);
    }
    // The numeric id becomes a package:type/entry string so the error message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
