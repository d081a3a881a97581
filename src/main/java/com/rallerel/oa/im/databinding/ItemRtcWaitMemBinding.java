/*
 * Binds a waiting-member item layout: a FrameLayout root with a single avatar image found by id.
 * The inflate overloads inflate the layout and pass its root to bind, which throws with the id's
 * resource name when the avatar is absent.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ItemRtcWaitMemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MgImageView vAvatar;

  private ItemRtcWaitMemBinding(@NonNull FrameLayout rootView, @NonNull MgImageView vAvatar) {
    this.rootView = rootView;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRtcWaitMemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRtcWaitMemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attaching happens as a separate step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rtc_wait_mem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRtcWaitMemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // v_avatar is the only required child, so it is the only id a failure can name.
    missingId: {
      id = R.id.v_avatar;
      MgImageView vAvatar = rootView.findViewById(id);
      if (vAvatar == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException at this cast.
      return new ItemRtcWaitMemBinding((FrameLayout) rootView, vAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
