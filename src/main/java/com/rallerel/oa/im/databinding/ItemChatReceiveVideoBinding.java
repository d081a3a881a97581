/*
 * Gives typed, non-null references to the views of the item_chat_receive_video row layout. Both
 * inflate overloads inflate that layout and pass its root to bind, which can also wrap a tree
 * inflated elsewhere. bind resolves ten IDs, wraps the chat-state subtree in a
 * LayoutChatStateBinding and passes everything to the private constructor. The result is
 * immutable, and getRoot returns the ConstraintLayout at the top of the tree.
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

public final class ItemChatReceiveVideoBinding implements ViewBinding {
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
  public final MgImageView ivStart;

  /**
   * This is a nested binding rather than a view, so its inner views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVideoInvalid;

  private ItemChatReceiveVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull CardView flWrapView,
      @NonNull MgImageView ivChatHead, @NonNull MgImageView ivChatImage, @NonNull MgImageView ivStart,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView tvChatTime,
      @NonNull TextView tvNickName, @NonNull TextView tvVideoInvalid) {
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
    this.tvVideoInvalid = tvVideoInvalid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no LayoutParams for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching LayoutParams for the root, while false
    // keeps it from attaching. Inflating with true would return the parent instead of the row
    // root.
    View root = inflater.inflate(R.layout.item_chat_receive_video, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveVideoBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a break leaves id at the first view missing in this
    // order. The success path returns inside the block, so the code after the block runs only on
    // failure.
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

      id = R.id.tv_video_invalid;
      TextView tvVideoInvalid = rootView.findViewById(id);
      if (tvVideoInvalid == null) {
        break missingId;
      }

      return new ItemChatReceiveVideoBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, ivChatHead, ivChatImage, ivStart, binding_layoutChatState, tvChatTime,
          tvNickName, tvVideoInvalid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_video_invalid leaves id at R.id.tv_video_invalid, and the
    // message ends in ":id/tv_video_invalid" because getResourceName returns package:type/entry.
    // No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
