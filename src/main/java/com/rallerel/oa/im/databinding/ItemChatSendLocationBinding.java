/*
 * Connects the item_chat_send_location layout to typed fields, so a caller reaches its child views
 * without repeated lookups. Both inflate overloads build the view tree and then hand its root to
 * bind. bind looks up each required child by id in a fixed order. It either returns an instance
 * holding every reference or throws an exception that names the first id it could not find. Once
 * built, a binding never reassigns its references, so it stays tied to the one root it was bound
 * to.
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

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object exists.
 */
public final class ItemChatSendLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  @NonNull
  public final FrameLayout flWrapView;

  @NonNull
  public final MgImageView ivChatAddress;

  @NonNull
  public final MgImageView ivChatHead;

  /**
   * Holds a nested binding over the layout_chat_state subtree rather than a plain view, so that
   * subtree's children are reached through this object.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  /**
   * 地址信息
   */
  @NonNull
  public final TextView tvChatAddress;

  /**
   * 发送时间
   */
  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * Called only from bind after every lookup has succeeded; it just stores the references it is
   * given.
   */
  private ItemChatSendLocationBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull FrameLayout flWrapView,
      @NonNull MgImageView ivChatAddress, @NonNull MgImageView ivChatHead,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView tvChatAddress,
      @NonNull TextView tvChatTime, @NonNull TextView tvNickName) {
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
    // Returns the same root view that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemChatSendLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add it to a parent if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters for the root; attaching is done by the next step instead.
    View root = inflater.inflate(R.layout.item_chat_send_location, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the missing view; for example,
    // if tv_chat_time is absent, the seven earlier lookups succeed and the message names
    // tv_chat_time.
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
      // LayoutChatStateBinding.bind runs as soon as its root is found, before the three remaining
      // text views are checked.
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

      // Reached only when all nine lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemChatSendLocationBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, ivChatAddress, ivChatHead, binding_layoutChatState, tvChatAddress, tvChatTime,
          tvNickName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch by type must
    // catch that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
