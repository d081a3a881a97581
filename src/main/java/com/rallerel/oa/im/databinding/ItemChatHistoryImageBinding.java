/*
 * Binds the item_chat_history_image layout: a ConstraintLayout root with a CardView, two
 * MgImageView references and two TextView references beneath it. Both inflate methods end in bind,
 * which resolves the five ids in the order the fields are declared and returns an instance only
 * when none is null; otherwise it throws naming the first missing id.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ItemChatHistoryImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CardView, so the generic findViewById in bind throws ClassCastException at
   * assignment if the view under fl_wrap_view is of another class.
   */
  @NonNull
  public final CardView flWrapView;

  @NonNull
  public final MgImageView ivChatHead;

  @NonNull
  public final MgImageView ivChatImage;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  private ItemChatHistoryImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView flWrapView, @NonNull MgImageView ivChatHead, @NonNull MgImageView ivChatImage,
      @NonNull TextView tvChatTime, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.flWrapView = flWrapView;
    this.ivChatHead = ivChatHead;
    this.ivChatImage = ivChatImage;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the root later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not given to the inflater; attaching happens once via addView and needs parent
    // to be non-null when requested.
    View root = inflater.inflate(R.layout.item_chat_history_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_wrap_view;
      CardView flWrapView = rootView.findViewById(id);
      if (flWrapView == null) {
        break missingId;
      }

      id = R.id.iv_chat_head;
      MgImageView ivChatHead = rootView.findViewById(id);
      if (ivChatHead == null) {
        break missingId;
      }

      // Both image views are required; a layout lacking iv_chat_image fails here even when the
      // head image resolved.
      id = R.id.iv_chat_image;
      MgImageView ivChatImage = rootView.findViewById(id);
      if (ivChatImage == null) {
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

      // The root cast is the last check; a root that is not a ConstraintLayout throws
      // ClassCastException only after all five children were found.
      return new ItemChatHistoryImageBinding((ConstraintLayout) rootView, flWrapView, ivChatHead,
          ivChatImage, tvChatTime, tvNickName);
    }
    // Example: with fl_wrap_view and iv_chat_head present but iv_chat_image absent, id equals
    // iv_chat_image and the last two lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
