/*
 * Binds the item_chat_receive_file layout to typed fields along the usual path: inflate builds the
 * view tree, and bind resolves each required child before the private constructor stores them.
 * Eleven children are found by ID, and layout_chat_state is wrapped in its own
 * LayoutChatStateBinding. The root is stored twice, as the private rootView returned by getRoot
 * and as the public rootFileItem. Any missing child ends binding with a NullPointerException
 * naming it.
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

public final class ItemChatReceiveFileBinding implements ViewBinding {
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
  public final MgImageView ivFileIcon;

  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the root without
   * getRoot.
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

  private ItemChatReceiveFileBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull MgLinearLayout flWrapView,
      @NonNull MgImageView iconArrow, @NonNull MgImageView ivChatHead,
      @NonNull MgImageView ivFileIcon, @NonNull LayoutChatStateBinding layoutChatState,
      @NonNull ConstraintLayout rootFileItem, @NonNull TextView tvChatTime,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
    this.ivFileIcon = ivFileIcon;
    this.layoutChatState = layoutChatState;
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
  public static ItemChatReceiveFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and attaching is left to addView below. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_chat_receive_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveFileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    // Each null lookup breaks out with id naming that view. Lookups after it are skipped, and only
    // the first gap is reported.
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
      // The nested bind runs before the root cast and the text-view lookups, so a failure inside
      // it surfaces before those steps.
      LayoutChatStateBinding binding_layoutChatState = LayoutChatStateBinding.bind(layoutChatState);

      // The root view itself is the file item container.
      ConstraintLayout rootFileItem = (ConstraintLayout) rootView;

      // The root cast just above has no null check, because rootView was already dereferenced by
      // the lookups. A root of another type fails there with ClassCastException, before this ID
      // and the later ones are searched.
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

      // rootView and rootFileItem receive the same reference, so work done through either field
      // acts on the one root view.
      return new ItemChatReceiveFileBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, iconArrow, ivChatHead, ivFileIcon, binding_layoutChatState, rootFileItem,
          tvChatTime, tvFileName, tvFileSize, tvNickName);
    }
    // Only reached through a break, so id is always the first required ID that findViewById could
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
