/*
 * Binds the item_chat_receive_text layout to typed fields, including the views of an embedded card
 * section. inflate builds the tree and passes its root to bind. bind fetches thirteen required
 * children by id in a fixed order and wraps the included chat-state view in its own binding. It
 * creates the instance through the private constructor only if every lookup succeeds, and
 * otherwise throws naming the first missing id.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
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

public final class ItemChatReceiveTextBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the root it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  /**
   * Typed as plain View, so any view class under divider_center satisfies bind.
   */
  @NonNull
  public final View dividerCenter;

  @NonNull
  public final MgLinearLayout flWrapView;

  @NonNull
  public final MgImageView iconArrow;

  @NonNull
  public final MgImageView ivChatHead;

  /**
   * The view found under layout_chat_state, turned into a LayoutChatStateBinding in bind.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  /**
   * Required like every other field: findViewById finds views whatever their visibility, so a
   * hidden card still satisfies bind, but removing it from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout layoutOaCard;

  /**
   * bind looks this up as HttpTextView, so the view under tv_chat_content must be of that class.
   */
  @NonNull
  public final HttpTextView tvChatContent;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOaCardGet;

  @NonNull
  public final TextView tvOaCardReply;

  /**
   * Private, so instances exist only after bind has found all thirteen views.
   */
  private ItemChatReceiveTextBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull View dividerCenter,
      @NonNull MgLinearLayout flWrapView, @NonNull MgImageView iconArrow,
      @NonNull MgImageView ivChatHead, @NonNull LayoutChatStateBinding layoutChatState,
      @NonNull RelativeLayout layoutOaCard, @NonNull HttpTextView tvChatContent,
      @NonNull TextView tvChatTime, @NonNull TextView tvNickName, @NonNull TextView tvOaCardGet,
      @NonNull TextView tvOaCardReply) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.dividerCenter = dividerCenter;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
    this.layoutChatState = layoutChatState;
    this.layoutOaCard = layoutOaCard;
    this.tvChatContent = tvChatContent;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
    this.tvOaCardGet = tvOaCardGet;
    this.tvOaCardReply = tvOaCardReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no LayoutParams from its size attributes until
   * it is added to a container.
   */
  @NonNull
  public static ItemChatReceiveTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, so the inflater returns the layout root for bind. When
   * attachToParent is true, parent.addView attaches it, which requires a non-null parent.
   */
  @NonNull
  public static ItemChatReceiveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_receive_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids alphabetically and reports only the first one absent. If tv_oa_card_get and
   * tv_oa_card_reply are both missing, the message names tv_oa_card_get.
   */
  @NonNull
  public static ItemChatReceiveTextBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the view that was not found.
    int id;
    // Breaking out of this labeled block bypasses the return and leads straight to the throw.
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

      id = R.id.divider_center;
      View dividerCenter = rootView.findViewById(id);
      if (dividerCenter == null) {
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
      LayoutChatStateBinding binding_layoutChatState = LayoutChatStateBinding.bind(layoutChatState);

      id = R.id.layout_oa_card;
      RelativeLayout layoutOaCard = rootView.findViewById(id);
      if (layoutOaCard == null) {
        break missingId;
      }

      id = R.id.tv_chat_content;
      HttpTextView tvChatContent = rootView.findViewById(id);
      if (tvChatContent == null) {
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

      id = R.id.tv_oa_card_get;
      TextView tvOaCardGet = rootView.findViewById(id);
      if (tvOaCardGet == null) {
        break missingId;
      }

      id = R.id.tv_oa_card_reply;
      TextView tvOaCardReply = rootView.findViewById(id);
      if (tvOaCardReply == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned a view.
      return new ItemChatReceiveTextBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          dividerCenter, flWrapView, iconArrow, ivChatHead, binding_layoutChatState, layoutOaCard,
          tvChatContent, tvChatTime, tvNickName, tvOaCardGet, tvOaCardReply);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, matching the NonNull annotations on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
