/*
 * Wraps the item_chat_send_file row layout in an object holding its twelve required IDs, including
 * the file icon, name and size views and the fileItem FrameLayout. Inflation and binding are
 * split: the inflate overloads create the tree and call bind. bind alone resolves the IDs, nests a
 * LayoutChatStateBinding for the chat-state subtree and builds the instance. A missing view makes
 * bind throw, so no field of a returned instance is ever null.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;

public final class ItemChatSendFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  @NonNull
  public final FrameLayout fileItem;

  /**
   * Here flWrapView is a plain LinearLayout, while the image and voice rows bind fl_wrap_view as
   * CardView and MgLinearLayout. The local type in bind must match this layout's XML, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout flWrapView;

  @NonNull
  public final MgImageView iconArrow;

  @NonNull
  public final MgImageView ivChatHead;

  @NonNull
  public final MgImageView ivFileIcon;

  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvNickName;

  private ItemChatSendFileBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull FrameLayout fileItem,
      @NonNull LinearLayout flWrapView, @NonNull MgImageView iconArrow,
      @NonNull MgImageView ivChatHead, @NonNull MgImageView ivFileIcon,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView tvChatTime,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.fileItem = fileItem;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
    this.ivFileIcon = ivFileIcon;
    this.layoutChatState = layoutChatState;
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
  public static ItemChatSendFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; it can be attached later through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent yields LayoutParams matching that parent's type, and keeping attach false
    // makes the inflater return the row root rather than the parent.
    View root = inflater.inflate(R.layout.item_chat_send_file, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendFileBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks to the throw after this block. Because id is set before each lookup,
    // the error names the first view absent in this order, not all absent views.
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

      id = R.id.file_item;
      // A view of the wrong type with this ID would throw ClassCastException at this assignment
      // rather than take the missing-view path.
      FrameLayout fileItem = rootView.findViewById(id);
      if (fileItem == null) {
        break missingId;
      }

      id = R.id.fl_wrap_view;
      LinearLayout flWrapView = rootView.findViewById(id);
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

      id = R.id.layout_chat_state;
      View layoutChatState = rootView.findViewById(id);
      if (layoutChatState == null) {
        break missingId;
      }
      // The nested bind repeats the same pattern on the chat-state subtree and throws on its own
      // missing views.
      LayoutChatStateBinding binding_layoutChatState = LayoutChatStateBinding.bind(layoutChatState);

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

      // Casting the root to ConstraintLayout fails with ClassCastException for any other root
      // type.
      return new ItemChatSendFileBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          fileItem, flWrapView, iconArrow, ivChatHead, ivFileIcon, binding_layoutChatState,
          tvChatTime, tvFileName, tvFileSize, tvNickName);
    }
    // For example, if tv_file_size is absent, ten lookups pass, id stays R.id.tv_file_size, and
    // the message reads "Missing required view with ID: <package>:id/tv_file_size".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
