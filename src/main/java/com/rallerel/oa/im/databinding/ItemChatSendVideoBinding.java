/*
 * Connects the item_chat_send_video layout to typed fields: a checkbox, mask, a CardView wrapper,
 * avatar, image, start icon, nested state block and two text views. inflate builds the tree and
 * hands it to bind, which checks nine child ids in order. bind returns a complete binding or
 * throws naming the first missing id. The references are final and set once, so each binding
 * serves exactly one root view.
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

/**
 * Only bind can create instances, because the constructor is private, so any existing binding has
 * every field set.
 */
public final class ItemChatSendVideoBinding implements ViewBinding {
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

  /**
   * 图片
   */
  @NonNull
  public final MgImageView ivChatImage;

  @NonNull
  public final MgImageView ivStart;

  /**
   * Nested binding for the layout_chat_state subtree; views inside it are reached through this
   * object rather than directly.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  /**
   * 发送时间
   */
  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * Accepts only the references bind has verified and simply stores them.
   */
  private ItemChatSendVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull CardView flWrapView,
      @NonNull MgImageView ivChatHead, @NonNull MgImageView ivChatImage, @NonNull MgImageView ivStart,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView tvChatTime,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.ivChatHead = ivChatHead;
    this.ivChatImage = ivChatImage;
    this.ivStart = ivStart;
    this.layoutChatState = layoutChatState;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemChatSendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the resulting root has no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout parameters; the explicit
    // addView below decides attachment.
    View root = inflater.inflate(R.layout.item_chat_send_video, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is updated before each lookup, a null result breaks out with that id; for
    // example, if iv_start is missing, the first five lookups succeed and the message names
    // iv_start.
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

      id = R.id.iv_start;
      MgImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.layout_chat_state;
      View layoutChatState = rootView.findViewById(id);
      if (layoutChatState == null) {
        break missingId;
      }
      // The state binding is built right away, before tv_chat_time and tv_nick_name are checked.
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

      // Reached only when all nine views were found; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new ItemChatSendVideoBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, ivChatHead, ivChatImage, ivStart, binding_layoutChatState, tvChatTime,
          tvNickName);
    }
    // Resolves the id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
