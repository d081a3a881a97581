/*
 * Connects the item_chat_send_voice layout to typed fields for its checkbox, mask, wrapper, arrow,
 * avatar, voice animation image, nested state block and three text views. The inflate overloads
 * create the tree and pass it to bind. bind checks ten child ids one after another. It builds the
 * binding only if every check passes; otherwise it throws with the name of the first id that was
 * not found. References are final and assigned once, so a binding is tied to one inflated root.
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

/**
 * Since the constructor is private, bind is the only factory, and every field of a returned
 * binding is non-null.
 */
public final class ItemChatSendVoiceBinding implements ViewBinding {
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
   * A plain ImageView, unlike the other images in this layout; code that expects the app's own
   * image widget must not assume that type here.
   */
  @NonNull
  public final ImageView ivVoiceAnim;

  /**
   * Wraps the layout_chat_state subtree in its own binding, through which that block's views are
   * reached.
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
   * 语音时间
   */
  @NonNull
  public final TextView tvVoiceTime;

  /**
   * Stores references that bind has already confirmed are present; it does nothing else.
   */
  private ItemChatSendVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull MgLinearLayout flWrapView,
      @NonNull MgImageView iconArrow, @NonNull MgImageView ivChatHead, @NonNull ImageView ivVoiceAnim,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView tvChatTime,
      @NonNull TextView tvNickName, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
    this.ivVoiceAnim = ivVoiceAnim;
    this.layoutChatState = layoutChatState;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root view bind received, as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemChatSendVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters; attachToRoot stays false so that
    // attachment happens in the explicit step below.
    View root = inflater.inflate(R.layout.item_chat_send_voice, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendVoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned ahead of each lookup, so the break reports the view that failed; for example,
    // if tv_voice_time is absent, nine lookups succeed first and the message names tv_voice_time.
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

      id = R.id.iv_voice_anim;
      ImageView ivVoiceAnim = rootView.findViewById(id);
      if (ivVoiceAnim == null) {
        break missingId;
      }

      id = R.id.layout_chat_state;
      View layoutChatState = rootView.findViewById(id);
      if (layoutChatState == null) {
        break missingId;
      }
      // The nested binding is constructed immediately, before the three text views after it are
      // checked.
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

      // Only reached when all ten lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemChatSendVoiceBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, iconArrow, ivChatHead, ivVoiceAnim, binding_layoutChatState, tvChatTime,
          tvNickName, tvVoiceTime);
    }
    // Turns the id into a readable package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported with a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
