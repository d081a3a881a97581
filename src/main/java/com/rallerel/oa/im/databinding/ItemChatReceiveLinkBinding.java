/*
 * Maps the item_chat_receive_link layout to typed, non-null fields. inflate creates the view tree
 * and calls bind on its root. bind fetches each required child by id, stops at the first one
 * missing, and otherwise builds the binding through the private constructor. The included
 * chat-state view is wrapped in a LayoutChatStateBinding on the way.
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

public final class ItemChatReceiveLinkBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  /**
   * Must be a FrameLayout: the typed findViewById in bind casts the view under fl_wrap_view and
   * throws ClassCastException otherwise.
   */
  @NonNull
  public final FrameLayout flWrapView;

  @NonNull
  public final MgImageView ivChatHead;

  @NonNull
  public final MgImageView ivFileIcon;

  /**
   * Built in bind by passing the view found under layout_chat_state to
   * LayoutChatStateBinding.bind.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * Reachable only through bind, which guarantees none of the arguments is null.
   */
  private ItemChatReceiveLinkBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull FrameLayout flWrapView,
      @NonNull MgImageView ivChatHead, @NonNull MgImageView ivFileIcon,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView tvChatTime,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.ivChatHead = ivChatHead;
    this.ivFileIcon = ivFileIcon;
    this.layoutChatState = layoutChatState;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout parameters are not generated, so its size attributes take
   * effect only once it is added to a parent.
   */
  @NonNull
  public static ItemChatReceiveLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it hands back the layout root, not the parent, and then
   * attaches with addView when asked. With attachToParent true, parent must not be null.
   */
  @NonNull
  public static ItemChatReceiveLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_receive_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight required ids in a fixed order and reports only the first one absent.
   */
  @NonNull
  public static ItemChatReceiveLinkBinding bind(@NonNull View rootView) {
    // Assigned just before each findViewById, so it names the failing view when a break leaves the
    // block.
    int id;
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

      id = R.id.iv_chat_head;
      MgImageView ivChatHead = rootView.findViewById(id);
      if (ivChatHead == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      MgImageView ivFileIcon = rootView.findViewById(id);
      if (ivFileIcon == null) {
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

      // Reached only when every lookup above returned a view. The root is cast here.
      return new ItemChatReceiveLinkBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, ivChatHead, ivFileIcon, binding_layoutChatState, tvChatTime, tvNickName);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
