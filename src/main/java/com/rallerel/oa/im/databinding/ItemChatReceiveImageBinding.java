/*
 * Gives typed access to the views of the item_chat_receive_image layout. Each inflate overload
 * builds the view tree and hands its root to bind. bind looks up every required child by id and
 * wraps the included chat-state view in its own binding, then passes all of them to the private
 * constructor. The fields are final and assigned once, so a binding keeps pointing at the tree it
 * was built from. Callers reach that tree through getRoot or the public fields.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;

public final class ItemChatReceiveImageBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so a root of any
   * other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  /**
   * The generic findViewById in bind casts whatever sits under fl_wrap_view to CardView, so that
   * view must be a CardView or bind throws ClassCastException.
   */
  @NonNull
  public final CardView flWrapView;

  @NonNull
  public final MgImageView ivChatHead;

  @NonNull
  public final MgImageView ivChatImage;

  /**
   * Holds a nested binding rather than a raw View: bind finds the included view under
   * layout_chat_state and passes it to LayoutChatStateBinding.bind.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ItemChatReceiveImageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChat,
      @NonNull MgRelativeLayout checkboxMask, @NonNull CardView flWrapView,
      @NonNull MgImageView ivChatHead, @NonNull MgImageView ivChatImage,
      @NonNull LayoutChatStateBinding layoutChatState, @NonNull TextView tvChatTime,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.ivChatHead = ivChatHead;
    this.ivChatImage = ivChatImage;
    this.layoutChatState = layoutChatState;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height have nothing to build
   * LayoutParams from until a caller adds the view somewhere.
   */
  @NonNull
  public static ItemChatReceiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root itself, which bind
   * needs. Attaching happens afterwards through addView. A true attachToParent therefore requires
   * a non-null parent.
   */
  @NonNull
  public static ItemChatReceiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_receive_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all eight lookups find a view. Otherwise it stops at the first absent one.
   */
  @NonNull
  public static ItemChatReceiveImageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the id that was missing, for
    // the message after the block.
    int id;
    // Every break leaves this labeled block and falls through to the throw. Only the return inside
    // it skips the error path.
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
      CardView flWrapView = rootView.findViewById(id);
      if (flWrapView == null) {
        break missingId;
      }

      id = R.id.iv_chat_head;
      MgImageView ivChatHead = rootView.findViewById(id);
      if (ivChatHead == null) {
        break missingId;
      }

      id = R.id.iv_chat_image;
      MgImageView ivChatImage = rootView.findViewById(id);
      if (ivChatImage == null) {
        break missingId;
      }

      id = R.id.layout_chat_state;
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

      return new ItemChatReceiveImageBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, ivChatHead, ivChatImage, binding_layoutChatState, tvChatTime, tvNickName);
    }
    // Turns the int id into its package:type/entry resource name, so a missing tv_nick_name is
    // reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
