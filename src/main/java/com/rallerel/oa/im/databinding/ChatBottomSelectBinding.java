/*
 * Binds the chat_bottom_select layout: a LinearLayout root with three MgRelativeLayout containers
 * and one MgImageView. The inflate overloads create the tree and pass it to bind. bind finds the
 * four children in a fixed order and stops at the first missing one. Otherwise it builds the
 * binding, whose final fields give callers direct access.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;

public final class ChatBottomSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MgRelativeLayout menuDeleteContainer;

  @NonNull
  public final MgImageView menuForward;

  @NonNull
  public final MgRelativeLayout menuForwardContainer;

  @NonNull
  public final MgRelativeLayout menuMoreContainer;

  private ChatBottomSelectBinding(@NonNull LinearLayout rootView,
      @NonNull MgRelativeLayout menuDeleteContainer, @NonNull MgImageView menuForward,
      @NonNull MgRelativeLayout menuForwardContainer,
      @NonNull MgRelativeLayout menuMoreContainer) {
    this.rootView = rootView;
    this.menuDeleteContainer = menuDeleteContainer;
    this.menuForward = menuForward;
    this.menuForwardContainer = menuForwardContainer;
    this.menuMoreContainer = menuMoreContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBottomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, which bind expects; a given
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.chat_bottom_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBottomSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The four lookups run in declaration order. With both menu_forward and menu_more_container
    // absent, the exception names menu_forward because the block exits at the first failure.
    missingId: {
      id = R.id.menu_delete_container;
      MgRelativeLayout menuDeleteContainer = rootView.findViewById(id);
      if (menuDeleteContainer == null) {
        break missingId;
      }

      id = R.id.menu_forward;
      MgImageView menuForward = rootView.findViewById(id);
      if (menuForward == null) {
        break missingId;
      }

      id = R.id.menu_forward_container;
      MgRelativeLayout menuForwardContainer = rootView.findViewById(id);
      if (menuForwardContainer == null) {
        break missingId;
      }

      id = R.id.menu_more_container;
      MgRelativeLayout menuMoreContainer = rootView.findViewById(id);
      if (menuMoreContainer == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a wrong root type shows up
      // as ClassCastException rather than as a missing id.
      return new ChatBottomSelectBinding((LinearLayout) rootView, menuDeleteContainer, menuForward,
          menuForwardContainer, menuMoreContainer);
    }
    // getResourceName yields the full package:type/entry name of the failing id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
