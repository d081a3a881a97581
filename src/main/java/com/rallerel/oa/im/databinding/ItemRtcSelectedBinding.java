/*
 * Binds a selected-item layout whose only looked-up child is an avatar image under a LinearLayout
 * root. Both inflate overloads lead into bind, which finds the avatar by id and throws, naming the
 * id, when it is absent.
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

public final class ItemRtcSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MgImageView vAvatar;

  private ItemRtcSelectedBinding(@NonNull LinearLayout rootView, @NonNull MgImageView vAvatar) {
    this.rootView = rootView;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRtcSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRtcSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the view is added manually below, so
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.item_rtc_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRtcSelectedBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Only one view is required here, so a break always reports v_avatar.
    missingId: {
      id = R.id.v_avatar;
      MgImageView vAvatar = rootView.findViewById(id);
      if (vAvatar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemRtcSelectedBinding((LinearLayout) rootView, vAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
