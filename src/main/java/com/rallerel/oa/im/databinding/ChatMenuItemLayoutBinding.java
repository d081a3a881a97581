/*
 * Binds the chat_menu_item_layout layout: a RelativeLayout root with an MgImageView and an
 * MgTextView. The inflate overloads create the tree and pass it to bind. bind finds both children
 * or throws, naming the first one absent, then stores them in final fields.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class ChatMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgImageView menuIcon;

  @NonNull
  public final MgTextView menuTitle;

  private ChatMenuItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MgImageView menuIcon, @NonNull MgTextView menuTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item root. attachToParent true then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.chat_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // menu_icon is checked before menu_title, so a layout missing both reports menu_icon.
    missingId: {
      id = R.id.menu_icon;
      MgImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_title;
      MgTextView menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last; a root of another type throws ClassCastException
      // only after both children were found.
      return new ChatMenuItemLayoutBinding((RelativeLayout) rootView, menuIcon, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
