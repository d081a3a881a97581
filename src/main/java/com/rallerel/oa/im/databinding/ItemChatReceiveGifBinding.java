/*
 * Binds the item_chat_receive_gif layout to typed fields. inflate builds the tree, and bind finds
 * eight required children by ID, wrapping layout_chat_state in a LayoutChatStateBinding, before
 * the private constructor stores them. Binding either sets every field to a non-null view or
 * throws a NullPointerException naming the first missing ID.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;

public final class ItemChatReceiveGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  /**
   * Declared as a plain FrameLayout, so the fl_wrap_view view in this layout must be a FrameLayout
   * or a subclass, or the lookup's implicit cast fails.
   */
  @NonNull
  public final FrameLayout flWrapView;

  @NonNull
  public final MgImageView ivChatGif;

  @NonNull
  public final MgImageView ivChatHead;

  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  private ItemChatReceiveGifBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull FrameLayout flWrapView,
      @NonNull MgImageView ivChatGif, @NonNull MgImageView ivChatHead,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView tvChatTime,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.ivChatGif = ivChatGif;
    this.ivChatHead = ivChatHead;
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
  public static ItemChatReceiveGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView attaches the root afterwards. Passing
    // true for attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_chat_receive_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveGifBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    // The first null lookup breaks out with id holding that view's ID, and the views after it are
    // never searched.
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
      FrameLayout flWrapView = rootView.findViewById(id);
      if (flWrapView == null) {
        break missingId;
      }

      id = R.id.iv_chat_gif;
      MgImageView ivChatGif = rootView.findViewById(id);
      if (ivChatGif == null) {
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
      // The layout_chat_state subtree is bound before tv_chat_time and tv_nick_name are looked up,
      // so a failure inside it is reported first.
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

      // Every lookup has succeeded at this point. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemChatReceiveGifBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, ivChatGif, ivChatHead, binding_layoutChatState, tvChatTime, tvNickName);
    }
    // Reached only by a break. For example, a layout without iv_chat_gif leaves id at
    // R.id.iv_chat_gif, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
