/*
 * Binds the msg_action_popup_window_layout tree, rooted at a LinearLayout, to ten typed fields.
 * Six are LinearLayout or TextView controls, and four are plain View fields named line1 to line4.
 * inflate creates the tree and defers to bind. bind resolves every field by ID before
 * constructing, so a binding exists only when the layout holds all ten views.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class MsgActionPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFriendLl;

  @NonNull
  public final TextView addFriendTv;

  @NonNull
  public final LinearLayout groupChatLl;

  /**
   * Typed as a plain View, like line2 to line4, so bind accepts any view class under these IDs.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout processLl;

  @NonNull
  public final LinearLayout scanLl;

  @NonNull
  public final LinearLayout signLl;

  private MsgActionPopupWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFriendLl, @NonNull TextView addFriendTv,
      @NonNull LinearLayout groupChatLl, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull LinearLayout processLl,
      @NonNull LinearLayout scanLl, @NonNull LinearLayout signLl) {
    this.rootView = rootView;
    this.addFriendLl = addFriendLl;
    this.addFriendTv = addFriendTv;
    this.groupChatLl = groupChatLl;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.processLl = processLl;
    this.scanLl = scanLl;
    this.signLl = signLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgActionPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgActionPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached below when asked. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.msg_action_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgActionPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can read which lookup failed.
    int id;
    // A null result breaks out and skips construction. Example: if add_friend_ll and add_friend_tv
    // are found but group_chat_ll is missing, id holds R.id.group_chat_ll, the exception names it,
    // and the line, process, scan and sign lookups never run.
    missingId: {
      id = R.id.add_friend_ll;
      LinearLayout addFriendLl = rootView.findViewById(id);
      if (addFriendLl == null) {
        break missingId;
      }

      id = R.id.add_friend_tv;
      TextView addFriendTv = rootView.findViewById(id);
      if (addFriendTv == null) {
        break missingId;
      }

      id = R.id.group_chat_ll;
      LinearLayout groupChatLl = rootView.findViewById(id);
      if (groupChatLl == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.process_ll;
      LinearLayout processLl = rootView.findViewById(id);
      if (processLl == null) {
        break missingId;
      }

      id = R.id.scan_ll;
      LinearLayout scanLl = rootView.findViewById(id);
      if (scanLl == null) {
        break missingId;
      }

      id = R.id.sign_ll;
      LinearLayout signLl = rootView.findViewById(id);
      if (signLl == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A missing child is therefore reported
      // before a root of the wrong type would cause ClassCastException.
      return new MsgActionPopupWindowLayoutBinding((LinearLayout) rootView, addFriendLl,
          addFriendTv, groupChatLl, line1, line2, line3, line4, processLl, scanLl, signLl);
    }
    // Converts the failing ID to its package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
