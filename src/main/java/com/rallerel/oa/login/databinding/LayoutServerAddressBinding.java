/*
 * Gives typed access to a layout whose root is a SlidingMenu, holding a check box, a right-hand
 * image, and a menu container with its text. bind looks up the four children by ID. It exposes the
 * root twice, once as the binding root and once as the slidingMenu field, so callers can reach it
 * under either name.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.login.R;
import com.rallerel.oa.login.widget.SlidingMenu;
import com.rallerel.oa.ui.widget.MgCheckBox;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutServerAddressBinding implements ViewBinding {
  @NonNull
  private final SlidingMenu rootView;

  @NonNull
  public final MgCheckBox cbAddress;

  @NonNull
  public final MgImageView ivRight;

  @NonNull
  public final MgLinearLayout menu;

  @NonNull
  public final MgTextView menuText;

  /**
   * Refers to the same object as rootView; it is not looked up by ID.
   */
  @NonNull
  public final SlidingMenu slidingMenu;

  private LayoutServerAddressBinding(@NonNull SlidingMenu rootView, @NonNull MgCheckBox cbAddress,
      @NonNull MgImageView ivRight, @NonNull MgLinearLayout menu, @NonNull MgTextView menuText,
      @NonNull SlidingMenu slidingMenu) {
    this.rootView = rootView;
    this.cbAddress = cbAddress;
    this.ivRight = ivRight;
    this.menu = menu;
    this.menuText = menuText;
    this.slidingMenu = slidingMenu;
  }

  @Override
  @NonNull
  public SlidingMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the SlidingMenu root rather than parent.
    View root = inflater.inflate(R.layout.layout_server_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServerAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the four children are searched by ID; the root needs no lookup because it is itself the
    // sliding menu.
    missingId: {
      id = R.id.cb_address;
      MgCheckBox cbAddress = rootView.findViewById(id);
      if (cbAddress == null) {
        break missingId;
      }

      id = R.id.iv_right;
      MgImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.menu;
      MgLinearLayout menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuText;
      MgTextView menuText = rootView.findViewById(id);
      if (menuText == null) {
        break missingId;
      }

      // A plain cast with no null check: a root of another type ends in ClassCastException here,
      // not in the missing-ID error below.
      SlidingMenu slidingMenu = (SlidingMenu) rootView;

      return new LayoutServerAddressBinding((SlidingMenu) rootView, cbAddress, ivRight, menu,
          menuText, slidingMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
