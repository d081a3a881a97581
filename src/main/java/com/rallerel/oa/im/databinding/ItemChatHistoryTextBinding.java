/*
 * Binds the item_chat_history_text layout, giving typed access to a ConstraintLayout root, an
 * MgLinearLayout, an MgImageView, an HttpTextView for the content and two TextView references.
 * inflate creates the tree and passes it to bind; bind resolves the five ids in a fixed sequence,
 * remembering the current one so a failure can name it, and builds the binding only when all are
 * present.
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
import com.rallerel.oa.im.util.link.HttpTextView;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;

public final class ItemChatHistoryTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgLinearLayout flWrapView;

  @NonNull
  public final MgImageView ivChatHead;

  /**
   * Declared as HttpTextView rather than TextView, so bind's generic lookup throws
   * ClassCastException if tv_chat_content is a plain TextView in the layout.
   */
  @NonNull
  public final HttpTextView tvChatContent;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * tvChatTime and tvNickName share the TextView type, so swapping them at the call in bind would
   * compile and bind the wrong views.
   */
  private ItemChatHistoryTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgLinearLayout flWrapView, @NonNull MgImageView ivChatHead,
      @NonNull HttpTextView tvChatContent, @NonNull TextView tvChatTime,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.flWrapView = flWrapView;
    this.ivChatHead = ivChatHead;
    this.tvChatContent = tvChatContent;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root has no container layout params until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_chat_history_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_wrap_view;
      MgLinearLayout flWrapView = rootView.findViewById(id);
      if (flWrapView == null) {
        break missingId;
      }

      id = R.id.iv_chat_head;
      MgImageView ivChatHead = rootView.findViewById(id);
      if (ivChatHead == null) {
        break missingId;
      }

      // Checked after the two wrapper views, so when all three are missing the message names
      // fl_wrap_view.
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

      // All five children resolved; the root cast throws ClassCastException if the view is not a
      // ConstraintLayout.
      return new ItemChatHistoryTextBinding((ConstraintLayout) rootView, flWrapView, ivChatHead,
          tvChatContent, tvChatTime, tvNickName);
    }
    // getResourceName yields the package-qualified name of the id that failed, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
