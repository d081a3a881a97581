/*
 * Binds the item_chat_history_file layout to nine public fields beside its ConstraintLayout root:
 * an MgLinearLayout, three MgImageView references, four TextView references and rootFileItem.
 * inflate builds the tree and calls bind; bind looks up each child by id in a fixed order and
 * throws with the resource name of the first one missing. rootFileItem is not looked up at all: it
 * is the root itself, so it and getRoot return the same object.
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

public final class ItemChatHistoryFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgLinearLayout flWrapView;

  @NonNull
  public final MgImageView iconArrow;

  @NonNull
  public final MgImageView ivChatHead;

  @NonNull
  public final MgImageView ivFileIcon;

  /**
   * Holds the same ConstraintLayout as rootView, exposing the root under a public field.
   */
  @NonNull
  public final ConstraintLayout rootFileItem;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvNickName;

  private ItemChatHistoryFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgLinearLayout flWrapView, @NonNull MgImageView iconArrow,
      @NonNull MgImageView ivChatHead, @NonNull MgImageView ivFileIcon,
      @NonNull ConstraintLayout rootFileItem, @NonNull TextView tvChatTime,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
    this.ivFileIcon = ivFileIcon;
    this.rootFileItem = rootFileItem;
    this.tvChatTime = tvChatTime;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent below only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_history_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names when more than one is
      // missing; fl_wrap_view is reported first.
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

      id = R.id.iv_file_icon;
      MgImageView ivFileIcon = rootView.findViewById(id);
      if (ivFileIcon == null) {
        break missingId;
      }

      // No findViewById and no null check here, since the root view itself serves as rootFileItem;
      // a root that is not a ConstraintLayout throws ClassCastException at this cast, before the
      // later lookups run.
      ConstraintLayout rootFileItem = (ConstraintLayout) rootView;

      id = R.id.tv_chat_time;
      TextView tvChatTime = rootView.findViewById(id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object passed as rootFileItem.
      return new ItemChatHistoryFileBinding((ConstraintLayout) rootView, flWrapView, iconArrow, ivChatHead, ivFileIcon, rootFileItem, tvChatTime, tvFileName, tvFileSize, tvNickName);
    }
    // id still names the lookup that failed; for example, if tv_file_size is missing, the
    // tv_nick_name lookup never runs and tv_file_size appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
