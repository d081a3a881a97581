/*
 * Binds the message_item_layout tree, rooted at a LinearLayout, to typed fields: twelve child
 * views found by ID, plus the root itself. inflate builds the tree and passes it to bind. bind
 * looks up each child in a fixed order and constructs the binding only once all twelve are found,
 * so every public field of a returned binding is non-null. The fields are final and set once, so a
 * binding stays tied to the one tree it was built from.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oa.R;

public final class MessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteMenu;

  @NonNull
  public final ImageView departmentIcon;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final TextView msgTip;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final ImageView muteIv;

  @NonNull
  public final TextView redPoint;

  /**
   * Holds the same object as rootView, exposed publicly as a LinearLayout. bind fills both from
   * the same root view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView topMenu;

  @NonNull
  public final TextView unreadMenu;

  @NonNull
  public final TextView unreadText;

  @NonNull
  public final ShapeableImageView userAvatar;

  private MessageItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteMenu,
      @NonNull ImageView departmentIcon, @NonNull TextView msgContent, @NonNull TextView msgTime,
      @NonNull TextView msgTip, @NonNull TextView msgTitle, @NonNull ImageView muteIv,
      @NonNull TextView redPoint, @NonNull LinearLayout root, @NonNull TextView topMenu,
      @NonNull TextView unreadMenu, @NonNull TextView unreadText,
      @NonNull ShapeableImageView userAvatar) {
    this.rootView = rootView;
    this.deleteMenu = deleteMenu;
    this.departmentIcon = departmentIcon;
    this.msgContent = msgContent;
    this.msgTime = msgTime;
    this.msgTip = msgTip;
    this.msgTitle = msgTitle;
    this.muteIv = muteIv;
    this.redPoint = redPoint;
    this.root = root;
    this.topMenu = topMenu;
    this.unreadMenu = unreadMenu;
    this.unreadText = unreadText;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the XML root have nothing to resolve against, and
    // the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only and is not attached by the inflater. A true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it still holds the ID of the failed lookup when
    // a break leaves the block.
    int id;
    // Each lookup that returns null breaks out of this block, which skips the constructor and
    // reaches the throw below. Lookups run in this order, so only the first missing view is
    // reported. Example: if delete_menu is found but department_icon is not, id equals
    // R.id.department_icon when the block exits, and no later IDs are checked.
    missingId: {
      id = R.id.delete_menu;
      TextView deleteMenu = rootView.findViewById(id);
      if (deleteMenu == null) {
        break missingId;
      }

      id = R.id.department_icon;
      ImageView departmentIcon = rootView.findViewById(id);
      if (departmentIcon == null) {
        break missingId;
      }

      id = R.id.msg_content;
      TextView msgContent = rootView.findViewById(id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_time;
      TextView msgTime = rootView.findViewById(id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.msg_tip;
      TextView msgTip = rootView.findViewById(id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.msg_title;
      TextView msgTitle = rootView.findViewById(id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.mute_iv;
      ImageView muteIv = rootView.findViewById(id);
      if (muteIv == null) {
        break missingId;
      }

      id = R.id.red_point;
      TextView redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException before top_menu and the later IDs are checked. The
      // same cast repeats in the constructor call.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.top_menu;
      TextView topMenu = rootView.findViewById(id);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.unread_menu;
      TextView unreadMenu = rootView.findViewById(id);
      if (unreadMenu == null) {
        break missingId;
      }

      id = R.id.unread_text;
      TextView unreadText = rootView.findViewById(id);
      if (unreadText == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      return new MessageItemLayoutBinding((LinearLayout) rootView, deleteMenu, departmentIcon,
          msgContent, msgTime, msgTip, msgTitle, muteIv, redPoint, root, topMenu, unreadMenu,
          unreadText, userAvatar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. A
    // missing view surfaces as this exception rather than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
