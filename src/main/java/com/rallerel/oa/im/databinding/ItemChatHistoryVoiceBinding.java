/*
 * Binds the item_chat_history_voice layout to typed fields along the same inflate-then-bind path.
 * inflate builds the tree, and bind resolves ten required children by ID before the private
 * constructor stores them. The layout_chat_state child is not kept as a raw view; it is wrapped in
 * its own LayoutChatStateBinding, so its inner views are reached through layoutChatState. Any
 * missing child stops binding with a NullPointerException that names it.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;

public final class ItemChatHistoryVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgLinearLayout flWrapView;

  @NonNull
  public final MgImageView iconArrow;

  @NonNull
  public final MgImageView ivChatHead;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final ImageView ivVoiceAnim;

  /**
   * Holds the nested binding built from the layout_chat_state child, not the child view itself.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVoiceTime;

  private ItemChatHistoryVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgLinearLayout flWrapView, @NonNull MgImageView iconArrow,
      @NonNull MgImageView ivChatHead, @NonNull ImageView ivUnread, @NonNull ImageView ivVoiceAnim,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView tvChatTime,
      @NonNull TextView tvNickName, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
    this.ivUnread = ivUnread;
    this.ivVoiceAnim = ivVoiceAnim;
    this.layoutChatState = layoutChatState;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView does the attaching. attachToParent
    // set to true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_chat_history_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    // Lookups run in field order, and the first one that returns null leaves through break with id
    // set to that view's ID. Later views go unchecked, so the error names only the first gap even
    // if several views are absent.
    missingId: {
      id = R.id.cb_chat;
      CheckBox cbChat = rootView.findViewById(id);
      if (cbChat == null) {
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

      id = R.id.iv_unread;
      ImageView ivUnread = rootView.findViewById(id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.iv_voice_anim;
      ImageView ivVoiceAnim = rootView.findViewById(id);
      if (ivVoiceAnim == null) {
        break missingId;
      }

      id = R.id.layout_chat_state;
      // Taken as a plain View because only its subtree is needed, and that subtree is handed on
      // whole.
      View layoutChatState = rootView.findViewById(id);
      if (layoutChatState == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside it surfaces before
      // tv_chat_time, tv_nick_name or tv_voice_time are checked.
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

      id = R.id.tv_voice_time;
      TextView tvVoiceTime = rootView.findViewById(id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      // Reaching this return means all ten lookups found a view. The root cast throws
      // ClassCastException for a root of another type.
      return new ItemChatHistoryVoiceBinding((ConstraintLayout) rootView, cbChat, flWrapView,
          iconArrow, ivChatHead, ivUnread, ivVoiceAnim, binding_layoutChatState, tvChatTime,
          tvNickName, tvVoiceTime);
    }
    // Only reached through a break, so id always holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
