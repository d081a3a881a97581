/*
 * Connects the item_chat_send_reply layout to typed fields for its checkbox, mask, wrapper, arrow,
 * avatar, nested state block and text views, including a quote line and an HttpTextView for
 * content. The inflate overloads create the view tree and then delegate to bind. bind resolves the
 * ten required children in a fixed order. It returns a fully populated instance, or throws with
 * the resource name of the first child it could not find. Fields are final and assigned once, so a
 * binding belongs to exactly one inflated root.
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
 * The only way to obtain an instance is bind, because the constructor is private; this guarantees
 * that no field is null.
 */
public final class ItemChatSendReplyBinding implements ViewBinding {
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
   * Wraps the layout_chat_state subtree in its own binding so that its inner views are reached
   * through that object.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  /**
   * 聊天内容
   */
  @NonNull
  public final HttpTextView tvChatContent;

  @NonNull
  public final TextView tvChatQuote;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * Receives only references that bind has already checked for null, and stores them without
   * further work.
   */
  private ItemChatSendReplyBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull MgLinearLayout flWrapView,
      @NonNull MgImageView iconArrow, @NonNull MgImageView ivChatHead,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull HttpTextView tvChatContent,
      @NonNull TextView tvChatQuote, @NonNull TextView tvChatTime, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
    this.layoutChatState = layoutChatState;
    this.tvChatContent = tvChatContent;
    this.tvChatQuote = tvChatQuote;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the root passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemChatSendReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout parameters
    // while leaving attachment to the branch below.
    View root = inflater.inflate(R.layout.item_chat_send_reply, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so a break reports that exact view; for
    // example, if tv_chat_quote is missing, seven lookups succeed first and the exception names
    // tv_chat_quote.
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
      // The nested binding is created immediately, before tv_chat_content and the later text views
      // are looked up.
      LayoutChatStateBinding binding_layoutChatState = LayoutChatStateBinding.bind(layoutChatState);

      id = R.id.tv_chat_content;
      HttpTextView tvChatContent = rootView.findViewById(id);
      if (tvChatContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_quote;
      TextView tvChatQuote = rootView.findViewById(id);
      if (tvChatQuote == null) {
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

      // Runs only after all ten lookups return non-null; the root must itself be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ItemChatSendReplyBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, iconArrow, ivChatHead, binding_layoutChatState, tvChatContent, tvChatQuote,
          tvChatTime, tvNickName);
    }
    // Converts the id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException rather than a layout-specific exception
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
