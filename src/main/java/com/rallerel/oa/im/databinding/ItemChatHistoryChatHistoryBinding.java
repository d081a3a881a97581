/*
 * Binds the item_chat_history_chat_history layout, whose ConstraintLayout root carries eleven
 * children: a plain View, an MgLinearLayout, two MgImageView and seven TextView references.
 * Creation goes through inflate, which builds the tree and calls bind, or straight through bind
 * for a tree that already exists. bind resolves the eleven ids one after another, keeping the
 * current id so a failure can report it, and constructs the binding only after all have resolved.
 * Every child field is final and public; the root is private and returned by getRoot as
 * ConstraintLayout.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;

public final class ItemChatHistoryChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only the id must exist; its concrete class in the layout does not
   * matter to bind.
   */
  @NonNull
  public final View chatCardLight;

  @NonNull
  public final MgLinearLayout flWrapView;

  @NonNull
  public final MgImageView iconArrow;

  @NonNull
  public final MgImageView ivChatHead;

  @NonNull
  public final TextView personTitle;

  @NonNull
  public final TextView tvChatTime;

  /**
   * The three history TextViews are separate fields with their own ids; bind checks them in the
   * order 1, 2, 3.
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

  /**
   * Seven parameters share the TextView type, so swapping two of them at the call in bind would
   * still compile yet wire the wrong views to the fields.
   */
  private ItemChatHistoryChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chatCardLight, @NonNull MgLinearLayout flWrapView,
      @NonNull MgImageView iconArrow, @NonNull MgImageView ivChatHead,
      @NonNull TextView personTitle, @NonNull TextView tvChatTime, @NonNull TextView tvHistoryChat1,
      @NonNull TextView tvHistoryChat2, @NonNull TextView tvHistoryChat3,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.chatCardLight = chatCardLight;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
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
  public static ItemChatHistoryChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving layout params to whoever adds the
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; the conditional addView does it instead,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_history_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryChatHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing the exception reports
      // chat_card_light before any later one.
      id = R.id.chat_card_light;
      View chatCardLight = rootView.findViewById(id);
      if (chatCardLight == null) {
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

      // Reached only with all eleven views non-null; the root cast throws ClassCastException if
      // the bound view is not a ConstraintLayout.
      return new ItemChatHistoryChatHistoryBinding((ConstraintLayout) rootView, chatCardLight,
          flWrapView, iconArrow, ivChatHead, personTitle, tvChatTime, tvHistoryChat1, tvHistoryChat2,
          tvHistoryChat3, tvHistoryTitle, tvNickName);
    }
    // Example: if the first ten ids resolve and tv_nick_name does not, id still equals
    // tv_nick_name and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
