/*
 * Holds typed references to the views of the item_chat_receive_reply layout. inflate builds the
 * tree and passes its root to bind. bind fetches ten required children by id, checking each before
 * moving on. It then wraps the included chat-state view in its own binding and hands everything to
 * the private constructor. When any child is absent, bind throws and no instance is created.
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
import com.rallerel.oa.im.util.link.HttpTextView;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgRelativeLayout;

public final class ItemChatReceiveReplyBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to ConstraintLayout, so the layout root must
   * be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final MgRelativeLayout checkboxMask;

  /**
   * The typed lookup in bind casts the view under fl_wrap_view to MgLinearLayout, so another class
   * there causes ClassCastException.
   */
  @NonNull
  public final MgLinearLayout flWrapView;

  @NonNull
  public final MgImageView iconArrow;

  @NonNull
  public final MgImageView ivChatHead;

  /**
   * A nested binding produced by LayoutChatStateBinding.bind from the view found under
   * layout_chat_state.
   */
  @NonNull
  public final LayoutChatStateBinding layoutChatState;

  /**
   * The view under tv_chat_content must be an HttpTextView, since bind looks it up with that type.
   */
  @NonNull
  public final HttpTextView tvChatContent;

  @NonNull
  public final TextView tvChatQuote;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private: bind is the only caller and supplies it only non-null views.
   */
  private ItemChatReceiveReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbChat, @NonNull MgRelativeLayout checkboxMask,
      @NonNull MgLinearLayout flWrapView, @NonNull MgImageView iconArrow,
      @NonNull MgImageView ivChatHead, @NonNull LayoutChatStateBinding layoutChatState,
      @NonNull HttpTextView tvChatContent, @NonNull TextView tvChatQuote,
      @NonNull TextView tvChatTime, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.cbChat = cbChat;
    this.checkboxMask = checkboxMask;
    this.flWrapView = flWrapView;
    this.iconArrow = iconArrow;
    this.ivChatHead = ivChatHead;
    this.layoutChatState = layoutChatState;
    this.tvChatContent = tvChatContent;
    this.tvChatQuote = tvChatQuote;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root's layout_width and layout_height unused until the
   * view is added to some parent.
   */
  @NonNull
  public static ItemChatReceiveReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout root that bind needs. If
   * attachToParent is true, addView is called on parent, which must therefore be non-null.
   */
  @NonNull
  public static ItemChatReceiveReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_receive_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs ten lookups in a fixed order and succeeds only if none returns null.
   */
  @NonNull
  public static ItemChatReceiveReplyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a failed lookup leaves the missing id here for
    // the error message.
    int id;
    // A break anywhere in this block skips the return and reaches the throw below.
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

      id = R.id.layout_chat_state;
      View layoutChatState = rootView.findViewById(id);
      if (layoutChatState == null) {
        break missingId;
      }
      LayoutChatStateBinding binding_layoutChatState = LayoutChatStateBinding.bind(layoutChatState);

      id = R.id.tv_chat_content;
      HttpTextView tvChatContent = rootView.findViewById(id);
      if (tvChatContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_quote;
      TextView tvChatQuote = rootView.findViewById(id);
      if (tvChatQuote == null) {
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

      // Only reached once all ten views are in hand, including the nested chat-state binding.
      return new ItemChatReceiveReplyBinding((ConstraintLayout) rootView, cbChat, checkboxMask,
          flWrapView, iconArrow, ivChatHead, binding_layoutChatState, tvChatContent, tvChatQuote,
          tvChatTime, tvNickName);
    }
    // Looks up the resource name of the missing id, for example tv_chat_quote, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, in line with the NonNull
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
