/*
 * Connects the item_chat_receive_location layout to typed fields. inflate creates the tree from
 * that layout and calls bind on the root. bind then finds nine required children by id, turns the
 * included chat-state view into its own binding, and constructs the result. A missing view makes
 * bind throw instead of returning a partial binding, so every field of a constructed instance is
 * non-null.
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

public final class ItemChatReceiveLocationBinding implements ViewBinding {
  /**
   * The layout's root. getRoot exposes it, and bind requires the root to be a ConstraintLayout
   * because of its cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  /**
   * Declared as FrameLayout, so the view under fl_wrap_view must be one or the typed lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout flWrapView;

  @NonNull
  public final MgImageView ivChatAddress;

  @NonNull
  public final MgImageView ivChatHead;

  /**
   * Not the raw included view but a LayoutChatStateBinding made from it in bind.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  @NonNull
  public final TextView tvChatAddress;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private constructor: only bind creates instances, and it does so only after all nine views
   * were found.
   */
  private ItemChatReceiveLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChat, @NonNull MgRelativeLayout checkboxMask,
      @NonNull FrameLayout flWrapView, @NonNull MgImageView ivChatAddress,
      @NonNull MgImageView ivChatHead, @NonNull LayoutChatStateBinding layoutChatState,
      @NonNull TextView tvChatAddress, @NonNull TextView tvChatTime,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.ivChatAddress = ivChatAddress;
    this.ivChatHead = ivChatHead;
    this.layoutChatState = layoutChatState;
    this.tvChatAddress = tvChatAddress;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the inflated root gets no LayoutParams from its layout attributes
   * until it is added to a container.
   */
  @NonNull
  public static ItemChatReceiveLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the inflater returns the layout root for bind. Attaching is done
   * separately with addView and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemChatReceiveLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_receive_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in alphabetical id order and stops at the first missing one. If both
   * iv_chat_address and tv_chat_address are absent, only iv_chat_address is reported.
   */
  @NonNull
  public static ItemChatReceiveLocationBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so once a break exits the block it holds the missing view's id.
    int id;
    // Each break jumps past the return to the error code after this labeled block.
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

      id = R.id.iv_chat_address;
      MgImageView ivChatAddress = rootView.findViewById(id);
      if (ivChatAddress == null) {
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
      LayoutChatStateBinding binding_layoutChatState = LayoutChatStateBinding.bind(layoutChatState);

      id = R.id.tv_chat_address;
      TextView tvChatAddress = rootView.findViewById(id);
      if (tvChatAddress == null) {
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

      // Only reached when all nine lookups succeeded.
      return new ItemChatReceiveLocationBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, ivChatAddress, ivChatHead, binding_layoutChatState, tvChatAddress, tvChatTime,
          tvNickName);
    }
    // Converts the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
