/*
 * Binds the item_chat_receive_voice row layout to final fields. Eleven IDs are resolved once in
 * bind, the chat-state subtree is wrapped in its own LayoutChatStateBinding, and the constructor
 * only stores the results. Callers either use one of the inflate overloads, which always end in
 * bind, or call bind on a tree they already hold. getRoot exposes the top ConstraintLayout, while
 * ivUnread and ivVoiceAnim are plain ImageViews rather than the MgImageView type used by the other
 * image fields.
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
import com.rallerel.oa.ui.widget.MgRelativeLayout;

public final class ItemChatReceiveVoiceBinding implements ViewBinding {
  /**
   * Private because ViewBinding exposes it through getRoot, and typed as ConstraintLayout because
   * bind casts the root to that class.
   */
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

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final ImageView ivVoiceAnim;

  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVoiceTime;

  private ItemChatReceiveVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull MgLinearLayout flWrapView,
      @NonNull MgImageView iconArrow, @NonNull MgImageView ivChatHead, @NonNull ImageView ivUnread,
      @NonNull ImageView ivVoiceAnim, @NonNull LayoutChatStateBinding layoutChatState,
      @NonNull TextView tvChatTime, @NonNull TextView tvNickName, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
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
  public static ItemChatReceiveVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, which leaves the caller to add
    // getRoot() to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here: the inflater only reads parent for LayoutParams, and
    // the attach step below keeps the returned view the row root.
    View root = inflater.inflate(R.layout.item_chat_receive_voice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveVoiceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null check into a jump to the error code after the block.
    // Lookup order matters only for which missing ID is reported first.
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
      // Looked up as a plain View because only its subtree is needed; the nested bind may itself
      // throw for IDs missing inside that subtree.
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

      id = R.id.tv_voice_time;
      TextView tvVoiceTime = rootView.findViewById(id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though all
      // child views were found.
      return new ItemChatReceiveVoiceBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, iconArrow, ivChatHead, ivUnread, ivVoiceAnim, binding_layoutChatState,
          tvChatTime, tvNickName, tvVoiceTime);
    }
    // Reached only after a break, with id still holding the failing lookup. For example, when
    // iv_voice_anim is absent, id is R.id.iv_voice_anim and the name reads
    // "<package>:id/iv_voice_anim".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
