/*
 * Binds the item_chat_receive_chat_history layout, whose fourteen required children include a
 * checkbox and three numbered history text views, to typed fields. inflate builds the tree from
 * the layout, and bind resolves every child in one pass before the private constructor stores
 * them. The layout_chat_state child is wrapped in a LayoutChatStateBinding along the way. Binding
 * is all-or-nothing: either every field is set to a non-null view, or a NullPointerException names
 * the first ID that could not be found.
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
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgRelativeLayout;

public final class ItemChatReceiveChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  /**
   * Typed only as View, so callers get no subclass methods without casting it themselves.
   */
  @NonNull
  public final View chatCardLight;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  @NonNull
  public final MgLinearLayout flWrapView;

  @NonNull
  public final MgImageView iconArrow;

  @NonNull
  public final MgImageView ivChatHead;

  /**
   * Nested binding built from the layout_chat_state child rather than the child view itself.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  @NonNull
  public final TextView personTitle;

  @NonNull
  public final TextView tvChatTime;

  /**
   * Each history line is its own field with its own lookup in bind. The layout must define
   * tv_history_chat1 through tv_history_chat3, or binding fails at the first one absent.
   */
  @NonNull
  public final TextView tvHistoryChat1;

  @NonNull
  public final TextView tvHistoryChat2;

  @NonNull
  public final TextView tvHistoryChat3;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvNickName;

  private ItemChatReceiveChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChat, @NonNull View chatCardLight,
      @NonNull MgRelativeLayout checkboxMask, @NonNull MgLinearLayout flWrapView,
      @NonNull MgImageView iconArrow, @NonNull MgImageView ivChatHead,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView personTitle,
      @NonNull TextView tvChatTime, @NonNull TextView tvHistoryChat1,
      @NonNull TextView tvHistoryChat2, @NonNull TextView tvHistoryChat3,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.chatCardLight = chatCardLight;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
    this.layoutChatState = layoutChatState;
    this.personTitle = personTitle;
    this.tvChatTime = tvChatTime;
    this.tvHistoryChat1 = tvHistoryChat1;
    this.tvHistoryChat2 = tvHistoryChat2;
    this.tvHistoryChat3 = tvHistoryChat3;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and addView below does the
    // attaching. attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_receive_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveChatHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    // The first null lookup breaks out of this block with id still set to that view's ID. The
    // views after it are never searched, and control drops to the exception below.
    missingId: {
      id = R.id.cb_chat;
      CheckBox cbChat = rootView.findViewById(id);
      if (cbChat == null) {
        break missingId;
      }

      id = R.id.chat_card_light;
      // Found as a plain View, so a view of any type with this ID satisfies the lookup.
      View chatCardLight = rootView.findViewById(id);
      if (chatCardLight == null) {
        break missingId;
      }

      id = R.id.checkbox_mask;
      // findViewById is generic, so if this ID belongs to a view of another class, the assignment
      // throws ClassCastException instead of reaching the null check.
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
      // The nested bind runs mid-sequence, before person_title and the later IDs are looked up, so
      // a failure inside it is reported ahead of any gap among those views.
      LayoutChatStateBinding binding_layoutChatState = LayoutChatStateBinding.bind(layoutChatState);

      id = R.id.person_title;
      TextView personTitle = rootView.findViewById(id);
      if (personTitle == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      TextView tvChatTime = rootView.findViewById(id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tv_history_chat1;
      TextView tvHistoryChat1 = rootView.findViewById(id);
      if (tvHistoryChat1 == null) {
        break missingId;
      }

      id = R.id.tv_history_chat2;
      TextView tvHistoryChat2 = rootView.findViewById(id);
      if (tvHistoryChat2 == null) {
        break missingId;
      }

      id = R.id.tv_history_chat3;
      TextView tvHistoryChat3 = rootView.findViewById(id);
      if (tvHistoryChat3 == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = rootView.findViewById(id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // All fourteen lookups succeeded to get here. Casting the root throws ClassCastException if
      // it is not a ConstraintLayout.
      return new ItemChatReceiveChatHistoryBinding((ConstraintLayout) rootView, cbChat, chatCardLight,
          checkboxMask, flWrapView, iconArrow, ivChatHead, binding_layoutChatState, personTitle,
          tvChatTime, tvHistoryChat1, tvHistoryChat2, tvHistoryChat3, tvHistoryTitle, tvNickName);
    }
    // Only a break reaches this line. If tv_history_chat2 were absent, for example, id would be
    // R.id.tv_history_chat2 and the message would end with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
